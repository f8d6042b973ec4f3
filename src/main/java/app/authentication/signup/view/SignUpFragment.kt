/*
 * Runs the sign-up form screen: it reads the form fields and hands them to an injected presenter,
 * and the presenter calls back through the view methods here to show field errors, legal text,
 * loading state and outcomes. onCreate injects dependencies first, picking one of two component
 * graphs by configuration, because onViewCreated calls the presenter straight away. onViewCreated
 * restores the password-visibility flags or asks for a consent check, reads the arguments, then
 * sets texts and listeners. Extra auth options appear in a list whose Facebook row is looked up
 * after layout, so Facebook activity results can be sent to it. Outcomes go to the base class's
 * interaction callback and to a LoginDoneListener taken from the host.
 */
package app.authentication.signup.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.authentication.presenter.SignUpPresenter
import app.common.ui.extensions.view.createSnackbar
import app.common.ui.extensions.view.hideLoadingDialog
import app.common.ui.extensions.view.showLoadingDialog
import app.core.analytics.tracking.events.AnalyticsTracker
import app.reader.main.common.presentation.authentication.signup.adapter.AuthOptionsAdapter
import app.reader.main.common.presentation.core.di.component.AuthenticationComponent
import app.reader.main.common.presentation.core.di.component.EmailAuthenticationComponent
import app.reader.main.common.presentation.core.di.module.AuthenticationModule
import app.reader.main.common.presentation.core.di.module.FragmentModule
import app.reader.main.common.presentation.core.di.module.GigyaAuthenticationModule
import app.reader.main.common.presentation.core.util.AuthErrorResolver
import app.listeners.LoginDoneListener
import app.reader.main.common.domain.model.texts.TextViewRefKey
import app.ui.binding.SignUpFormBinding
import com.facebook.CallbackManager
import com.google.android.material.snackbar.Snackbar
import com.watercolor.artist.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButton
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.common.presentation.view.MarginDecoration
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import com.calnovo.sdk.utils.StringUtils
import core.ui.extensions.addClickableText
import app.reader.ui.extensions.view.hide
import core.ui.extensions.isDisplayed
import app.reader.ui.extensions.view.show
import javax.inject.Inject

/**
 * Implements AuthenticationView so the presenter can drive the form, and TextOverrideContract so
 * the labels keyed in textViewRefs can take presenter-supplied texts.
 */
class SignUpFragment : BaseAuthFragment<SignUpFormBinding>(), TextOverrideContract, AuthenticationView {

    @Inject
    lateinit var injectedPresenter: SignUpPresenter

    /**
     * Pairs each text key with the id of a view in this form's layout, for use by the text
     * override contract.
     */
    override val textViewRefs: Map<TextViewRefKey, Int> =
        mapOf(
            TextViewRefKey.SignUpTitleRefKey to R.id.sign_up_title,
            TextViewRefKey.SignUpDescriptionRefKey to R.id.sign_up_description,
            TextViewRefKey.CreateAccountButtonRefKey to R.id.create_account_button,
            TextViewRefKey.EmailTipRefKey to R.id.email_tip,
            TextViewRefKey.FirstNameTipRefKey to R.id.firstName_tip,
            TextViewRefKey.LastNameTipRefKey to R.id.lastName_tip,
            TextViewRefKey.PasswordTipRefKey to R.id.password_tip,
            TextViewRefKey.ConfirmPasswordTipRefKey to R.id.confirm_password_tip
        )

    /**
     * Read on every access, so it is empty until onViewCreated copies SIGN_UP_SOURCESCREEN from
     * the arguments.
     */
    override val sourceScreen: String
        get() = sourceScreenString

    /**
     * Backed by a lateinit field: if initializeInjector skipped injection because there was no
     * activity, any access throws UninitializedPropertyAccessException.
     */
    override val presenter: SignUpPresenter
        get() = injectedPresenter

    private val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()
    /**
     * Stays null until setupSpecificAuthButtons finds the Facebook row on screen; while it is
     * null, Facebook results in onActivityResult are dropped.
     */
    private var facebookAuthButton: FacebookAuthButton? = null

    /**
     * Built in addExtraSignUpOptions; while it is null, setupSpecificAuthButtons does nothing.
     */
    var authOptionsAdapter: AuthOptionsAdapter? = null
    /**
     * Set in onAttach only when the host context implements LoginDoneListener; otherwise
     * onAuthenticationSuccess has no effect.
     */
    var loginDoneListener: LoginDoneListener? = null
    var sourceScreenString: String = ""
    /**
     * Comes from the email argument; setTexts copies it into the email field only when it is not
     * empty or null.
     */
    var email: String = ""

    override fun onActivityResult(requestCode: Int,
        resultCode: Int,
        data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only successful results are forwarded, so a cancelled Facebook login never reaches the
        // button.
        if (Activity.RESULT_OK == resultCode) {
            // 64206 is the request code of the Facebook login result
            if (requestCode == 64206) {
                facebookAuthButton?.onFacebookSignInResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoginDoneListener) {
            loginDoneListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run here, before onViewCreated, because that method and its helpers read
        // presenter at once.
        initializeInjector()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On first creation the bundle is null and the elvis branch runs the consent check. On
        // re-creation run yields Unit rather than null, so the check is skipped.
        savedInstanceState?.run {
            if (containsKey("KEY_PASSWORD_VISIBILITY")) {
                binding.passwordField.mShowPassword = savedInstanceState.getBoolean("KEY_PASSWORD_VISIBILITY")
            }
            if (containsKey("KEY_CONFIRM_PASSWORD_VISIBILITY")) {
                binding.confirmPasswordField.mShowPassword =
                    savedInstanceState.getBoolean("KEY_CONFIRM_PASSWORD_VISIBILITY")
            }
        } ?: presenter.checkCurrentNewsstandRequiresExplicitConsent()
        presenter.checkExistsPublisherName()
        // Called again each time the view is created; the presenter answers through
        // addExtraSignUpOptions or hideExtraSignUpOptions.
        presenter.getSignUpExtraOptions()
        // The !! calls throw if a key is present but maps to a null value.
        arguments?.run {
            if (containsKey("SIGN_UP_SOURCESCREEN")) {
                sourceScreenString = getString("SIGN_UP_SOURCESCREEN")!!
            }
            if (containsKey("email")) {
                email = getString("email")!!
            }
            if (containsKey("account_id")) {
                showAccountIdField(getString("account_id")!!)
            }
            if (containsKey("namesFields")) {
                showFirstLastNameFields()
            }
        }
        if (UIUtilsSDK.isTablet(context)) {
            binding.closeButton.hide()
        }
        // Runs after the arguments are read, so the email argument can prefill the field.
        setTexts()
        setViewListeners()
    }

    internal fun closeAuthenticationScreen() {
        onAuthenticationFragmentInteraction?.closeAuthenticationScreen()
    }

    override fun addExtraSignUpOptions(extraAuthOptions: List<Int>) {
        withBinding {
            // Each call replaces the adapter and passes this fragment and the source screen on to
            // it.
            authOptionsAdapter = AuthOptionsAdapter(
                fragmentSignupFormExtraAuthOptionsRv.context,
                extraAuthOptions,
                this@SignUpFragment,
                sourceScreenString
            )
            fragmentSignupFormExtraAuthOptionsRv.run {
                addItemDecoration(MarginDecoration(context,
                    R.dimen.authentication_decoration_margin))
                adapter = authOptionsAdapter
                layoutManager = LinearLayoutManager(activity)
                // This listener is never removed, so setupSpecificAuthButtons runs on every layout
                // pass, also after the form's view is gone (then no button is found). The Facebook
                // button reference is looked up again after the list lays out or rebinds its rows.
                viewTreeObserver?.addOnGlobalLayoutListener(
                    ViewTreeObserver.OnGlobalLayoutListener { setupSpecificAuthButtons() }
                )
            }
            fragmentSignupFormExtraAuthOptionsRv.show()
        }
    }

    /**
     * Inflates a new binding and records a screen view each time the base class attaches one.
     */
    override fun attachBinding(
        list: MutableList<SignUpFormBinding>,
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) {
        list.add(SignUpFormBinding.inflate(layoutInflater, container, attachToRoot))
        trackScreen()
    }

    override fun checkConsent(consent: Boolean) {
        // The checkbox is an opt-out, so consent true leaves it unchecked and consent false checks
        // it.
        binding.optOutMarketingCheckbox.isChecked = consent.not()
    }

    override fun firstNameEmpty() {
        binding.firstNameTip.error = getString(R.string.obligatory_field_cannot_be_empty)
    }

    override fun hideExtraSignUpOptions() {
        binding.fragmentSignupFormExtraAuthOptionsRv.hide()
    }

    override fun hideLoading() {
        (activity as? AppCompatActivity)?.hideLoadingDialog()
    }

    override fun incorrectEmail() {
        binding.emailTip.error = getString(R.string.authentication_email_incorrect)
    }

    override fun incorrectPasswordFormat() {
        binding.passwordTip.error = getString(R.string.authentication_password_rules_mismatch)
    }

    override fun lastNameEmpty() {
        binding.lastNameTip.error = getString(R.string.obligatory_field_cannot_be_empty)
    }

    override fun onAuthenticationError(errorMessage: String) {
        // Fragment.resources needs an attached context, so errors that arrive after the fragment
        // is detached are not shown.
        if (isAdded) {
            activity?.createSnackbar(errorMessage,
                Snackbar.LENGTH_LONG,
                resources.getInteger(R.integer.snackbar_max_lines), null, null)?.show()
        }
    }

    override fun onAuthenticationFailed(internalError: String, message: String) {
        // Maps the internal error code and message to displayable text; if there is no activity,
        // null is passed on.
        onAuthenticationFragmentInteraction?.authenticationError(
            activity?.let {
                AuthErrorResolver.getErrorFromResource(it, internalError, message)
            }
        )
    }

    override fun onAuthenticationSuccess() {
        loginDoneListener?.onLoginDone()
    }

    override fun onNetworkError() {
        // The retry listener runs signUpProcess again, reading the field values as they are at the
        // time of the click.
        onAuthenticationFragmentInteraction?.networkError(View.OnClickListener { signUpProcess() })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys are read back in onViewCreated to restore each password field's show or hide
        // state.
        outState.putBoolean("KEY_PASSWORD_VISIBILITY", binding.passwordField.mShowPassword)
        outState.putBoolean("KEY_CONFIRM_PASSWORD_VISIBILITY",
            binding.confirmPasswordField.mShowPassword)
    }

    override fun onSuccess() {
        onAuthenticationFragmentInteraction?.authenticationSuccess()
    }

    override fun onUnexpectedError() {
        onAuthenticationFragmentInteraction?.unexpectedError(View.OnClickListener { signUpProcess() })
    }

    override fun overrideTexts(viewToOverride: View, textsToOverride: Map<TextViewRefKey, Int>) {
        super<TextOverrideContract>.overrideTexts(viewToOverride, textsToOverride)
    }

    override fun passwordsMismatch() {
        binding.confirmPasswordTip.error = getString(R.string.authentication_password_mismatch)
    }

    /**
     * Formats the application name into both texts, then createLinks adds the terms, privacy and
     * cookie links to the button text.
     */
    override fun showLegalInformation(linkedTextRes: Int, checkboxTextRes: Int) {
        withBinding {
            checkboxDescription.text = getString(checkboxTextRes, getString(R.string.application_name))
            termsOfServiceButton.text = getString(linkedTextRes, getString(R.string.application_name))
        }
        createLinks()
    }

    override fun showLoading(shouldShowLoading: Boolean) {
        (activity as? AppCompatActivity)?.showLoadingDialog(shouldShowLoading)
    }

    override fun showLoading() {
        (activity as? AppCompatActivity)?.showLoadingDialog(true)
    }

    /**
     * Like showLegalInformation but uses the publisher name, and createPublisherLinks adds only
     * the terms and privacy links, with no cookie link.
     */
    override fun showPublisherLegalInformation(linkedTextRes: Int, checkboxTextRes: Int) {
        withBinding {
            checkboxDescription.text = getString(checkboxTextRes, presenter.getPublisherName())
            termsOfServiceButton.text = getString(linkedTextRes, presenter.getPublisherName())
        }
        createPublisherLinks()
    }

    /**
     * Clears errors left by earlier callbacks such as incorrectEmail or passwordsMismatch, so that
     * each attempt shows only its own errors.
     */
    private fun clearInputFieldsError() {
        withBinding {
            emailTip.error = null
            passwordTip.error = null
            confirmPasswordTip.error = null
            firstNameTip.error = null
            lastNameTip.error = null
        }
    }

    /**
     * Asks the adapter for the position of the presenter's view type for facebook; -1 means there
     * is no such row, and the field keeps its old value. If the position is, say, 2, the layout
     * manager returns the view at adapter position 2 only while it is laid out; a missing view or
     * a row that is not a FacebookAuthButton sets the field to null. unsafeBinding keeps this from
     * throwing once the view is gone.
     */
    private fun setupSpecificAuthButtons() {
        authOptionsAdapter?.let {
            it.getButtonPositionByType(presenter.toViewType("facebook")).takeIf { buttonPosition ->
                buttonPosition != -1
            }?.let { buttonPosition ->
                facebookAuthButton =
                    (unsafeBinding?.fragmentSignupFormExtraAuthOptionsRv?.layoutManager?.findViewByPosition(
                        buttonPosition) as? FacebookAuthButton)
            }
        }
    }

    private fun createLinks() {
        withBinding {
            termsOfServiceButton.addClickableText(getString(R.string.sign_up_terms_of_service)) {
                // Every link passes the sign-up analytics label to the presenter, which opens the
                // matching document.
                presenter.openSignUpTermsOfService(getString(R.string.an_sign_up))
            }
            termsOfServiceButton.addClickableText(getString(R.string.sign_up_privacy_policy)) {
                presenter.openSignUpPrivacyPolicy(getString(R.string.an_sign_up))
            }
            termsOfServiceButton.addClickableText(getString(R.string.sign_up_cookies)) {
                presenter.openSignUpCookiesPolicy(getString(R.string.an_sign_up))
            }
        }
    }

    private fun createPublisherLinks() {
        withBinding {
            termsOfServiceButton.addClickableText(getString(R.string.sign_up_terms_of_service)) {
                presenter.openSignUpTermsOfService(getString(R.string.an_sign_up))
            }
            termsOfServiceButton.addClickableText(getString(R.string.sign_up_privacy_policy)) {
                presenter.openSignUpPrivacyPolicy(getString(R.string.an_sign_up))
            }
        }
    }

    /**
     * When the configuration has Gigya, the Gigya module is used; otherwise the email
     * AuthenticationModule is. Both build on the application's component and inject this fragment.
     * The cast throws ClassCastException if the application is not a CalnovoApplication, and
     * nothing is injected if there is no activity.
     */
    fun initializeInjector() {
        activity?.let {
            if (applicationComponent().configurationRepository().hasGigya()) {
                AuthenticationComponent.builder()
                    .applicationComponent((it.application as CalnovoApplication).applicationComponent)
                    .gigyaAuthenticationModule(GigyaAuthenticationModule(this))
                    .fragmentModule(FragmentModule(this))
                    .build()
                    .inject(this)
            } else {
                EmailAuthenticationComponent.builder()
                    .applicationComponent((it.application as CalnovoApplication).applicationComponent)
                    .authenticationModule(AuthenticationModule(this))
                    .fragmentModule(FragmentModule(this))
                    .build()
                    .inject(this)
            }
        }
    }

    private fun setTexts() {
        // requireView cannot throw here because the let runs only when a view exists.
        view?.let {
            overrideTexts(requireView(), presenter.getTextsToOverride())
        }
        if (StringUtils.isEmptyOrNull(email).not()) {
            binding.emailField.setText(email)
        }
    }

    private fun setViewListeners() {
        withBinding {
            createAccountButton.setOnClickListener {
                signUpProcess()
            }

            closeButton.setOnClickListener {
                closeAuthenticationScreen()
            }
        }
    }

    private fun showAccountIdField(accountId: String) {
        withBinding {
            accountIdField.apply {
                show()
                setText(accountId)
                // The account id is shown but cannot be edited, and signUpProcess still sends its
                // text.
                isEnabled = false
            }
        }
    }

    private fun showFirstLastNameFields() {
        withBinding {
            // signUpProcess sends the names only while these tips are displayed, so showing them
            // is what turns the names on.
            firstNameTip.show()
            lastNameTip.show()
        }
    }

    private fun signUpProcess() {
        clearInputFieldsError()
        withBinding {
            presenter.signUpProcess(email = emailField.text.toString(),
                password = passwordField.text.toString(),
                confirmPassword = confirmPasswordField.text.toString(),
                optOutMarketing = optOutMarketingCheckbox.isChecked,
                accountId = accountIdField.text.toString(),
                firstName = if (firstNameTip.isDisplayed()) firstNameField.text.toString() else null,
                lastName = if (lastNameTip.isDisplayed()) lastNameField.text.toString() else null)
        }
    }

    fun trackScreen() {
        // Called from attachBinding, so a screen view is logged each time a binding is inflated.
        AnalyticsTracker.trackScreen(getString(R.string.an_authentication), getString(R.string.an_sign_up))
    }

}
