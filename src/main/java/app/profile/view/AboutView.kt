package app.profile.view

/** The list screen as the profile presenters see it. */
interface AboutView {
    val sourceScreen: String
    fun setup(items: List<ListItem?>)
    fun showLoading()
    fun hideLoading()
    fun onUnexpectedError()
    fun onNetworkError()
    fun stopLibrarySync()
}
