/*
 * Builds the profile menu for a navigation list screen. getItems returns a fixed-order list of
 * action items, using null for entries that login state or configuration flags hide. The fixed
 * entries are lazy and built once per presenter. The user profile and store entries are rebuilt on
 * every call because they depend on suspend lookups. Each onClick records an analytics click with
 * trackClick and then either calls the app navigator directly or opens a sub-screen through
 * navigateToScreen.
 */
package app.profile.presenter

import android.util.SparseArray
import app.magazine.profile.NewsstandsInteractor
import app.magazine.profile.SettingsInteractor
import com.watercolor.artist.R
import com.calnovo.analytics.domain.repository.CalnovoAnalyticsRepository
import app.profile.view.ActionItem
import app.profile.view.AboutView
import app.profile.view.Icon
import app.profile.view.ListItem
import app.profile.view.navigation.NavigationListScreen
import app.navigation.AppNavigator
import app.core.coroutines.CoroutineDispatchers
import app.core.repository.ConfigurationRepository
import data.repository.RegionsRepository
import app.core.repository.resources.ResourcesRepository
import app.core.repository.user.UserManagerRepository

/**
 * Passes the view, navigator, configuration, settings, analytics and dispatchers to
 * NavigationListPresenter, and keeps its own references to the repositories it needs to build and
 * handle items.
 */
internal class ProfilePresenter(
    view: AboutView,
    private val resourcesRepository: ResourcesRepository,
    private val userRepository: UserManagerRepository,
    private val newsstandsInteractor: NewsstandsInteractor,
    private val configurationRepository: ConfigurationRepository,
    settingsInteractor: SettingsInteractor,
    private val calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
    private val appNavigator: AppNavigator,
    private val regionsRepository: RegionsRepository,
    coroutineDispatchers: CoroutineDispatchers
) : NavigationListPresenter(
    view,
    appNavigator,
    configurationRepository,
    settingsInteractor,
    calnovoAnalyticsRepository,
    coroutineDispatchers
) {

    /**
     * Lazy, so its resource strings are read on first access, which is the first getItems call
     * made while logged out, not at construction.
     */
    private val signInItem: ListItem by lazy {
        ActionItem(
            title = resourcesRepository.getString(R.string.profile_signin),
            icon = Icon.ItemIcon(R.drawable.ic_account),
            onClick = {
                appNavigator.navigateToSignInForResult(
                    sign_in_called_from = resourcesRepository.getString(R.string.start_reading),
                    source_screen = resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings)
                )
            }
        )
    }

    /**
     * Uses the same title as paymentProfileItem, and both can be listed at once when migration is
     * enabled and Google IAP is not the only store.
     */
    private val giapMigrationInfoItem: ListItem by lazy {
        ActionItem(
            title = resourcesRepository.getString(R.string.profile_paymentinformation),
            icon = Icon.ItemIcon(R.drawable.ic_restore_purchases),
            onClick = {
                appNavigator.navigateToGiapMigrationInfo()
            }
        )
    }

    private val paymentProfileItem: ListItem by lazy {
        ActionItem(
            title = resourcesRepository.getString(R.string.profile_paymentinformation),
            icon = Icon.ItemIcon(R.drawable.ic_subscriptions),
            onClick = {
                appNavigator.navigateToPaymentSummary(
                    source_screen = resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings)
                )
            }
        )
    }

    /**
     * The login check runs when the item is tapped, not when the list is built, so it always uses
     * the current login state.
     */
    private val restorePurchasesItem: ListItem by lazy {
        ActionItem(
            title = resourcesRepository.getString(R.string.profile_restore_purchases),
            icon = Icon.ItemIcon(R.drawable.ic_restore_purchases),
            onClick = {
                //Analytics
                trackClick(R.string.an_click_restore_purchases)
                if (userRepository.isUserLogged()) {
                    appNavigator.navigateToRestorePurchases()
                } else {
                    // Logged-out users are sent to sign in with the same arguments signInItem
                    // uses.
                    appNavigator.navigateToSignInForResult(
                        sign_in_called_from = resourcesRepository.getString(R.string.start_reading),
                        source_screen = resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings)
                    )
                }
            }
        )
    }

    /**
     * Only listed for logged-in users when favorites are enabled.
     */
    private val favoritesItem: ListItem by lazy {
        ActionItem(
            title = resourcesRepository.getString(R.string.profile_favorites),
            icon = Icon.ItemIcon(R.drawable.ic_favorite),
            onClick = {
                // These values allow us to know from which screen was executed the favorites screen.
                val analyticsMap = SparseArray<String>()
                analyticsMap.put(R.string.an_storefront, view.sourceScreen)
                trackClick(R.string.an_click_favorites_list, analyticsMap)
                appNavigator.navigateToFollowedList(
                    collectionStateId = "followed_publications",
                    name = resourcesRepository.getString(R.string.profile_favorites),
                    placeholderType = "issue",
                    forYouFirst = false,
                    userId = userRepository.getUserId(),
                    editable = true
                )
            }
        )
    }

    /**
     * The resource string passed to navigateToScreen is the same one used as the item title, so
     * the sub-screen heading matches the menu entry.
     */
    private val preferencesItem: ListItem by lazy {
        ActionItem(
            title = resourcesRepository.getString(R.string.profile_preferences),
            icon = Icon.ItemIcon(R.drawable.ic_settings),
            onClick = {
                //Analytics
                trackClick(R.string.an_click_preferences)
                navigateToScreen(resourcesRepository.getString(R.string.profile_preferences), NavigationListScreen.PREFERENCES)
            }
        )
    }

    private val supportItem: ListItem by lazy {
        ActionItem(
            title = resourcesRepository.getString(R.string.profile_support),
            icon = Icon.ItemIcon(R.drawable.ic_help),
            onClick = {
                //Analytics
                trackClick(R.string.an_click_support)
                navigateToScreen(resourcesRepository.getString(R.string.profile_support), NavigationListScreen.SUPPORT)
            }
        )
    }

    private val aboutItem: ListItem by lazy {
        ActionItem(
            title = resourcesRepository.getString(R.string.profile_about),
            icon = Icon.ItemIcon(R.drawable.ic_info),
            onClick = {
                //Analytics
                trackClick(R.string.an_click_about)
                navigateToScreen(resourcesRepository.getString(R.string.profile_about), NavigationListScreen.ABOUT)
            }
        )
    }

    /**
     * Returns the pair in (country, language) order. For example, "en_US" gives ("US", "en"). A
     * code without an underscore gives two empty strings. Only the first two segments are used, so
     * "sr_RS_Latn" gives ("RS", "sr").
     */
    private fun getCountryAndLanguageCodeFromLocale(localeCode: String): Pair<String, String> {
        var countryCode = ""
        var languageCode = ""
        if (localeCode.contains("_")) {
            val localeCodeSplit = localeCode.split("_")
            countryCode = localeCodeSplit[1]
            languageCode = localeCodeSplit[0]
        }
        return Pair(countryCode, languageCode)
    }

    /**
     * True only when Google IAP is available and neither Amazon nor custom IAP is. The payment
     * entry is hidden in exactly this case.
     */
    private fun isOnlyGoogleIapSupported() =
        (configurationRepository.isGoogleIapAvailable() && !configurationRepository.isAmazonIapAvailable() && !configurationRepository.isCustomIapAvailable())

    /**
     * isUserLogged is read once, so every entry in one list reflects the same login state. For
     * example, a logged-out user with the store disabled gets [signIn, null, null, null,
     * preferences, support, about, null].
     */
    override suspend fun getItems(): List<ListItem?> {
        val isUserLogged = userRepository.isUserLogged()
        return listOf(
            if (isUserLogged) userProfileItem() else signInItem,
            if (isUserLogged && configurationRepository.isGiapMigrationEnabled()) giapMigrationInfoItem else null,
            if (isUserLogged && !isOnlyGoogleIapSupported()) paymentProfileItem else null,
            if (isUserLogged && configurationRepository.isFavoritesEnabled()) favoritesItem else null,
            preferencesItem,
            supportItem,
            aboutItem,
            getStoreItem()
        )
    }

    /**
     * Queries the current newsstand separately from getNewsstandName, so building one store item
     * calls getCurrentNewsstand twice.
     */
    private suspend fun getNewsstandIcon(): Icon {
        val countryAndLanguageCodeLocale =
            getCountryAndLanguageCodeFromLocale(newsstandsInteractor.getCurrentNewsstand().localeCode)
        return Icon.UrlIcon(
            regionsRepository.getRegionIconUrl(
                countryCode = countryAndLanguageCodeLocale.first,
                languageCode = countryAndLanguageCodeLocale.second
            )
        )
    }

    private suspend fun getNewsstandName(): String = newsstandsInteractor.getCurrentNewsstand().name

    /**
     * Built fresh on each call rather than lazily, so the newsstand name and region icon follow
     * the current newsstand. The suspend lookups happen only when the store is available.
     */
    private suspend fun getStoreItem(): ListItem? {
        return if (configurationRepository.isStoreAvailable()) {
            ActionItem(
                title = resourcesRepository.getString(R.string.profile_store),
                secondaryText = getNewsstandName(),
                icon = getNewsstandIcon(),
                onClick = {
                    //Analytics
                    trackClick(R.string.an_click_international_stores)
                    appNavigator.navigateToInternationalStore()
                }
            )
        } else {
            null
        }
    }

    /**
     * When hasSocialAccount is true, the title is the generic account label. Otherwise it is the
     * value from getEmail.
     */
    suspend private fun getUserProfileItemTitle(): String = if (hasSocialAccount()) {
        resourcesRepository.getString(R.string.profile_account)
    } else getEmail()

    /**
     * Sends the profile screen view to analytics. It is separate from getItems, so callers must
     * invoke it themselves.
     */
    fun trackProfileScreenEvent() {
        calnovoAnalyticsRepository.trackScreen(R.string.an_more, R.string.an_screen_profile)
    }

    /**
     * Recreated on every getItems call so its title follows the current account. The destination
     * screen always uses the account label, whatever the item title is.
     */
    private suspend fun userProfileItem(): ListItem {
        return ActionItem(
            title = getUserProfileItemTitle(),
            icon = Icon.ItemIcon(R.drawable.ic_account),
            onClick = {
                //Analytics
                trackClick(R.string.an_click_user_profile)
                navigateToScreen(resourcesRepository.getString(R.string.profile_account), NavigationListScreen.ACCOUNT)
            }
        )
    }

    /**
     * Null, so this presenter exposes no screen id to NavigationListPresenter.
     */
    override val screenId: Int? = null
}
