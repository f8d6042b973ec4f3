package app.core.repository.user

import android.content.Context
import com.calnovo.api.webservice.model.response.UserDto
import com.watercolor.artist.R
import javax.inject.Inject
import javax.inject.Singleton

/** The signed-in user (none until sign-in) and the newsstand the app reads from. */
@Singleton
open class UserManagerRepository @Inject constructor(private val context: Context) {
    var user: UserDto? = null

    fun getNewsstandId(): Int = context.resources.getInteger(R.integer.newsstand_id)
    fun isUserLogged() = user != null
    fun getUserId(): Int? = user?.id
    fun logout() {
        user = null
    }
}
