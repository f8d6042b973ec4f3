/*
 * Contract for the sign-in form's view: loading, sign-up visibility, field errors, screen tracking
 * and injector setup, added to AuthenticationResultView.
 */
package app.authentication.signup.view

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationResultView

interface SignInFormView : AuthenticationResultView {
    fun showLoading()
    fun showLoading(show: Boolean)
    fun showZenithSignUp()
    fun hideZenithSignUp()
    fun incorrectEmail()
    fun emptyPassword()
    fun trackScreen(vararg params: String)
    fun initializeInjector()
}
