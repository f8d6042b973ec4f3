package app.authentication.signup.view

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationCustomListener

interface SignInFormView : AuthenticationCustomListener {
    fun showLoading()
    fun showLoading(show: Boolean)
    fun hideLoading()
    fun showZenithSignUp()
    fun hideZenithSignUp()
    fun onSuccess()
    fun onNetworkError()
    fun onUnexpectedError()
    fun incorrectEmail()
    fun emptyPassword()
    fun trackScreen(vararg params: String)
    fun initializeInjector()
}
