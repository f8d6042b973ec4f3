/*
 * Declares the destinations the profile and settings screens can open, mostly by string resource
 * ids that the implementation resolves. Presenters call these and need no Activity of their own.
 */
package app.navigation

/** Where the profile and settings screens go. */
interface AppNavigator {
    fun navigateToScreen(title: String, screen: String)
    /**
     * The result comes back to the calling activity with requestCode, which is 1001 unless another
     * is given.
     */
    fun navigateToSignInForResult(sign_in_called_from: String, source_screen: String, requestCode: Int = REQUEST_SIGN_IN)
    fun navigateToPaymentSummary(source_screen: String)
    fun navigateToRestorePurchases()
    fun navigateToGiapMigrationInfo()
    fun navigateToInternationalStore()
    fun navigateToSyncLibrary()
    fun navigateToFollowedList(
        collectionStateId: String,
        name: String,
        placeholderType: String,
        forYouFirst: Boolean,
        userId: Int?,
        editable: Boolean
    )
    fun navigateToChangePassword()
    fun navigateToThirdPartyLibraries()
    fun navigateToTermsOfService(titleRes: Int, url: String)
    fun navigateToPrivacyPolicy(titleRes: Int, url: String)
    fun navigateToCCPA(titleRes: Int, urlRes: Int)
    fun navigateToDoNotSellMyData(titleRes: Int, urlRes: Int)
    fun navigateToExternalUrl(titleRes: Int, urlRes: Int)
    fun navigateToContactUsUrl(titleRes: Int, urlRes: Int, queryParams: Map<String, String>)
    fun navigateToContactUsEmail(emailRes: Int, chooserTitleRes: Int, subjectRes: Int, errorRes: Int, content: String)
    /**
     * Sets the result code on the current screen and closes it.
     */
    fun finishWithResult(resultCode: Int)

    companion object {
        // Default request code for sign-in; a result handler compares against this value.
        const val REQUEST_SIGN_IN = 1001
    }
}
