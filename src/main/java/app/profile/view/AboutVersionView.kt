package app.profile.view

/** A list screen that can show the app version and confirm test mode changes. */
interface AboutVersionView {
    fun getVersion(): String
    fun showTestModeEnabled()
    fun showTestModeDisabled()
}
