/*
 * Turns each navigation request into an Intent started from the one Activity it wraps. Titled web
 * pages go to WebViewActivity, four destinations share DestinationActivity, and the rest open
 * their own screens. Resource ids are resolved with the activity's getString before the intent is
 * built. Sign-in is the only destination started for a result.
 */
package app.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.authentication.signup.view.AuthenticationActivity
import app.common.presentation.profile.view.ProfileActivity
import com.calnovo.baseapplication.common.presentation.profile.view.activity.PaymentSummaryActivity
import com.watercolor.artist.R

/** Starts each destination from [activity]. */
class AppNavigatorImpl(private val activity: Activity) : AppNavigator {

    /**
     * Every plain navigation funnels through here, so all of them are started from the wrapped
     * activity.
     */
    private fun open(intent: Intent) = activity.startActivity(intent)

    private fun openPage(title: String, url: String) = open(WebViewActivity.intent(activity, title, url))

    /**
     * Used for destinations with no screen of their own; only the resolved title travels in the
     * intent.
     */
    private fun openDestination(titleRes: Int) = open(DestinationActivity.intent(activity, activity.getString(titleRes)))

    override fun navigateToScreen(title: String, screen: String) = open(ProfileActivity.intent(activity, title, screen))

    /**
     * Passes both strings as extras and lets the caller choose the request code that the result
     * will carry.
     */
    override fun navigateToSignInForResult(sign_in_called_from: String, source_screen: String, requestCode: Int) =
        activity.startActivityForResult(
            Intent(activity, AuthenticationActivity::class.java)
                .putExtra(AuthenticationActivity.EXTRA_SIGN_IN_CALLED_FROM, sign_in_called_from)
                .putExtra(AuthenticationActivity.EXTRA_SOURCE_SCREEN, source_screen),
            requestCode
        )

    /**
     * The extra key is written as a literal here, so it must match the key the payment summary
     * screen reads.
     */
    override fun navigateToPaymentSummary(source_screen: String) = open(
        Intent(activity, PaymentSummaryActivity::class.java)
            .putExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN", source_screen)
    )

    override fun navigateToRestorePurchases() = openDestination(R.string.profile_restore_purchases)

    override fun navigateToGiapMigrationInfo() = openDestination(R.string.giap_migration_info_title)

    override fun navigateToInternationalStore() = openDestination(R.string.profile_store)

    override fun navigateToSyncLibrary() = openDestination(R.string.profile_preferences_library_sync_title)

    override fun navigateToFollowedList(
        collectionStateId: String,
        name: String,
        placeholderType: String,
        forYouFirst: Boolean,
        userId: Int?,
        editable: Boolean
    ) = open(FeaturedListActivity.intent(activity, name))

    override fun navigateToChangePassword() = open(Intent(activity, ChangePasswordActivity::class.java))

    override fun navigateToThirdPartyLibraries() = open(Intent(activity, ThirdPartyLibrariesActivity::class.java))

    override fun navigateToTermsOfService(titleRes: Int, url: String) = openPage(activity.getString(titleRes), url)

    override fun navigateToPrivacyPolicy(titleRes: Int, url: String) = openPage(activity.getString(titleRes), url)

    override fun navigateToCCPA(titleRes: Int, urlRes: Int) = openPage(activity.getString(titleRes), activity.getString(urlRes))

    override fun navigateToDoNotSellMyData(titleRes: Int, urlRes: Int) =
        openPage(activity.getString(titleRes), activity.getString(urlRes))

    override fun navigateToExternalUrl(titleRes: Int, urlRes: Int) =
        openPage(activity.getString(titleRes), activity.getString(urlRes))

    /**
     * withQuery appends the query parameters to the resolved URL before the page opens.
     */
    override fun navigateToContactUsUrl(titleRes: Int, urlRes: Int, queryParams: Map<String, String>) =
        openPage(activity.getString(titleRes), withQuery(activity.getString(urlRes), queryParams))

    override fun navigateToContactUsEmail(emailRes: Int, chooserTitleRes: Int, subjectRes: Int, errorRes: Int, content: String) {
        // SENDTO with a mailto URI limits the handlers to e-mail apps; the subject and body go in
        // as extras.
        val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(emailRes)))
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(subjectRes))
            .putExtra(Intent.EXTRA_TEXT, content)
        // The chooser lets the user pick an app. If no app can handle the intent, startActivity
        // throws, and a long toast shows errorRes instead.
        try {
            open(Intent.createChooser(email, activity.getString(chooserTitleRes)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, errorRes, Toast.LENGTH_LONG).show()
        }
    }

    override fun finishWithResult(resultCode: Int) {
        // The result is set before finish, so the caller receives it when this activity closes.
        activity.setResult(resultCode)
        activity.finish()
    }

    companion object {
        /**
         * Appends each map entry with its value encoded: "help?x=1" with {a to "b c"} gives
         * "help?x=1&a=b%20c". An empty map returns the URL reparsed without changes.
         */
        fun withQuery(url: String, queryParams: Map<String, String>): String =
            queryParams.entries.fold(Uri.parse(url).buildUpon()) { uri, (key, value) -> uri.appendQueryParameter(key, value) }
                .build().toString()
    }
}
