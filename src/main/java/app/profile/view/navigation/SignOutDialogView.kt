/*
 * A view that a presenter asks to show the sign-out dialog.
 */
package app.profile.view.navigation

interface SignOutDialogView {
    fun showSignOutDialog()
}
