/*
 * Builds the support list and the action each entry runs when clicked: an in-app how-to screen,
 * help pages, an optional external link and a contact entry. The help and contact entries first
 * load device metadata in a background task through runTask. Only when that load succeeds do they
 * choose a destination from connectivity, resource flags and the interactor. Every item is lazy,
 * so it is created on the first getItems call and reused afterwards.
 */
package app.profile.presenter

import app.core.repository.ConfigurationRepository
import app.core.coroutines.CoroutineDispatchers
import app.magazine.profile.SettingsInteractor
import app.navigation.AppNavigator
import app.profile.view.AboutView
import app.profile.view.ActionItem
import app.profile.view.ListItem
import app.profile.view.navigation.NavigationListScreen
import app.core.repository.resources.ResourcesRepository
import app.zendesk.ZendeskNavigator
import com.watercolor.artist.R
import com.calnovo.analytics.domain.repository.CalnovoAnalyticsRepository
import com.calnovo.baseapplication.common.presentation.profile.model.mapping.DeviceMetadataMapper

class SupportPresenter(
  view: AboutView,
  private val configurationRepository: ConfigurationRepository,
  private val resourcesRepository: ResourcesRepository,
  private val settingsInteractor: SettingsInteractor,
  private val zendeskNav: ZendeskNavigator,
  calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
  private val deviceMetadataMapper: DeviceMetadataMapper,
  appNavigator: AppNavigator,
  coroutineDispatchers: CoroutineDispatchers
) : NavigationListPresenter(
  view,
  appNavigator,
  configurationRepository,
  settingsInteractor,
  calnovoAnalyticsRepository,
  coroutineDispatchers
) {

  override val screenId = R.string.an_screen_support

  /**
   * Opens the in-app how-to screen and passes the item's own title string as the screen title.
   */
  private val howToNavigateItem: ListItem by lazy {
    ActionItem(
      title = resourcesRepository.getString(R.string.profile_support_howtonavigate),
      onClick = {
        navigateToScreen(resourcesRepository.getString(R.string.profile_support_howtonavigate),
          NavigationListScreen.HOW_TO_NAVIGATE
        )
      }
    )
  }

  private val faqsItem: ListItem by lazy {
    ActionItem(title = resourcesRepository.getString(R.string.profile_support_faq),
      onClick = {
        runTask({ settingsInteractor.getDeviceMetadata() }, onSuccess = {
          if (settingsInteractor.isConnectedToInternet()) {
            // Passes resource ids rather than resolved strings, so the navigator looks up the
            // values itself.
            zendeskNav.navigateToHelp(
              zendeskLabelRes = R.string.zendesk_label,
              zendeskUrlRes = R.string.zendesk_url,
              appNameRes = R.string.application_name,
              zendeskAppIdRes = R.string.zendesk_application_id,
              zendeskOAuthClientKeyRes = R.string.zendesk_oauth_client_id,
              categoriesArrayIdRes = R.array.zendesk_category_list,
              isContactUsVisibleRes = R.bool.zendesk_show_contact_us,
              deviceMetadata = it
            )
          } else {
            // With no connection the help screen is not opened, and the view shows its network
            // error instead.
            view.onNetworkError()
          }
        }, dispatchers = coroutineDispatchers)
      }
    )
  }

  /**
   * The flag is read once, on first access. When it is off this stays null and listOfNotNull
   * leaves it out of the list.
   */
  private val externalLinkItem: ListItem? by lazy {
    when (configurationRepository.isExternalUrlEnabled()) {
      true -> ActionItem(
        title = resourcesRepository.getString(R.string.external_url_title),
        onClick = {
          appNavigator.navigateToExternalUrl(
            R.string.external_url_title,
            R.string.external_url
          )
        }
      )
      else -> null
    }
  }

  private val contactUsItem: ListItem by lazy {
    ActionItem(title = resourcesRepository.getString(R.string.profile_support_contactus),
      onClick = {
        runTask({ settingsInteractor.getDeviceMetadata() }, onSuccess = {
          // Zendesk when enabled, otherwise a contact URL, otherwise e-mail
          if (resourcesRepository.getBoolean(R.bool.zendesk_show_contact_us)) {
            // Only this branch checks connectivity. The URL and e-mail branches below navigate
            // without checking it.
            if (settingsInteractor.isConnectedToInternet()) {
              zendeskNav.navigateToContactUs(
                zendeskUrlRes = R.string.zendesk_url,
                appNameRes = R.string.application_name,
                zendeskAppId = R.string.zendesk_application_id,
                zendeskOAuthClientKey = R.string.zendesk_oauth_client_id,
                deviceMetadata = it
              )
            } else {
              view.onNetworkError()
            }
          } else {
            if (settingsInteractor.hasContactUsUrl()) {
              // Of all the click handlers here, only this one sends trackClick.
              trackClick(R.string.an_click_contact_us)
              // The device metadata is turned into query parameters for the contact URL.
              appNavigator.navigateToContactUsUrl(
                  R.string.contact_us_item,
                  R.string.contact_us_url,
                  deviceMetadataMapper.mapDeviceMetadataToQueryParams(it)
              )
            } else {
              // Used when Zendesk contact is off and no contact URL is set. The metadata goes into
              // the e-mail body content.
              appNavigator.navigateToContactUsEmail(
                  R.string.contact_us_email,
                  R.string.send_email_dialog,
                  R.string.application_name,
                  R.string.unexpected_error,
                  deviceMetadataMapper.mapDeviceMetadataToEmailContent(it)
              )
            }
          }
        }, dispatchers = coroutineDispatchers)
      }
    )
  }

  /**
   * Keeps the order how-to, FAQ, external link, contact, and drops the external link when it is
   * null.
   */
  override suspend fun getItems(): List<ListItem> =
    listOfNotNull(
      howToNavigateItem,
      faqsItem,
      externalLinkItem,
      contactUsItem
    )
}
