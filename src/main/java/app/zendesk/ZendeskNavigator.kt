/*
 * Builds a help centre URL from string resources and device metadata, then opens it in the app's
 * web view. Both public methods read their resources into a query map and pass it to
 * openHelpCentre. That method adds the mapped device metadata, attaches everything to the URL
 * through AppNavigatorImpl.withQuery, and starts WebViewActivity from the held activity. Every
 * value is read from resources when the call is made, so a change of configuration shows up on the
 * next call.
 */
package app.zendesk

import android.app.Activity
import app.navigation.AppNavigatorImpl
import app.navigation.WebViewActivity
import com.calnovo.baseapplication.common.presentation.profile.model.DeviceMetadata
import com.calnovo.baseapplication.common.presentation.profile.model.mapping.DeviceMetadataMapper

/** Opens the help centre at its URL in the app's web view, with what each call hands it as query parameters. */
class ZendeskNavigator(private val activity: Activity, private val deviceMetadataMapper: DeviceMetadataMapper) {

    /**
     * The device metadata map is added after the caller's map with Map plus, so on a shared key
     * the metadata value replaces the caller's value.
     */
    private fun openHelpCentre(titleRes: Int, urlRes: Int, params: Map<String, String>, deviceMetadata: DeviceMetadata) {
        val url = AppNavigatorImpl.withQuery(
            activity.getString(urlRes), params + deviceMetadataMapper.mapDeviceMetadataToQueryParams(deviceMetadata)
        )
        // The title and the finished URL are handed to the web view as plain strings, and the
        // activity is started from the activity held by this navigator.
        activity.startActivity(WebViewActivity.intent(activity, activity.getString(titleRes), url))
    }

    /**
     * Sends the app name, app id, client id, categories and contact-us flag. For example, a
     * categories array of "a" and "b" becomes "a,b", an empty array gives an empty string, and the
     * flag becomes "true" or "false".
     */
    fun navigateToHelp(
        zendeskLabelRes: Int,
        zendeskUrlRes: Int,
        appNameRes: Int,
        zendeskAppIdRes: Int,
        zendeskOAuthClientKeyRes: Int,
        categoriesArrayIdRes: Int,
        isContactUsVisibleRes: Int,
        deviceMetadata: DeviceMetadata
    ) = openHelpCentre(
        zendeskLabelRes, zendeskUrlRes, mapOf(
            "app" to activity.getString(appNameRes),
            "app_id" to activity.getString(zendeskAppIdRes),
            "client_id" to activity.getString(zendeskOAuthClientKeyRes),
            "categories" to activity.resources.getStringArray(categoriesArrayIdRes).joinToString(","),
            "contact_us" to activity.resources.getBoolean(isContactUsVisibleRes).toString()
        ), deviceMetadata
    )

    /**
     * The page title comes from appNameRes, and only the app id and client id go with the
     * metadata; zendeskAppId and zendeskOAuthClientKey are resource ids read with getString.
     */
    fun navigateToContactUs(
        zendeskUrlRes: Int,
        appNameRes: Int,
        zendeskAppId: Int,
        zendeskOAuthClientKey: Int,
        deviceMetadata: DeviceMetadata
    ) = openHelpCentre(
        appNameRes, zendeskUrlRes, mapOf(
            "app_id" to activity.getString(zendeskAppId),
            "client_id" to activity.getString(zendeskOAuthClientKey)
        ), deviceMetadata
    )
}
