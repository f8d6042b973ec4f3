package app.authentication.signup.view

import android.view.View

/** What the authentication forms ask of the screen that hosts them. */
interface OnAuthenticationFragmentInteractionListener {
    fun authenticationSuccess()
    fun authenticationError(message: String?)
    fun networkError(retry: View.OnClickListener)
    fun unexpectedError(retry: View.OnClickListener)
    fun closeAuthenticationScreen()
    fun goToForgotPasswordFragment()
    fun goToSignUpFormFragment()
}
