package app.core.repository

import android.content.Context
import com.watercolor.artist.R
import javax.inject.Inject

/** The app's configuration, read from res/values/config.xml. */
open class ConfigurationRepository @Inject constructor(private val context: Context) {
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
    open fun getSignUpExtraOptions(): List<String> = context.resources.getStringArray(R.array.sign_up_extra_options).toList()
    open fun getPublisherName(): String = context.getString(R.string.publisher_name)
}
