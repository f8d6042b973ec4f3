/*
 * Runs a sign-in form screen: it inflates the form binding, injects a presenter through one of two
 * Dagger components, and hands the typed email and password to that presenter when the sign-in
 * button is tapped or Done is pressed in the password field. The presenter reports back through
 * the view callbacks. These toggle the activity's loading dialog, set field errors, and show or
 * hide an extra list of auth options. They also pass success or failure to
 * onAuthenticationFragmentInteraction, whose retry listeners rerun the same sign-in. Password
 * visibility is carried across recreation in the saved state bundle. The source screen read from
 * the arguments feeds both the options adapter and the sign-up analytics event.
 */
package app.authentication.signup.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.analytics.tracking.events.AnalyticsTracker
import app.reader.main.common.domain.model.texts.TextViewRefKey
import app.reader.main.common.presentation.authentication.presenter.SignInPresenter
import app.reader.main.common.presentation.authentication.signup.adapter.AuthOptionsAdapter
import app.reader.main.common.presentation.core.di.component.AuthenticationComponent
import app.reader.main.common.presentation.core.di.component.EmailAuthenticationComponent
import app.reader.main.common.presentation.core.di.module.AuthenticationModule
import app.reader.main.common.presentation.core.di.module.FragmentModule
import app.reader.main.common.presentation.core.di.module.GigyaAuthenticationModule
import app.reader.main.common.presentation.core.util.AuthErrorResolver
import app.reader.main.databinding.FragmentSigninFormBinding
import app.reader.ui.extensions.view.hide
import app.common.ui.extensions.view.hideLoadingDialog
import app.reader.ui.extensions.view.show
import app.common.ui.extensions.view.showLoadingDialog
import com.watercolor.artist.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationCustomListener
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import javax.inject.Inject

class SignInFormFragment : BaseAuthFragment<FragmentSigninFormBinding>(),
    SignInFormView,
    View.OnClickListener,
    AuthenticationCustomListener {

    /**
     * Pairs each overridable text key with the id of the view in this layout that shows it;
     * setTexts hands these views to overrideTexts.
     */
    override val textViewRefs: Map<TextViewRefKey, Int> = mapOf(
        TextViewRefKey.SignInTitleRefKey to R.id.sign_in_title,
        TextViewRefKey.SignInDescriptionRefKey to R.id.sign_in_description,
        TextViewRefKey.SignInButtonRefKey to R.id.sign_in_button,
        TextViewRefKey.EmailTipRefKey to R.id.email_tip,
        TextViewRefKey.PasswordTipRefKey to R.id.password_tip,
        TextViewRefKey.ForgotButtonRefKey to R.id.forgot_button
    )

    /**
     * Filled by initializeInjector during onCreate; the presenter getter reads it, and because it
     * is lateinit any read before injection throws.
     */
    @Inject
    lateinit var injectedPresenter: SignInPresenter

    private var authOptionsAdapter: AuthOptionsAdapter? = null
    /**
     * Stays empty unless the arguments carry the source-screen extra; it is later given to the
     * options adapter and to the sign-up click event.
     */
    override var sourceScreen: String = ""
        private set

    override val presenter: SignInPresenter
        get() = injectedPresenter

    //region Lifecycle
    override fun attachBinding(
        list: MutableList<FragmentSigninFormBinding>,
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) {
        // The base class supplies the list; the screen view is tracked on every call here, so each
        // new inflation counts as a visit.
        list.add(FragmentSigninFormBinding.inflate(layoutInflater, container, attachToRoot))
        trackScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate so that presenter is ready by the time onViewCreated uses it.
        initializeInjector()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setViewsListeners()
        // Visibility is restored only if it was saved; otherwise the field keeps its own default.
        savedInstanceState?.let {
            if (it.containsKey(KEY_PASSWORD_VISIBILITY)) {
                binding.passwordField.mShowPassword = it.getBoolean(KEY_PASSWORD_VISIBILITY)
            }
        }

        arguments?.let {
            if (it.containsKey(EXTRA_SIGNIN_FORM_SOURCESCREEN)) {
                // Set only when the key is present, so the empty default survives when no source
                // is given.
                sourceScreen = it.getString(
                    EXTRA_SIGNIN_FORM_SOURCESCREEN
                )!!
            }
            // Pre-fills the email field when the caller supplied one.
            if (it.containsKey(ARG_EMAIL_SIGNIN)) binding.emailField.setText(it.getString(ARG_EMAIL_SIGNIN))
        }

        // On tablets the close button is hidden, leaving no in-form close action.
        if (UIUtilsSDK.isTablet(context)) binding.closeButton.hide()

        setTexts()
        // sourceScreen has already been read above, so an adapter built later in showZenithSignUp
        // receives the real value and not the empty default.
        presenter.checkIsAllowedZenithSignUp()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // After the view is gone the binding can be null, and visibility is then saved as false.
        val isPasswordVisible = unsafeBinding?.passwordField?.mShowPassword ?: false
        outState.putBoolean(KEY_PASSWORD_VISIBILITY, isPasswordVisible)
    }
    //endregion

    //region Presenter callbacks
    override fun hideLoading() {
        (activity as? AppCompatActivity)?.hideLoadingDialog()
    }

    /**
     * Same as showLoading(true); the safe cast makes all three loading methods do nothing if the
     * host is not an AppCompatActivity.
     */
    override fun showLoading() {
        (activity as? AppCompatActivity)?.showLoadingDialog(true)
    }

    override fun showLoading(show: Boolean) {
        (activity as? AppCompatActivity)?.showLoadingDialog(show)
    }

    override fun hideZenithSignUp() {
        binding.fragmentSigninFormExtraAuthOptionsRv.hide()
    }

    override fun showZenithSignUp() {
        withBinding {
            // Each call builds a fresh adapter, replacing any earlier one, with this fragment
            // passed as its listener.
            authOptionsAdapter = AuthOptionsAdapter(
                fragmentSigninFormExtraAuthOptionsRv.context,
                presenter.signUpOption,
                this@SignInFormFragment,
                sourceScreen
            )
            fragmentSigninFormExtraAuthOptionsRv.adapter = authOptionsAdapter
            fragmentSigninFormExtraAuthOptionsRv.layoutManager = LinearLayoutManager(activity)
            fragmentSigninFormExtraAuthOptionsRv.show()
        }
    }

    override fun onUnexpectedError() {
        // The retry action calls signInProcess again, which reads whatever the fields contain at
        // retry time rather than the earlier input.
        onAuthenticationFragmentInteraction?.unexpectedError(View.OnClickListener {
            signInProcess()
        })
    }

    override fun onNetworkError() {
        onAuthenticationFragmentInteraction?.networkError(View.OnClickListener {
            signInProcess()
        })
    }

    override fun onSuccess() {
        onAuthenticationFragmentInteraction?.authenticationSuccess()
    }

    override fun incorrectEmail() {
        // These errors last only until the next attempt, because signInProcess clears both tips
        // first.
        binding.emailTip.error = getString(R.string.authentication_email_incorrect)
    }

    override fun emptyPassword() {
        binding.passwordTip.error = getString(R.string.authentication_password_rules_mismatch)
    }
    //endregion

    //region OnClick listener
    override fun onClick(v: View) {
        // The keyboard is closed before any click is handled, including close and forgot-password.
        activity?.let {
            AuthErrorResolver.closeKeyBoard(it, v)
        }

        when (v.id) {
            R.id.close_button -> closeAuthenticationScreen()
            R.id.sign_in_button -> signInProcess()
            R.id.forgot_button -> navigateToForgotPassword()
        }
    }
    //endregion

    //region private methods
    private fun setViewsListeners() {
        withBinding {
            closeButton.setOnClickListener(this@SignInFormFragment)
            forgotButton.setOnClickListener(this@SignInFormFragment)
            signInButton.setOnClickListener(this@SignInFormFragment)
            // Gives the password field's keyboard action the same submit path as the sign-in
            // button.
            passwordField.setOnEditorActionListener(SignInEditorActionListener(this))
        }
    }

    private fun setTexts() {
        // If the view is already gone, no texts are overridden.
        view?.let { overrideTexts(it, presenter.getTextsToOverride()) }
    }

    /**
     * Any params are ignored; the screen is always reported under the same two resource names.
     */
    override fun trackScreen(vararg params: String) {
        AnalyticsTracker.trackScreen(
            getString(R.string.an_authentication),
            getString(R.string.an_sign_in)
        )
    }

    private fun closeAuthenticationScreen() {
        onAuthenticationFragmentInteraction?.closeAuthenticationScreen()
    }

    private fun signInProcess() {
        // Old errors are cleared first, so only errors reported for this attempt remain visible.
        clearInputFieldsError()

        AnalyticsTracker.trackAction(getString(R.string.an_click_sign_in))

        with(binding) {
            // The raw field text, untrimmed, goes to the presenter; problems come back through
            // incorrectEmail or emptyPassword.
            presenter.signInProcess(emailField.text.toString(), passwordField.text.toString())
        }

        // This covers the keyboard Done path, where onClick never ran, by closing the keyboard
        // against the sign-in button.
        activity?.let {
            AuthErrorResolver.closeKeyBoard(it, binding.signInButton)
        }
    }

    private fun clearInputFieldsError() {
        binding.emailTip.error = null
        binding.passwordTip.error = null
    }

    private fun navigateToForgotPassword() {
        onAuthenticationFragmentInteraction?.goToForgotPasswordFragment()
    }

    override fun navigateToSignUpForm() {
        // Tags the click with the source screen; with no argument given, the value sent is empty.
        AnalyticsTracker.trackEvent(
            getString(R.string.an_click_sign_up),
            mapOf(getString(R.string.zsdk_an_param_sourcescreen) to sourceScreen)
        )
        onAuthenticationFragmentInteraction?.goToSignUpFormFragment()
    }
    //endregion

    //region Dagger injection
    override fun initializeInjector() {
        activity?.let {
            val calnovoApplication = it.application as CalnovoApplication
            val fragmentModule = FragmentModule(this)

            // The configuration repository chooses the graph. With Gigya, the Gigya module goes
            // into AuthenticationComponent; otherwise the plain module goes into
            // EmailAuthenticationComponent. Both builds share the same application component and
            // FragmentModule.
            if (calnovoApplication.applicationComponent.configurationRepository().hasGigya()) {
                val gigyaAuthenticationModule = GigyaAuthenticationModule(this)
                val authenticationComponent = AuthenticationComponent.builder()
                    .applicationComponent(calnovoApplication.applicationComponent)
                    .gigyaAuthenticationModule(gigyaAuthenticationModule)
                    .fragmentModule(fragmentModule)
                    .build()
                authenticationComponent.inject(this)
            } else {
                val authenticationModule = AuthenticationModule(this)
                val authenticationComponent = EmailAuthenticationComponent.builder()
                    .applicationComponent(calnovoApplication.applicationComponent)
                    .authenticationModule(authenticationModule)
                    .fragmentModule(fragmentModule)
                    .build()
                authenticationComponent.inject(this)
            }
        }
    }
    //endregion

    //region Companion object
    companion object {
        /**
         * Argument key whose value pre-fills the email field.
         */
        private val ARG_EMAIL_SIGNIN = "email_sign_in"

        private val EXTRA_SIGNIN_FORM_SOURCESCREEN = "SIGN_IN_SOURCESCREEN"
        private val KEY_PASSWORD_VISIBILITY = "KEY_PASSWORD_VISIBILITY"
    }
    //endregion

    override fun onAuthenticationFailed(internalError: String, message: String) {
        // With no activity attached, null is passed in place of the resolved error.
        onAuthenticationFragmentInteraction?.authenticationError(activity?.let {
            AuthErrorResolver.getErrorFromResource(it, internalError, message)
        })
    }

    inner class SignInEditorActionListener(
        private val binding: FragmentSigninFormBinding
    ) : TextView.OnEditorActionListener {
        override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
            var enterPressed = false

            // Only the Done action from the password field submits. Returning true marks the
            // action as consumed, while false leaves other actions to the default handling.
            if (textView == binding.passwordField && actionId == EditorInfo.IME_ACTION_DONE) {
                enterPressed = true
                signInProcess()
            }

            return enterPressed
        }
    }
}
