/*
 * Validates sign-in input and hands the sign-in call to the view's authenticate helper. It also
 * supplies the sign-in texts and the options the form offers. It reads the configuration to decide
 * whether the Zenith sign-up is shown.
 */
package app.reader.main.common.presentation.authentication.presenter

import android.util.Patterns
import app.authentication.signup.view.SignInFormView
import app.core.coroutines.CoroutineDispatchers
import app.core.repository.ConfigurationRepository
import app.core.repository.authentication.AuthenticationRepository
import app.reader.main.common.domain.model.texts.TextViewRefKey
import app.reader.main.common.presentation.authentication.signup.adapter.AuthOptionsAdapter
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.authenticate
import com.watercolor.artist.R
import javax.inject.Inject

class SignInPresenter @Inject constructor(
    private val view: SignInFormView,
    private val authenticationRepository: AuthenticationRepository,
    private val configurationRepository: ConfigurationRepository,
    private val dispatchers: CoroutineDispatchers
) {
    /**
     * The form offers only the e-mail sign-up option; the value is an AuthOptionsAdapter view
     * type.
     */
    val signUpOption: List<Int> = listOf(AuthOptionsAdapter.TYPE_SIGN_UP)

    fun getTextsToOverride(): Map<TextViewRefKey, Int> = mapOf(
        TextViewRefKey.SignInTitleRefKey to R.string.authentication_sign_in_title,
        TextViewRefKey.SignInDescriptionRefKey to R.string.authentication_sign_in_description,
        TextViewRefKey.SignInButtonRefKey to R.string.authentication_sign_in_button,
        TextViewRefKey.EmailTipRefKey to R.string.authentication_email_tip,
        TextViewRefKey.PasswordTipRefKey to R.string.authentication_password_tip,
        TextViewRefKey.ForgotButtonRefKey to R.string.authentication_forgot_password
    )

    fun checkIsAllowedZenithSignUp() {
        if (configurationRepository.isZenithSignUpAllowed()) view.showZenithSignUp() else view.hideZenithSignUp()
    }

    fun signInProcess(email: String, password: String) {
        // Both checks run before returning, so a bad e-mail and an empty password show both errors
        // at once.
        val validEmail = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        if (!validEmail) view.incorrectEmail()
        if (password.isEmpty()) view.emptyPassword()
        if (!validEmail || password.isEmpty()) return

        // Reached only with a well-formed e-mail and a non-empty password.
        view.showLoading()
        // The sign-in call is not run here; it is passed as a lambda, along with the dispatchers,
        // to the view's authenticate extension.
        view.authenticate({ authenticationRepository.signIn(email, password) }, dispatchers)
    }
}
