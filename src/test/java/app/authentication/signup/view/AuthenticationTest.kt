/*
 * Drives the sign-in and sign-up screens under Robolectric against the real application graph.
 * Each test starts AuthenticationActivity with the extras of a sign-in started from the profile
 * list, works the form bindings, and reads results from the activity result, the user repository,
 * Gigya's login state, started intents and on-screen texts. Background work is awaited by waitFor,
 * which idles the main looper. configure replaces the component's configuration and must run
 * before start so the screen sees it.
 */
package app.authentication.signup.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.repository.ConfigurationRepository
import app.navigation.DestinationActivity
import app.navigation.WebViewActivity
import app.reader.main.databinding.FragmentSigninFormBinding
import app.ui.binding.SignUpFormBinding
import app.visibleTexts
import app.waitFor
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButton
import com.calnovo.baseapplication.initialization.presentation.di.ApplicationComponent
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.gigya.android.sdk.Gigya
import com.watercolor.artist.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AuthenticationTest {
    private val app = RuntimeEnvironment.getApplication() as CalnovoApplication
    /**
     * A getter rather than a stored value, so it reads from whichever component configure last
     * set.
     */
    private val users get() = app.applicationComponent.userManagerRepository()

    /**
     * Logs out of Gigya before every test, so no test starts with a session left by another.
     */
    @Before
    fun signedOut() = Gigya.getInstance().logout()

    /** Starts the screen as the profile list's sign-in does, with [extras] besides. */
    private fun start(vararg extras: Pair<String, String>): ActivityController<AuthenticationActivity> {
        // These two extras match the profile list's sign-in entry; extras from the test are added
        // after them and replace any value with the same key.
        val intent = Intent(app, AuthenticationActivity::class.java)
            .putExtra("sign_in_called_from", "Start reading").putExtra("source_screen", "Settings")
        extras.forEach { intent.putExtra(it.first, it.second) }
        // setup takes the activity to resumed, and idle then runs the work posted to the main
        // looper so the first form is attached.
        return Robolectric.buildActivity(AuthenticationActivity::class.java, intent).setup().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Wraps the current component so this configuration is returned while every other accessor is
     * forwarded unchanged.
     */
    private fun configure(configuration: ConfigurationRepository) {
        val original = app.applicationComponent
        app.applicationComponent = object : ApplicationComponent by original {
            override fun configurationRepository() = configuration
        }
    }

    /**
     * The fragment in the container: the sign-in form at start, the sign-up form after openSignUp;
     * the casts in signIn and signUp fail when the other form is showing.
     */
    private fun Activity.form() = (this as AuthenticationActivity).supportFragmentManager.findFragmentById(R.id.fragment_container)!!
    private fun Activity.signIn() = (form() as SignInFormFragment).binding
    private fun Activity.signUp() = (form() as SignUpFragment).binding
    /**
     * Matches one whole visible text, not a substring.
     */
    private fun Activity.shows(text: String) = visibleTexts(window.decorView).contains(text)
    /**
     * Treats the latest dialog as the loading indicator; false if no dialog has appeared.
     */
    private fun loading() = ShadowDialog.getLatestDialog()?.isShowing == true

    private fun FragmentSigninFormBinding.signIn(email: String, password: String) {
        emailField.setText(email)
        passwordField.setText(password)
        signInButton.performClick()
    }

    private fun Activity.openSignUp(): SignUpFormBinding {
        // Position 0 of the sign-in form's extra options is the sign-up entry; clicking it
        // replaces the fragment, and idle lets that transaction run.
        signIn().fragmentSigninFormExtraAuthOptionsRv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        return signUp()
    }

    @Test
    fun signInChecksTheFieldsAndSignsInWithAnExistingAccount() {
        val activity = start().get()
        val form = activity.signIn()
        // One click checks both fields: an e-mail without a domain and an empty password each get
        // their own error, set at once.
        form.signIn("reader@", "")
        assertEquals(activity.getString(R.string.authentication_email_incorrect), form.emailTip.error)
        assertEquals(activity.getString(R.string.authentication_password_rules_mismatch), form.passwordTip.error)

        // A well-formed pair clears the field errors; the rejection then arrives later as an
        // on-screen message, and no user is stored.
        form.signIn("reader@example.com", "wrong")
        assertNull(form.emailTip.error)
        assertNull(form.passwordTip.error)
        waitFor { activity.shows("Wrong e-mail or password") }
        assertTrue(activity.shows("Wrong e-mail or password"))
        assertFalse(users.isUserLogged())

        form.passwordField.setText("Secret123")
        // The keyboard's done action submits through the same path, and the loading dialog is
        // already showing when the call returns.
        form.passwordField.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(loading())
        waitFor { activity.isFinishing }
        assertFalse(loading())
        // Success closes the screen with RESULT_OK and stores user 1, while Gigya stays signed out
        // when it is not configured.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(1, users.getUserId())
        assertFalse(Gigya.getInstance().isLoggedIn)
    }

    @Test
    fun signUpChecksTheFieldsAndCreatesTheAccount() {
        // The extras prefill the e-mail and the account id, and namesFields makes the first- and
        // last-name fields required.
        val activity = start("email" to "new@example.com", "namesFields" to "true", "account_id" to "A-77").get()
        val form = activity.openSignUp()
        assertEquals("new@example.com", form.emailField.text.toString())
        assertEquals("A-77", form.accountIdField.text.toString())
        // A caller-given account id is shown but cannot be edited.
        assertFalse(form.accountIdField.isEnabled)
        assertFalse(form.optOutMarketingCheckbox.isChecked)

        // One click flags all five problems: bad e-mail, short password, mismatched confirmation
        // and two empty names.
        form.emailField.setText("new@")
        form.passwordField.setText("short")
        form.confirmPasswordField.setText("other")
        form.createAccountButton.performClick()
        assertEquals(activity.getString(R.string.authentication_email_incorrect), form.emailTip.error)
        assertEquals(activity.getString(R.string.authentication_password_rules_mismatch), form.passwordTip.error)
        assertEquals(activity.getString(R.string.authentication_password_mismatch), form.confirmPasswordTip.error)
        assertEquals(activity.getString(R.string.obligatory_field_cannot_be_empty), form.firstNameTip.error)
        assertEquals(activity.getString(R.string.obligatory_field_cannot_be_empty), form.lastNameTip.error)

        form.emailField.setText("new@example.com")
        form.passwordField.setText("Painting42")
        form.confirmPasswordField.setText("Painting42")
        form.firstNameField.setText("Ann")
        form.lastNameField.setText("Gray")
        form.optOutMarketingCheckbox.isChecked = true
        form.createAccountButton.performClick()
        assertNull(form.emailTip.error)
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Ann", users.user!!.firstName)
        // getSignUpChoices returns the opt-out choice and account id stored for the e-mail, which
        // shows both were sent with the sign-up.
        assertEquals(true to "A-77", app.applicationComponent.calnovoApiService().getSignUpChoices("new@example.com"))
    }

    @Test
    fun signUpRefusesATakenEmailWithTheAppsMessage() {
        val activity = start().get()
        val form = activity.openSignUp()
        // This e-mail already has an account.
        form.emailField.setText("reader@example.com")
        form.passwordField.setText("Painting42")
        form.confirmPasswordField.setText("Painting42")
        form.createAccountButton.performClick()
        // The app's own message must be shown, and the screen stays open.
        val message = activity.getString(R.string.authentication_error_email_registered)
        waitFor { activity.shows(message) }
        assertTrue(activity.shows(message))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun legalTextLinksOpenTheirPages() {
        val activity = start().get()
        val legal = activity.openSignUp().termsOfServiceButton
        assertTrue(legal.text.contains("Watercolor Artist Terms of Service"))
        val links = (legal.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // The default legal text has three links; the last one opens the cookies policy page in
        // WebViewActivity with its title and URL.
        assertEquals(3, links.size)
        links.last().onClick(legal)
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("Cookies Policy", page.getStringExtra(WebViewActivity.EXTRA_TITLE))
        assertEquals(activity.getString(R.string.cookies_policy_url), page.getStringExtra(WebViewActivity.EXTRA_URL))
    }

    @Test
    fun backFromSignUpShowsTheSignInForm() {
        val activity = start().get()
        activity.openSignUp()
        activity.onBackPressed()
        // idleFor also runs delayed tasks due within one second, which a plain idle would leave
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.form() is SignInFormFragment)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun publisherLegalTextNamesThePublisherAndLinksTermsAndPrivacy() {
        // With a publisher name set, both the checkbox text and the legal text name the publisher,
        // and the legal text has two links instead of three.
        configure(object : ConfigurationRepository(app) {
            override fun getPublisherName() = "Brush Press"
        })
        val legal = start().get().openSignUp()
        assertTrue(legal.checkboxDescription.text.contains("Brush Press"))
        val text = legal.termsOfServiceButton.text as Spanned
        assertTrue(text.contains("Brush Press"))
        assertEquals(2, text.getSpans(0, text.length, ClickableSpan::class.java).size)
    }

    @Test
    fun extraOptionsAreListedAndFacebookResultReachesTheButton() {
        val activity = start().get()
        val form = activity.openSignUp()
        val options = form.fragmentSignupFormExtraAuthOptionsRv
        assertEquals(View.VISIBLE, options.visibility)
        assertTrue(options.findViewHolderForAdapterPosition(0)!!.itemView is FacebookAuthButton)

        // view_auth_button_b is the clickable part inside the Facebook button; clicking it starts
        // the Facebook activity.
        options.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.view_auth_button_b).performClick()
        assertEquals("com.facebook.FacebookActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        // A cancelled result shows no snackbar, while an OK result with an empty intent leads to
        // one after background work.
        shadowOf(activity).callOnActivityResult(64206, Activity.RESULT_CANCELED, null)
        idle()
        assertNull(activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text))
        shadowOf(activity).callOnActivityResult(64206, Activity.RESULT_OK, Intent())
        waitFor { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertNotNull(activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text))
    }

    @Test
    fun extraOptionsAreHiddenWhenNotAllowed() {
        // Turning off sign-up and emptying the extra options hides the options list on both forms.
        configure(object : ConfigurationRepository(app) {
            override fun isZenithSignUpAllowed() = false
            override fun getSignUpExtraOptions() = emptyList<String>()
        })
        val activity = start().get()
        assertEquals(View.GONE, activity.signIn().fragmentSigninFormExtraAuthOptionsRv.visibility)
        (activity.form() as SignInFormFragment).navigateToSignUpForm()
        // navigateToSignUpForm is called directly because the hidden options list cannot be
        // clicked.
        idle()
        assertEquals(View.GONE, activity.signUp().fragmentSignupFormExtraAuthOptionsRv.visibility)
    }

    @Test
    fun closeForgotPasswordPrefillAndPasswordVisibility() {
        // email_sign_in prefills the sign-in e-mail field.
        val controller = start("email_sign_in" to "reader@example.com")
        var activity = controller.get()
        assertEquals("reader@example.com", activity.signIn().emailField.text.toString())
        activity.signIn().forgotButton.performClick()
        val forgot = shadowOf(app).nextStartedActivity
        assertEquals(DestinationActivity::class.java.name, forgot.component!!.className)
        assertEquals(activity.getString(R.string.authentication_forgot_password), forgot.getStringExtra(DestinationActivity.EXTRA_TITLE))

        val password = activity.signIn().passwordField
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and up at the field's right edge, at mid height, switches the password to
            // shown.
            password.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, password.width - 1f, password.height / 2f, 0))
        }
        assertTrue(password.mShowPassword)
        // Recreation checks that the shown-password state survives a configuration change.
        controller.recreate()
        idle()
        activity = controller.get()
        assertTrue(activity.signIn().passwordField.mShowPassword)

        // Close finishes the screen with RESULT_CANCELED.
        activity.signIn().closeButton.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun gigyaConfigurationSignsInThroughGigya() {
        // With Gigya configured, sign-in goes through Gigya and also stores the user locally.
        configure(object : ConfigurationRepository(app) {
            override fun hasGigya() = true
        })
        val activity = start().get()
        activity.signIn().signIn("reader@example.com", "Secret123")
        waitFor { activity.isFinishing }
        assertTrue(Gigya.getInstance().isLoggedIn)
        assertEquals(1, users.getUserId())
    }
}
