package app.core.repository.authentication

import app.core.repository.user.UserManagerRepository
import com.calnovo.api.CalnovoApiService
import com.gigya.android.sdk.Gigya

/** Signs the user in and up: through Gigya when [gigya] is given, else through the API; the user manager keeps the user. */
class AuthenticationRepository(
    private val apiService: CalnovoApiService,
    private val userManagerRepository: UserManagerRepository,
    private val newsstandId: Int,
    private val gigya: Gigya? = null
) {
    fun signIn(email: String, password: String) {
        userManagerRepository.user = gigya?.login(email, password, apiService) ?: apiService.signIn(email, password)
    }

    fun signUp(email: String, password: String, firstName: String?, lastName: String?, optOutMarketing: Boolean, accountId: String?) {
        apiService.signUp(email, password, firstName, lastName, optOutMarketing, accountId)
        signIn(email, password)
    }

    fun requiresExplicitConsent(): Boolean = apiService.requiresExplicitConsent(newsstandId)
}
