/*
 * Validates and submits the sign-up form, and fills in the texts, legal notes, extra options and
 * policy links that the form shows. Every result goes back through the injected AuthenticationView
 * rather than being returned, except the text map, the publisher name and the view type. Consent
 * and publisher facts come from the two repositories. signUpProcess reports every invalid field to
 * the view first, and only a form with no errors reaches AuthenticationRepository.signUp, after
 * the view is put into its loading state.
 */
package app.authentication.presenter

import android.app.Activity
import android.util.Patterns
import app.core.analytics.tracking.events.AnalyticsTracker
import app.core.coroutines.CoroutineDispatchers
import app.core.repository.ConfigurationRepository
import app.core.repository.authentication.AuthenticationRepository
import app.navigation.AppNavigatorImpl
import app.reader.main.common.domain.model.texts.TextViewRefKey
import app.reader.main.common.presentation.authentication.signup.adapter.AuthOptionsAdapter
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.authenticate
import com.watercolor.artist.R
import javax.inject.Inject

/**
 * The activity is used to resolve analytics strings and to build the navigator for each policy
 * link; the dispatchers are only passed on to the view's authenticate.
 */
class SignUpPresenter @Inject constructor(
    private val view: AuthenticationView,
    private val authenticationRepository: AuthenticationRepository,
    private val configurationRepository: ConfigurationRepository,
    private val activity: Activity,
    private val dispatchers: CoroutineDispatchers
) {
    /**
     * Maps each text slot of the form to the string resource it shows; a view applies it through
     * TextOverrideContract.overrideTexts, and keys it has no view for are skipped there.
     */
    fun getTextsToOverride(): Map<TextViewRefKey, Int> = mapOf(
        TextViewRefKey.SignUpTitleRefKey to R.string.authentication_sign_up_title,
        TextViewRefKey.SignUpDescriptionRefKey to R.string.authentication_sign_up_description,
        TextViewRefKey.CreateAccountButtonRefKey to R.string.authentication_create_account,
        TextViewRefKey.EmailTipRefKey to R.string.authentication_email_tip,
        TextViewRefKey.FirstNameTipRefKey to R.string.authentication_first_name_tip,
        TextViewRefKey.LastNameTipRefKey to R.string.authentication_last_name_tip,
        TextViewRefKey.PasswordTipRefKey to R.string.authentication_password_tip,
        TextViewRefKey.ConfirmPasswordTipRefKey to R.string.authentication_confirm_password_tip
    )

    /**
     * Passes the repository's answer straight to the view, which decides how the consent control
     * is shown.
     */
    fun checkCurrentNewsstandRequiresExplicitConsent() {
        view.checkConsent(authenticationRepository.requiresExplicitConsent())
    }

    fun getPublisherName(): String = configurationRepository.getPublisherName()

    /**
     * An empty publisher name selects the generic legal and opt-out texts; any other name selects
     * the publisher variants.
     */
    fun checkExistsPublisherName() {
        if (getPublisherName().isEmpty()) {
            view.showLegalInformation(R.string.sign_up_legal_text, R.string.sign_up_opt_out_text)
        } else {
            view.showPublisherLegalInformation(R.string.sign_up_publisher_legal_text, R.string.sign_up_publisher_opt_out_text)
        }
    }

    /**
     * getValue throws NoSuchElementException for an option string with no entry in the adapter's
     * viewTypes map, so every configured option must have a view type.
     */
    fun toViewType(option: String): Int = AuthOptionsAdapter.viewTypes.getValue(option)

    /**
     * Options are converted in the order configured; an empty list hides the extra-options area
     * instead of adding an empty one.
     */
    fun getSignUpExtraOptions() {
        val options = configurationRepository.getSignUpExtraOptions().map { toViewType(it) }
        if (options.isEmpty()) view.hideExtraSignUpOptions() else view.addExtraSignUpOptions(options)
    }

    /**
     * Each policy link passes its own title, URL and analytics event resources to openPage, with
     * the same source-screen parameter.
     */
    fun openSignUpTermsOfService(sourceScreen: String) =
        openPage(R.string.sign_up_terms_of_service, R.string.terms_of_service_url, R.string.an_click_terms_of_service, sourceScreen)

    fun openSignUpPrivacyPolicy(sourceScreen: String) =
        openPage(R.string.sign_up_privacy_policy, R.string.privacy_policy_url, R.string.an_click_privacy_policy, sourceScreen)

    fun openSignUpCookiesPolicy(sourceScreen: String) =
        openPage(R.string.sign_up_cookies, R.string.cookies_policy_url, R.string.an_click_cookies_policy, sourceScreen)

    /**
     * The click is tracked before navigating, so the event is recorded even if the external page
     * then fails to open.
     */
    private fun openPage(titleRes: Int, urlRes: Int, eventRes: Int, sourceScreen: String) {
        // The event name and its single parameter key are both resolved from resources; the
        // parameter value is the screen that opened the link.
        AnalyticsTracker.trackEvent(activity.getString(eventRes),
            mapOf(activity.getString(R.string.zsdk_an_param_sourcescreen) to sourceScreen))
        // A new navigator is built on the activity for each call, and the title and URL stay
        // resource ids for it to resolve.
        AppNavigatorImpl(activity).navigateToExternalUrl(titleRes, urlRes)
    }

    /**
     * A null name means that field is not checked at all, while a non-null blank name is an error;
     * accountId may be empty.
     */
    fun signUpProcess(
        email: String,
        password: String,
        confirmPassword: String,
        optOutMarketing: Boolean,
        accountId: String,
        firstName: String?,
        lastName: String?
    ) {
        // Each check yields its view callback only when it fails, and listOfNotNull drops the
        // passing ones. For example, a bad email plus mismatched passwords leaves two callbacks.
        val errors = listOfNotNull(
            view::incorrectEmail.takeIf { !Patterns.EMAIL_ADDRESS.matcher(email).matches() },
            view::incorrectPasswordFormat.takeIf { !PASSWORD_FORMAT.matches(password) },
            view::passwordsMismatch.takeIf { password != confirmPassword },
            view::firstNameEmpty.takeIf { firstName != null && firstName.isBlank() },
            view::lastNameEmpty.takeIf { lastName != null && lastName.isBlank() }
        )
        // All failing fields are reported together rather than stopping at the first one, so the
        // user sees every error at once.
        errors.forEach { it() }
        // Returning here keeps an invalid form from ever reaching the repository or showing the
        // loading state.
        if (errors.isNotEmpty()) return

        // Loading is shown before the request is handed off, so it is already visible while
        // authenticate runs the call.
        view.showLoading()
        // The sign-up call is passed as a block to the view's authenticate extension together with
        // the dispatchers; the presenter itself does not wait for or inspect the result.
        view.authenticate({
            // An empty accountId is sent as null, so "" and no account are treated the same.
            authenticationRepository.signUp(email, password, firstName, lastName, optOutMarketing, accountId.ifEmpty { null })
        }, dispatchers)
    }

    /**
     * Example: "abc12345" matches; "abcdefgh" fails for lack of a digit, and "abc1234" fails
     * because it is only seven characters.
     */
    companion object {
        /** At least 8 characters, with a letter and a digit. */
        private val PASSWORD_FORMAT = Regex("^(?=.*[A-Za-z])(?=.*\\d).{8,}$")
    }
}
