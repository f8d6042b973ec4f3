/*
 * Dagger module matching AuthenticationModule, except that the repository also receives the Gigya
 * SDK instance, fetched at each provision.
 */
package app.reader.main.common.presentation.core.di.module

import app.authentication.signup.view.SignInFormView
import app.core.repository.authentication.AuthenticationRepository
import app.core.repository.user.UserManagerRepository
import com.calnovo.api.CalnovoApiService
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationView
import com.gigya.android.sdk.Gigya
import dagger.Module
import dagger.Provides

/** Authentication through Gigya; [form] is the sign-in or the sign-up form. */
@Module
class GigyaAuthenticationModule(private val form: Any) {
    @Provides
    fun signInFormView() = form as SignInFormView

    @Provides
    fun authenticationView() = form as AuthenticationView

    @Provides
    fun authenticationRepository(apiService: CalnovoApiService, userManagerRepository: UserManagerRepository) =
        AuthenticationRepository(apiService, userManagerRepository, userManagerRepository.getNewsstandId(), Gigya.getInstance())
}
