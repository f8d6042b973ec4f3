package app.profile.view.navigation

/** The lists that the profile screens open, by name. */
enum class NavigationListScreen {
    PREFERENCES, SUPPORT, ABOUT, ACCOUNT, HOW_TO_NAVIGATE, USER_ID
}
