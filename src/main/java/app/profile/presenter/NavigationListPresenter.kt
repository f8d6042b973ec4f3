/*
 * Base presenter for profile list screens. Subclasses supply the items and an optional analytics
 * screen id, and this class loads the items through runTask and hands them to the view. When the
 * view is created, the screen is tracked first and the items are loaded second; a refresh only
 * reloads the items. Subclasses also share helpers for the user's email, social-account
 * availability, navigation and click tracking.
 */
package app.profile.presenter

import android.util.SparseArray
import com.watercolor.artist.R
import com.calnovo.analytics.domain.repository.AnalyticsRepository
import app.magazine.profile.SettingsInteractor
import app.profile.view.AboutView
import app.profile.view.BaseProfilePresenter
import app.profile.view.ListItem
import app.profile.view.navigation.NavigationListScreen
import app.navigation.AppNavigator
import core.presentation.base.presenter.BasePresenter
import app.core.coroutines.CoroutineDispatchers
import app.core.repository.ConfigurationRepository

abstract class NavigationListPresenter(
    protected val view: AboutView,
    private val appNavigator: AppNavigator,
    private val configurationRepository: ConfigurationRepository,
    private val settingsInteractor: SettingsInteractor,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val coroutineDispatchers: CoroutineDispatchers
): BasePresenter(), BaseProfilePresenter {

    abstract suspend fun getItems(): List<ListItem?>
    /**
     * A null value turns off screen tracking in trackScreen.
     */
    abstract val screenId: Int?

        private fun isOnlyGoogleIapSupported() = configurationRepository.isGoogleIapSupported() &&
                !configurationRepository.isAmazonIapSupported() && !configurationRepository.isSamsungIapSupported()

    /**
     * getItems runs through runTask on the injected dispatchers. Only a successful result reaches
     * view.setup, and that result may include null entries.
     */
    private fun setupItems() = runTask(
        execute = ::getItems,
        onSuccess = { view.setup(it)}
    , dispatchers = coroutineDispatchers)

    /**
     * A missing email becomes an empty string, so callers never receive null.
     */
    protected suspend fun getEmail() = settingsInteractor.getUserInformation().email ?: ""

    /**
     * True when social login is enabled, when Google is the only IAP store (for example, Google on
     * while Amazon and Samsung are off), or when hasGigya holds.
     */
    protected fun hasSocialAccount() = configurationRepository.isSocialLoginEnabled() || isOnlyGoogleIapSupported() ||
        configurationRepository.hasGigya()

    open fun navigateToScreen(title: String, navigationListScreen: NavigationListScreen) = appNavigator.navigateToScreen(
        title, navigationListScreen.name)

    /**
     * Reloads the items without tracking the screen again.
     */
    override fun onRefresh() = setupItems()

    override fun onViewCreated() {
        trackScreen()
        setupItems()
    }

        open fun trackScreen() {
            screenId?.let {
                calnovoAnalyticsRepository.trackScreen(
                    R.string.an_more,
                    it
                )
            }
        }

    override fun trackClick(analyticsAction: Int, properties: SparseArray<String>) =
        calnovoAnalyticsRepository.trackClick(analyticsAction, properties)
}
