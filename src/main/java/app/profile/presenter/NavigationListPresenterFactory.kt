/*
 * Builds the presenter for one list screen from dependencies injected once, choosing by the
 * requested NavigationListScreen. Every presenter shares the same view and a navigator made fresh
 * for the given activity. The preferences screen joins three presenters into one list, and the
 * user-id screen is a one-row presenter built inline. As a data class it compares by all twelve
 * dependencies.
 */
package app.profile.presenter

import android.app.Activity
import app.core.coroutines.CoroutineDispatchers
import app.core.repository.ConfigurationRepository
import app.core.repository.resources.ResourcesRepository
import app.core.repository.user.UserManagerRepository
import app.magazine.profile.AuthenticationTrackingInteractor
import app.magazine.profile.LibraryInteractor
import app.magazine.profile.NewsstandsInteractor
import app.magazine.profile.SettingsInteractor
import app.magazine.profile.UserProfileInteractor
import app.navigation.AppNavigatorImpl
import app.profile.view.AboutView
import app.profile.view.ActionItem
import app.profile.view.navigation.NavigationListScreen
import app.zendesk.ZendeskNavigator
import com.calnovo.analytics.domain.repository.CalnovoAnalyticsRepository
import com.calnovo.baseapplication.common.presentation.profile.model.mapping.DeviceMetadataMapper
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor
import data.repository.RegionsRepository
import javax.inject.Inject

/** Makes the presenter of each list from the app's graph: the profile list when no screen is named. */
data class NavigationListPresenterFactory @Inject constructor(
    val configurationRepository: ConfigurationRepository,
    val resourcesRepository: ResourcesRepository,
    val analyticsRepository: CalnovoAnalyticsRepository,
    val settingsInteractor: SettingsInteractor,
    val authenticationTrackingInteractor: AuthenticationTrackingInteractor,
    val userProfileInteractor: UserProfileInteractor,
    val libraryInteractor: LibraryInteractor,
    val newsstandsInteractor: NewsstandsInteractor,
    val userManagerRepository: UserManagerRepository,
    val regionsRepository: RegionsRepository,
    val deviceMetadataMapper: DeviceMetadataMapper,
    val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * The navigator holds this activity, so the returned presenter navigates from it and is tied
     * to its lifetime.
     */
    fun create(screen: NavigationListScreen?, view: AboutView, activity: Activity): NavigationListPresenter {
        val navigator = AppNavigatorImpl(activity)
        // The when covers null and every enum value, so a new screen value fails to compile until
        // a branch is added here.
        return when (screen) {
            null -> ProfilePresenter(
                view, resourcesRepository, userManagerRepository, newsstandsInteractor, configurationRepository,
                settingsInteractor, analyticsRepository, navigator, regionsRepository, coroutineDispatchers
            )
            // The three presenters are created together and kept in this order, which sets the
            // order of their rows.
            NavigationListScreen.PREFERENCES -> {
                val parts = listOf(
                    LibraryPreferencesPresenter(
                        view, resourcesRepository, libraryInteractor, configurationRepository, settingsInteractor,
                        analyticsRepository, navigator, coroutineDispatchers
                    ),
                    DownloadPreferencesPresenter(
                        view, resourcesRepository, configurationRepository, settingsInteractor, analyticsRepository,
                        navigator, libraryInteractor, coroutineDispatchers
                    ),
                    ReaderPreferencesPresenter(
                        view, resourcesRepository, configurationRepository, settingsInteractor, analyticsRepository,
                        navigator, libraryInteractor, coroutineDispatchers
                    )
                )
                object : NavigationListPresenter(
                    view, navigator, configurationRepository, settingsInteractor, analyticsRepository, coroutineDispatchers
                ) {
                    // The joined screen has no id of its own; each part keeps its own.
                    override val screenId: Int? = null
                    // Each part records its own screen: library first, then download, then reader.
                    override fun trackScreen() = parts.forEach { it.trackScreen() }
                    // flatMap is inline, so each suspending getItems runs in turn and the lists
                    // are joined in order: 3, 2 and 4 rows give 9.
                    override suspend fun getItems() = parts.flatMap { it.getItems() }
                }
            }
            // A new Zendesk navigator is made for each support presenter, bound to this activity
            // and the metadata mapper.
            NavigationListScreen.SUPPORT -> SupportPresenter(
                view, configurationRepository, resourcesRepository, settingsInteractor,
                ZendeskNavigator(activity, deviceMetadataMapper), analyticsRepository, deviceMetadataMapper, navigator,
                coroutineDispatchers
            )
            NavigationListScreen.ABOUT -> AboutPresenter(
                view, configurationRepository, resourcesRepository, analyticsRepository, settingsInteractor,
                authenticationTrackingInteractor, navigator, coroutineDispatchers
            )
            NavigationListScreen.ACCOUNT -> AccountPresenter(
                view, configurationRepository, resourcesRepository, settingsInteractor, userProfileInteractor,
                analyticsRepository, navigator, coroutineDispatchers
            )
            // The reader customization interactor is built here from the library interactor's
            // reading modes, not injected.
            NavigationListScreen.HOW_TO_NAVIGATE -> HowToNavigatePresenter(
                view, resourcesRepository, configurationRepository, settingsInteractor, analyticsRepository, navigator,
                ReaderCustomizationInteractor(libraryInteractor.readingModes), coroutineDispatchers
            )
            // Shows one row with the signed-in user's id as its title and no click action.
            NavigationListScreen.USER_ID -> object : NavigationListPresenter(
                view, navigator, configurationRepository, settingsInteractor, analyticsRepository, coroutineDispatchers
            ) {
                override val screenId: Int? = null
                // User id 42 gives the title "42"; with no user the title is an empty string.
                override suspend fun getItems() = listOf(ActionItem(title = userManagerRepository.getUserId()?.toString().orEmpty()))
            }
        }
    }
}
