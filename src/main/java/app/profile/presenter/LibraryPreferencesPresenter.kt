/*
 * Builds the library-preferences entries of the profile screen and wires each entry's callback to
 * the library interactor or the navigator. Strings and starting states are read once, when the
 * presenter is constructed. Every getItems call, which the parent presenter makes on creation and
 * on refresh, returns those same item instances. The delete-downloads item converts between menu
 * item ids and AutoDeleteMode in both directions.
 */
package app.profile.presenter

import com.watercolor.artist.R
import com.calnovo.analytics.domain.repository.CalnovoAnalyticsRepository
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import app.magazine.profile.LibraryInteractor
import app.magazine.profile.SettingsInteractor
import app.profile.view.AboutView
import app.profile.view.AutoDownloadSection
import app.profile.view.DeleteDownloadsSection
import app.profile.view.ListItem
import app.profile.view.SectionTitleItem
import app.profile.view.SyncLibrarySection
import app.navigation.AppNavigator
import app.core.coroutines.CoroutineDispatchers
import app.core.repository.ConfigurationRepository
import app.core.repository.resources.ResourcesRepository

class LibraryPreferencesPresenter(
    view: AboutView,
    private val resourcesRepository: ResourcesRepository,
    private val interactor: LibraryInteractor,
    private val configurationRepository: ConfigurationRepository,
    settingsInteractor: SettingsInteractor,
    calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
    appNavigator: AppNavigator,
    coroutineDispatchers: CoroutineDispatchers
) : NavigationListPresenter(
    view, appNavigator, configurationRepository, settingsInteractor, calnovoAnalyticsRepository,
        coroutineDispatchers
) {
    /**
     * Passed to the parent's trackScreen, so this screen is reported under the shared "more"
     * category.
     */
    override val screenId = R.string.an_screen_library_preferences

        private val titleSection = SectionTitleItem(resourcesRepository.getString(
            R.string.profile_preferences_library
        ))
        /**
         * Tapping sync opens the sync screen for a logged-in user. Otherwise it starts sign-in for
         * a result, with the title and source screen fetched at tap time through the getters
         * below.
         */
        private val syncLibrary = SyncLibrarySection(
            resourcesRepository.getString(R.string.profile_preferences_library_sync_title),
            resourcesRepository.getString(R.string.profile_preferences_library_sync_description)
        ) {
            // 1008 is the request code under which the sign-in result comes back
            if (interactor.isUserLogged()) appNavigator.navigateToSyncLibrary()
            else appNavigator.navigateToSignInForResult(signInTitle, sourceScreen, 1008)
        }
        /**
         * The toggle writes each change straight to the interactor. Its starting state is the
         * saved value read once at construction, so a refresh does not read it again.
         */
        private val autoDownloadIssues = AutoDownloadSection(
            resourcesRepository.getString(R.string.profile_preferences_library_autodownload_title),
            resourcesRepository.getString(R.string.profile_preferences_library_autodownload_description),
            { interactor.saveAutomaticallyDownloadIssues(it) }, interactor.getAutomaticallyDownloadIssues())
        /**
         * These are getters rather than stored values, so the string is fetched from resources
         * again on every access.
         */
        private val signInTitle: String
            get() = resourcesRepository.getString(R.string.start_reading)
        private val sourceScreen: String
            get() = resourcesRepository.getString(com.calnovo.sdk.R.string.zsdk_an_value_sourcescreen_settings)
        /**
         * The selection callback turns the chosen menu item id into a mode and saves it. The last
         * argument preselects the menu item that matches the stored mode.
         */
        private val deleteDownloadsAuto = DeleteDownloadsSection(
            resourcesRepository.getString(R.string.profile_preferences_library_delete_downloads_title),
            resourcesRepository.getString(R.string.profile_preferences_library_delete_downloads_description),
            { autoDeleteModePref ->
                interactor.saveAutoDeleteMode(
                    when (autoDeleteModePref) {
                        // Any id other than these three is saved as NEVER rather than failing.
                        R.id.delete_download_never -> AutoDeleteMode.NEVER
                        R.id.delete_download_week -> AutoDeleteMode.WEEK
                        R.id.delete_download_month -> AutoDeleteMode.MONTH
                        else -> AutoDeleteMode.NEVER
                    }
                )
            }, R.menu.menu_delete_downloads, null,
            loadAutoDeleteModesPreferences()
        )

    // the auto-download item is only listed when the configuration supports it
    override suspend fun getItems(): List<ListItem?> = listOf(
        titleSection,
        syncLibrary,
        if (configurationRepository.isAutoDownloadSupported()) autoDownloadIssues else null,
        deleteDownloadsAuto
    )

        /**
         * This is the inverse of the mapping above: a stored WEEK yields delete_download_week, and
         * any mode other than MONTH or WEEK selects delete_download_never. It runs during field
         * initialization, which works because interactor is a constructor property and is assigned
         * before the body's fields.
         */
        private fun loadAutoDeleteModesPreferences(): Int {
            return when (interactor.getAutoDeleteMode()) {
                AutoDeleteMode.MONTH -> R.id.delete_download_month
                AutoDeleteMode.WEEK -> R.id.delete_download_week
                else -> R.id.delete_download_never
            }
        }
}
