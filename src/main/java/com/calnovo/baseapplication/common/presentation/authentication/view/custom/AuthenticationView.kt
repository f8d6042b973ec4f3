/*
 * Adds the sign-up form's own calls to the result callbacks: loading, consent, legal texts, extra
 * sign-up options and one call for each field validation error.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/** The sign-up form as its presenter sees it. */
interface AuthenticationView : AuthenticationResultView {
    fun showLoading()
    /**
     * The Boolean overload lets the presenter show or hide loading with a single call.
     */
    fun showLoading(shouldShowLoading: Boolean)
    fun checkConsent(consent: Boolean)
    fun showLegalInformation(linkedTextRes: Int, checkboxTextRes: Int)
    fun showPublisherLegalInformation(linkedTextRes: Int, checkboxTextRes: Int)
    fun addExtraSignUpOptions(extraAuthOptions: List<Int>)
    fun hideExtraSignUpOptions()
    fun incorrectEmail()
    fun incorrectPasswordFormat()
    fun passwordsMismatch()
    fun firstNameEmpty()
    fun lastNameEmpty()
    /**
     * Takes a message that is ready to show, while onAuthenticationFailed also carries an error
     * code.
     */
    fun onAuthenticationError(errorMessage: String)
}
