/*
 * Runs the authentication flow in one fragment container. It starts on the sign-in form, swaps to
 * the sign-up form on request, forwards activity results to whichever form is shown, and turns the
 * forms' success, error and navigation callbacks into finishing, snackbars or new screens. Both
 * success paths, the form listener and LoginDoneListener, end in the same finishSignedIn.
 */
package app.authentication.signup.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.common.ui.extensions.view.createSnackbar
import app.listeners.LoginDoneListener
import app.navigation.DestinationActivity
import app.ui.binding.ActivityAuthenticationBinding
import com.google.android.material.snackbar.Snackbar
import com.watercolor.artist.R

/**
 * Hosts the sign-in form, and the sign-up form it leads to; finishes with RESULT_OK once the user is signed in.
 * The intent's extras are handed to the forms as their arguments, its "source_screen" under each form's own key.
 */
class AuthenticationActivity : AppCompatActivity(), OnAuthenticationFragmentInteractionListener, LoginDoneListener {

    /**
     * The root of the inflated binding becomes the content; the binding is not kept because only
     * the container id is used later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityAuthenticationBinding.inflate(layoutInflater).root)
        // After recreation the fragment manager restores the form by itself, so adding it again
        // would stack a second sign-in form in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, form(SignInFormFragment(), SIGN_IN_SOURCESCREEN))
                .commit()
        }
    }

    /**
     * Example: extras {source_screen="home"} give the sign-in form the arguments
     * {source_screen="home", SIGN_IN_SOURCESCREEN="home"}.
     */
    private fun form(fragment: Fragment, sourceScreenKey: String) = fragment.apply {
        // The extras are copied into a new bundle, so adding the form key leaves the intent
        // untouched; an intent with no extras gives an empty bundle.
        arguments = Bundle(intent.extras ?: Bundle()).apply {
            // The form-specific key is only written when the intent carries a source screen.
            intent.getStringExtra(EXTRA_SOURCE_SCREEN)?.let { putString(sourceScreenKey, it) }
        }
    }

    /** Results (Facebook's login among them) go on to the form that is shown. */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the fragment currently in the container receives the result; if none is attached,
        // the result is dropped after the activity's own handling.
        supportFragmentManager.findFragmentById(R.id.fragment_container)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun authenticationSuccess() = finishSignedIn()

    override fun onLoginDone() = finishSignedIn()

    /**
     * RESULT_OK is set before finish so the caller sees the sign-in; closeAuthenticationScreen
     * finishes without setting it, which leaves the default result.
     */
    private fun finishSignedIn() {
        setResult(RESULT_OK)
        finish()
    }

    override fun closeAuthenticationScreen() = finish()

    /**
     * A null message shows nothing.
     */
    override fun authenticationError(message: String?) {
        message?.let { showSnackbar(it, null, null) }
    }

    /**
     * The retry listener becomes the snackbar's action, labelled with the retry text.
     */
    override fun networkError(retry: View.OnClickListener) =
        showSnackbar(getString(R.string.authentication_network_error), getString(R.string.authentication_retry), retry)

    override fun unexpectedError(retry: View.OnClickListener) =
        showSnackbar(getString(R.string.authentication_unexpected_error), getString(R.string.authentication_retry), retry)

    /**
     * createSnackbar may return null, in which case nothing is shown.
     */
    private fun showSnackbar(message: String, actionText: String?, retry: View.OnClickListener?) {
        createSnackbar(message, Snackbar.LENGTH_LONG, resources.getInteger(R.integer.snackbar_max_lines), actionText, retry)?.show()
    }

    override fun goToForgotPasswordFragment() =
        startActivity(DestinationActivity.intent(this, getString(R.string.authentication_forgot_password)))

    /**
     * replace with addToBackStack lets back return to the sign-in form instead of closing the
     * screen.
     */
    override fun goToSignUpFormFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, form(SignUpFragment(), SIGN_UP_SOURCESCREEN))
            .addToBackStack(null)
            .commit()
    }

    /**
     * EXTRA_SOURCE_SCREEN is the intent key read in form; the two private keys are the argument
     * names each form gets.
     */
    companion object {
        const val EXTRA_SIGN_IN_CALLED_FROM = "sign_in_called_from"
        const val EXTRA_SOURCE_SCREEN = "source_screen"
        private const val SIGN_IN_SOURCESCREEN = "SIGN_IN_SOURCESCREEN"
        private const val SIGN_UP_SOURCESCREEN = "SIGN_UP_SOURCESCREEN"
    }
}
