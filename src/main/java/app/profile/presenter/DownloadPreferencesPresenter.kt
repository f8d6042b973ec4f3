/*
 * Supplies the download preferences screen: a section title followed by one auto-download section
 * for mobile data. Both items are created once, when the presenter is built. getItems therefore
 * returns the same two instances every time, in the same order.
 */
package app.profile.presenter

import com.watercolor.artist.R
import app.core.coroutines.CoroutineDispatchers
import app.navigation.AppNavigator
import app.core.repository.ConfigurationRepository
import app.core.repository.resources.ResourcesRepository
import app.magazine.profile.LibraryInteractor
import app.magazine.profile.SettingsInteractor
import app.profile.view.AboutView
import app.profile.view.AutoDownloadSection
import app.profile.view.SectionTitleItem
import com.calnovo.analytics.domain.repository.AnalyticsRepository

class DownloadPreferencesPresenter(
    view: AboutView,
    resourcesRepository: ResourcesRepository,
    configurationRepository: ConfigurationRepository,
    settingsInteractor: SettingsInteractor,
    calnovoAnalyticsRepository: AnalyticsRepository,
    appNavigator: AppNavigator,
    private val preferencesInteractor: LibraryInteractor,
    coroutineDispatchers: CoroutineDispatchers
) : NavigationListPresenter(
    view,
    appNavigator,
    configurationRepository,
    settingsInteractor,
    calnovoAnalyticsRepository,
    coroutineDispatchers
) {

    override val screenId = R.string.an_screen_download_preferences

    private val titleSection = SectionTitleItem(
        resourcesRepository.getString(R.string.profile_preferences_download)
    )

    /**
     * The stored cellular setting is read only once, at construction, and becomes the section's
     * starting value. saveDownloadUsingCellular is passed as a method reference for the section to
     * call.
     */
    private val downloadUsingCellular = AutoDownloadSection(
        resourcesRepository.getString(R.string.profile_preferences_download_mobile_data_title),
        resourcesRepository.getString(R.string.profile_preferences_download_mobile_data_description),
        preferencesInteractor::saveDownloadUsingCellular,
        preferencesInteractor.getDownloadUsingCellular()
    )

    override suspend fun getItems() = listOf(
        titleSection,
        downloadUsingCellular
    )
}
