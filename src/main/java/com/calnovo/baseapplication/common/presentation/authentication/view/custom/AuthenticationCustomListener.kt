package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/** Hears the outcome of an authentication option (a row of the options list). */
interface AuthenticationCustomListener {
    fun onAuthenticationFailed(internalError: String, message: String)
    fun onAuthenticationSuccess() {}
    fun navigateToSignUpForm() {}
}
