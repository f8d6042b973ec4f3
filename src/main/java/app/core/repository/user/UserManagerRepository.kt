package app.core.repository.user

import android.content.Context
import com.watercolor.artist.R
import javax.inject.Inject

open class UserManagerRepository @Inject constructor(private val context: Context) {
    fun getNewsstandId(): Int = context.resources.getInteger(R.integer.newsstand_id)
}
