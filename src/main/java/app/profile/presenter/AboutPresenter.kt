/*
 * Builds the About screen's list for a navigation-list base presenter. Each entry is an item
 * created once at construction. It pairs a title from resources or configuration with a click
 * handler that records an analytics event and then asks the navigator to open a page. getItems
 * picks which of these prebuilt items to include by checking configuration URLs, and it always
 * ends with the version item. The version item's handler counts taps and flips test mode in the
 * settings interactor.
 */
package app.profile.presenter

import android.util.SparseArray
import app.core.coroutines.CoroutineDispatchers
import app.core.repository.ConfigurationRepository
import app.core.repository.resources.ResourcesRepository
import app.magazine.profile.AuthenticationTrackingInteractor
import app.magazine.profile.SettingsInteractor
import app.profile.view.AboutView
import app.profile.view.ActionItem
import app.profile.view.AppVersionItem
import app.profile.view.ListItem
import app.profile.view.AboutVersionView
import app.navigation.AppNavigator
import com.watercolor.artist.R
import com.calnovo.analytics.domain.repository.AnalyticsRepository

class AboutPresenter(
    view: AboutView,
    private val configurationRepository: ConfigurationRepository,
    private val resourcesRepository: ResourcesRepository,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val settingsInteractor: SettingsInteractor,
    private val authenticationTrackingInteractor: AuthenticationTrackingInteractor,
    private val appNavigator: AppNavigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : NavigationListPresenter(
    view,
    appNavigator,
    configurationRepository,
    settingsInteractor,
    calnovoAnalyticsRepository,
    coroutineDispatchers
) {

    override val screenId = R.string.an_screen_about

    /**
     * Counts taps on the version item since the last toggle. Only the version handler reads and
     * writes it, and it returns to 0 after each toggle.
     */
    private var clicksOnVersion = 0

    /**
     * The title and handler are fixed when the presenter is built. The source value passed to
     * tracking is the same resource string used by the privacy policy item.
     */
    private val termsAndConditions = ActionItem(
        title = resourcesRepository.getString(R.string.profile_about_terms_of_service),
        onClick = {
            trackOpenTermsOfServiceEvent(resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings))
            appNavigator.navigateToTermsOfService(
                R.string.profile_about_terms_of_service,
                configurationRepository.termsOfServiceUrl
            )
        }
    )

    private val privacyPolicy = ActionItem(
        title = resourcesRepository.getString(R.string.profile_about_privacy_policy),
        onClick = {
            trackOpenPrivacyPolicyEvent(resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings))
            appNavigator.navigateToPrivacyPolicy(
                R.string.profile_about_privacy_policy,
                configurationRepository.privacyPolicyUrl
            )
        }
    )

    private val thirdParty = ActionItem(
        title = resourcesRepository.getString(R.string.profile_about_third_party_libraries),
        onClick = {
            trackOpenThirdPartiesLibrariesEvent()
            appNavigator.navigateToThirdPartyLibraries()
        }
    )

    /**
     * The title comes from configuration, while the page to open is given by resource ids. The
     * item is listed only when hasCCPA passes.
     */
    private val ccpa = ActionItem(
        title = configurationRepository.ccpaUrlTitle,
        onClick = {
            calnovoAnalyticsRepository.trackClick(R.string.an_click_ccpa)
            appNavigator.navigateToCCPA(R.string.ccpa_title, R.string.ccpa_url)
        }
    )

    private val doNotSellMyData = ActionItem(
        title = configurationRepository.doNotSellDataTitle,
        onClick = {
            calnovoAnalyticsRepository.trackClick(R.string.an_click_do_not_sell_data)
            appNavigator.navigateToDoNotSellMyData(R.string.do_not_sell_data_title, R.string.do_not_sell_data_url)
        }
    )

    // Repeated clicks on the version item toggle test mode.
    private val appVersion = AppVersionItem((view as? AboutVersionView)?.getVersion()
        ?: "", resourcesRepository.getString(R.string.powered_by_calnovo_pro) + " v1.47.2") {

        // Taps 1 to 10 raise the counter from 0 to 10, so the eleventh tap sees 10, switches the
        // mode and resets to 0. The next toggle again needs eleven taps.
        if (clicksOnVersion == 10) {
            val isTestModeEnabled = settingsInteractor.isTestModeEnabled()

            if (!isTestModeEnabled) {
                // Feedback is shown only when the view also implements AboutVersionView. The mode
                // changes in settings either way.
                settingsInteractor.enableTestMode()
                (view as? AboutVersionView)?.showTestModeEnabled()
            } else {
                settingsInteractor.disableTestMode()
                (view as? AboutVersionView)?.showTestModeDisabled()
            }

            clicksOnVersion = 0
        } else {
            clicksOnVersion++
        }
    }

    /**
     * An empty string counts as unset in all four checks. Each is read fresh from configuration on
     * every getItems call.
     */
    private fun hasCustomTermsOfServiceUrl(): Boolean =
        configurationRepository.customTermsOfServiceUrl.isNotEmpty()

    private fun hasCustomPrivacyPolicyUrl(): Boolean =
        configurationRepository.customPrivacyPolicyUrl.isNotEmpty()

    private fun hasCCPA(): Boolean =
        configurationRepository.ccpaUrl.isNotEmpty()

    private fun hasDoNotSellMyData(): Boolean =
        configurationRepository.doNotSellDataUrl.isNotEmpty()


    /**
     * Terms clicks go through the authentication tracking interactor, while privacy policy clicks
     * go straight to the analytics repository. Both attach the source screen in a SparseArray
     * keyed by a resource id.
     */
    private fun trackOpenTermsOfServiceEvent(source: String) {
        val extraParams = SparseArray<String>()
        extraParams.put(com.calnovo.sdk.R.string.an_param_source_screen, source)
        authenticationTrackingInteractor.trackClickOnConditionsLink(R.string.an_click_terms_and_conditions, extraParams)
    }

    private fun trackOpenPrivacyPolicyEvent(source: String) {
        val extraParams = SparseArray<String>()
        extraParams.put(com.calnovo.sdk.R.string.an_param_source_screen, source)
        calnovoAnalyticsRepository.trackClick(R.string.an_click_privacy_policy, extraParams)
    }

    private fun trackOpenThirdPartiesLibrariesEvent() {
        calnovoAnalyticsRepository.trackClick(R.string.an_click_third_parties_licenses)
    }

    /**
     *   Creates a list of items to show in the about view.
     */
    override suspend fun getItems(): List<ListItem> {

        val list = mutableListOf<ListItem>()

        // The default pair appears when neither custom URL is set. If either is set, only those
        // that are set appear. Example: custom terms set and custom privacy empty gives terms,
        // third party, any CCPA or do-not-sell items, then version.
        if (hasCustomTermsOfServiceUrl() || hasCustomPrivacyPolicyUrl()) {
            if (hasCustomTermsOfServiceUrl()) {
                list.add(termsAndConditions)
            }

            if (hasCustomPrivacyPolicyUrl()) {
                list.add(privacyPolicy)
            }
        } else {
            list.add(termsAndConditions)
            list.add(privacyPolicy)
        }
        list.add(thirdParty)
        if (hasCCPA()) {
            list.add(ccpa)
        }
        if (hasDoNotSellMyData()) {
            list.add(doNotSellMyData)
        }
        // The version item always ends the list, so the tap counter can be reached whatever the
        // configuration.
        list.add(appVersion)
        return list
    }
}
