/*
 * Reads each flag, key, list and address from the context's resources on every call and holds
 * nothing but the context, so values follow that context's resource qualifiers. Each public member
 * is open, so a subclass can replace any single value.
 */
package app.core.repository

import android.content.Context
import com.watercolor.artist.R
import javax.inject.Inject

/** The app's configuration, read from res/values/config.xml. */
open class ConfigurationRepository @Inject constructor(private val context: Context) {
    /**
     * Throws Resources.NotFoundException when id is not a boolean resource.
     */
    private fun flag(id: Int) = context.resources.getBoolean(id)

    open fun isPaywallEnabled() = flag(R.bool.paywall_enabled)
    open fun isOfflineEnabled() = flag(R.bool.offline_enabled)
    open fun getBranchIoKey(): String = context.getString(R.string.branch_io_key)
    open fun hasBranchIo() = flag(R.bool.has_branch_io)
    open fun handlesGooglePurchase() = flag(R.bool.handles_google_purchase)
    open fun isNewsstandsAvailable() = flag(R.bool.newsstands_available)
    open fun isShareEnabled() = flag(R.bool.share_enabled)
    open fun areRecommendationsEnabled() = flag(R.bool.recommendations_enabled)
    open fun hasGigya() = flag(R.bool.has_gigya)
    open fun isZenithSignUpAllowed() = flag(R.bool.zenith_sign_up_allowed)
    /**
     * A new list copied from the string array; an empty array gives an empty list.
     */
    open fun getSignUpExtraOptions(): List<String> = context.resources.getStringArray(R.array.sign_up_extra_options).toList()
    open fun getPublisherName(): String = context.getString(R.string.publisher_name)

    open fun isStoreAvailable() = flag(R.bool.store_available)
    open fun isGiapMigrationEnabled() = flag(R.bool.giap_migration_enabled)
    open fun isFavoritesEnabled() = flag(R.bool.favorites_enabled)
    open fun isSocialLoginEnabled() = flag(R.bool.social_login_enabled)
    open fun isExternalUrlEnabled() = flag(R.bool.external_url_enabled)
    open fun isAutoDownloadSupported() = flag(R.bool.auto_download_supported)
    open fun isGoogleIapSupported() = flag(R.bool.google_iap_supported)
    open fun isAmazonIapSupported() = flag(R.bool.amazon_iap_supported)
    open fun isSamsungIapSupported() = flag(R.bool.samsung_iap_supported)
    /**
     * Google and Amazon availability repeat their support flags, so overriding a supported method
     * in a subclass also changes availability unless the available method is overridden too.
     */
    open fun isGoogleIapAvailable() = isGoogleIapSupported()
    open fun isAmazonIapAvailable() = isAmazonIapSupported()
    open fun isCustomIapAvailable() = flag(R.bool.custom_iap_available)
    /**
     * Getters, so each read fetches the string again; an empty custom URL means none is set.
     */
    open val customTermsOfServiceUrl: String get() = context.getString(R.string.custom_terms_of_service_url)
    open val customPrivacyPolicyUrl: String get() = context.getString(R.string.custom_privacy_policy_url)
    /** A custom page, when set, stands in for the default one. */
    open val termsOfServiceUrl: String get() = customTermsOfServiceUrl.ifEmpty { context.getString(R.string.terms_of_service_url) }
    /**
     * An empty custom_privacy_policy_url gives privacy_policy_url; any non-empty value, even one
     * of only spaces, is returned as is.
     */
    open val privacyPolicyUrl: String get() = customPrivacyPolicyUrl.ifEmpty { context.getString(R.string.privacy_policy_url) }
    open val ccpaUrlTitle: String get() = context.getString(R.string.ccpa_title)
    open val ccpaUrl: String get() = context.getString(R.string.ccpa_url)
    open val doNotSellDataTitle: String get() = context.getString(R.string.do_not_sell_data_title)
    open val doNotSellDataUrl: String get() = context.getString(R.string.do_not_sell_data_url)
}
