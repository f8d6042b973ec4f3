/*
 * Robolectric tests for `PaymentSummaryActivity`, the screen that shows, deletes and replaces the
 * signed-in user's payment method. The test signs a user in through the API and stores it in the
 * user repository. It then opens the screen, which loads that user's payment profile while the
 * progress bar shows. Sign-in must therefore come before `open`, and a user change on an open
 * screen only takes effect on the next load. The fixture accounts differ in stored method: card,
 * PayPal or none. Each test switches accounts to reach a different branch, and reads results as
 * visible texts, view visibility, dialogs and activity results.
 */
package app.payment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.RadioButton
import androidx.appcompat.widget.Toolbar
import app.navigation.AddPaymentMethodActivity
import app.trackedEvents
import app.visibleTexts
import app.waitFor
import com.calnovo.baseapplication.common.presentation.profile.view.activity.PaymentSummaryActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.watercolor.artist.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PaymentSummaryTest {
    private val app = RuntimeEnvironment.getApplication() as CalnovoApplication
    private val api = app.applicationComponent.calnovoApiService()
    private val users = app.applicationComponent.userManagerRepository()

    private fun signIn(email: String) {
        // Every fixture account shares this password. Assigning `user` replaces whoever was signed
        // in before.
        users.user = api.signIn(email, "Secret123")
    }

    /** The screen as the profile list opens it, once its first load has finished. */
    private fun open(): PaymentSummaryActivity = Robolectric.buildActivity(PaymentSummaryActivity::class.java,
        Intent(app, PaymentSummaryActivity::class.java).putExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN", "Profile")
    ).setup().get().also { loaded(it) }

    /**
     * The end of a load, first or repeated, is detected as the progress bar no longer being
     * visible.
     */
    private fun loaded(activity: Activity) = waitFor { !shown(activity, R.id.progress_bar) }

    private fun shown(activity: Activity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * `summary` yields the summary view's visible texts in layout order, so whole lists can be
     * compared.
     */
    private fun summary(activity: Activity) = visibleTexts(activity.findViewById(R.id.payment_summary_view_id))

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    private fun latestDialog() = shadowOf(ShadowAlertDialog.getLatestAlertDialog())

    @Test
    fun cardPaypalAndNoProfileShowTheirViews() {
        signIn("reader@example.com")
        // A card account shows the card type, masked number and billing address, then the Update
        // and Delete buttons.
        assertEquals(listOf("Credit card (Visa)", "Card holder", "Rea Der", "Card number", "**** **** **** 4242",
            "1 Brush Lane", "Springfield", "IL", "US", "Update", "Delete"), summary(open()))

        signIn("zeros@example.com")
        // This account's card number is shown with all four groups masked.
        assertTrue(summary(open()).contains("**** **** **** ****"))

        signIn("paypal@example.com")
        val paypal = open()
        // A PayPal method hides the second row and masks the e-mail after its first letter.
        // Opening the screen logs the Payment Info screen event.
        assertFalse(shown(paypal, R.id.second_row))
        assertEquals(listOf("PayPal", "E-mail address", "p**********@example.com", "2 Easel Road"), summary(paypal).take(4))
        assertTrue(trackedEvents().contains("screen More/Payment Info"))

        signIn("nocard@example.com")
        val none = open()
        // With no stored method the screen shows the add call-to-action instead of the summary.
        assertTrue(shown(none, R.id.payment_method_call_to_action_id))
        assertFalse(shown(none, R.id.payment_summary_view_id))
    }

    @Test
    fun deleteAsksFirstAndRetriesAfterAFailure() {
        signIn("paypal@example.com")
        // For the PayPal account, Delete explains that subscriptions must be cancelled first
        // instead of asking to confirm.
        click(open(), R.id.btn_delete)
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("This payment method pays for auto-renewable subscriptions to Watercolor Artist. " +
            "Cancel them before you delete it.", latestDialog().message)
        // Clearing the recorded dialog makes the next `waitFor` wait for a new dialog instead of
        // matching this one.
        ShadowAlertDialog.reset()

        signIn("reader@example.com")
        val activity = open()
        click(activity, R.id.btn_delete)
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        // For the card account, Delete asks for confirmation and logs the method type with the
        // source screen.
        assertEquals("Delete this payment method?", latestDialog().message)
        assertTrue(trackedEvents().contains("event ClickDeletePaymentMethod {payment_method_type=credit_card, source_screen=Profile}"))
        // Signing out before confirming makes the delete request fail. Once loading ends, the
        // error snackbar shows.
        users.logout()
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        loaded(activity)
        assertTrue(visibleTexts(activity.window.decorView).contains("Something went wrong. Please try again."))

        signIn("reader@example.com")
        // After signing back in, the snackbar's action retries the delete. On success the
        // call-to-action replaces the summary, and the API has no profile left for the user.
        activity.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        waitFor { shown(activity, R.id.payment_method_call_to_action_id) }
        assertFalse(shown(activity, R.id.payment_summary_view_id))
        assertNull(api.getPaymentProfile(users.getUserId()))
    }

    @Test
    fun aLoadFailureShowsTheErrorViewWhoseButtonLoadsAgain() {
        // With nobody signed in the first load fails, and the screen shows the error view instead
        // of the summary.
        val activity = open()
        assertTrue(shown(activity, R.id.error_view_id))
        assertFalse(shown(activity, R.id.payment_summary_view_id))

        signIn("reader@example.com")
        // The error view's button starts a fresh load, which now succeeds for the signed-in user.
        click(activity, R.id.empty_state_view_cta_b)
        loaded(activity)
        assertFalse(shown(activity, R.id.error_view_id))
        assertTrue(summary(activity).contains("Rea Der"))
    }

    @Test
    fun updateOpensItsScreenAndAnOkResultReloadsAndIsReturned() {
        signIn("paypal@example.com")
        val activity = open()
        // Update starts the add-method form for result with request code 1003. The form preselects
        // PayPal because that is the current method.
        click(activity, R.id.btn_update)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1003, started.requestCode)
        val form = Robolectric.buildActivity(AddPaymentMethodActivity::class.java, started.intent).setup().get()
        assertTrue(form.findViewById<RadioButton>(R.id.radio_paypal).isChecked)
        form.onSupportNavigateUp()
        assertTrue(form.isFinishing)

        // An OK result from the form triggers a reload at once, so the progress bar is visible
        // before `loaded` waits it out.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertTrue(shown(activity, R.id.progress_bar))
        loaded(activity)
        assertTrue(summary(activity).contains("p**********@example.com"))
        click(activity, R.id.btn_update)
        // A later cancelled update does not undo the earlier OK. Leaving with Back still returns
        // `RESULT_OK`.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        signIn("nocard@example.com")
        val other = open()
        // The add button logs its click event and starts the form for result. A cancelled form
        // leaves nothing to report.
        click(other, R.id.add_payment_button)
        assertTrue(trackedEvents().contains("event ClickAddPaymentMethod {source_screen=Profile}"))
        val add = shadowOf(other).nextStartedActivityForResult
        shadowOf(other).receiveResult(add.intent, Activity.RESULT_CANCELED, null)
        val toolbar = other.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ImageButton>().single().performClick()
        assertTrue(other.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).resultCode)
    }
}
