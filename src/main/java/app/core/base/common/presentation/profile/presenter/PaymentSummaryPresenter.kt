/*
 * Every request goes through request(), which hands the call to runTask with the injected
 * dispatchers and splits failures into network errors (IOException) and unexpected ones, each
 * mapped to its own view callback. fetchUserPaymentProfile shows either the saved method or the
 * call to action; fetchAutoRenewableSubscriptions chooses between the delete confirmation and the
 * subscription alert; deletePaymentMethod does the deletion. The activity is used only to start
 * the update screen for a result.
 */
package app.core.base.common.presentation.profile.presenter

import android.app.Activity
import app.core.analytics.tracking.events.AnalyticsTracker
import app.core.base.common.presentation.profile.model.UserPaymentProfile
import app.core.coroutines.CoroutineDispatchers
import app.core.repository.user.UserManagerRepository
import app.navigation.AddPaymentMethodActivity
import com.calnovo.api.CalnovoApiService
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import core.presentation.base.presenter.BasePresenter
import java.io.IOException
import javax.inject.Inject

/** Loads, deletes and opens the update of the signed-in user's payment method through the API. */
class PaymentSummaryPresenter @Inject constructor(
    private val view: PaymentSummaryView,
    private val activity: Activity,
    private val userManagerRepository: UserManagerRepository,
    private val apiService: CalnovoApiService,
    private val dispatchers: CoroutineDispatchers
) : BasePresenter(), BaseActivity.Presenter {

    /** Runs [call] in the background; an IOException is a network error, any other failure an unexpected one. */
    private fun <T> request(call: () -> T, onResult: (T) -> Unit, onNetworkError: () -> Unit, onUnexpectedError: () -> Unit) =
        runTask({ call() }, onResult, { if (it is IOException) onNetworkError() else onUnexpectedError() }, dispatchers)

    /**
     * Shows loading first, and each of the three outcomes hides it before reporting; a null
     * profile means none is saved, so the view gets the call to action instead of a profile.
     */
    fun fetchUserPaymentProfile() {
        view.showLoading(true)
        request({ apiService.getPaymentProfile(userManagerRepository.getUserId()) }, { profile ->
            view.hideLoading()
            if (profile == null) {
                view.showPaymentMethodCallToAction()
            } else {
                // with(profile) lets the fields be named bare; they are passed by position, so the
                // order must match UserPaymentProfile's parameters.
                view.onPaymentProfileReceived(with(profile) {
                    UserPaymentProfile(id, provider, firstName, lastName, last4, emailPaypal, address, city,
                        provinceCode, countryCode)
                })
            }
        }, { view.hideLoading(); view.onNetworkError() }, { view.hideLoading(); view.onUnexpectedError() })
    }

    /** A method that pays for auto-renewable subscriptions is not deleted: the view is told to explain why. */
    fun fetchAutoRenewableSubscriptions() {
        request({ apiService.getAutoRenewableSubscriptions(userManagerRepository.getUserId()) }, {
            // An empty list lets the user go on to confirm deletion; any entry shows the alert
            // instead. This check shows no loading indicator.
            if (it.isEmpty()) view.showDeleteConfirmationDialog() else view.showAutoRenewableSubscriptionAlert()
        }, view::onNetworkError, view::onUnexpectedError)
    }

    /** The server deletes by id; the type (PayPal or card) is not needed for it. */
    @Suppress("UNUSED_PARAMETER")
    fun deletePaymentMethod(paymentProfileId: Long, paymentMethodType: String) {
        view.showLoading(true)
        // Errors here go to the delete-specific callbacks rather than the load ones.
        request({ apiService.deletePaymentProfile(userManagerRepository.getUserId(), paymentProfileId) },
            { view.hideLoading(); view.onPaymentMethodDeleted() },
            { view.hideLoading(); view.onDeletePaymentMethodNetworkError() },
            { view.hideLoading(); view.onDeletePaymentMethodUnexpectedError() })
    }

    /**
     * Logs the action, then opens the add-payment screen for the given type; its result returns to
     * the activity's onActivityResult with REQUEST_UPDATE_PAYMENT_INFO.
     */
    fun navigateToUpdatePaymentInfo(action: String, sourceScreen: String, paymentMethodType: String) {
        AnalyticsTracker.trackAction(action)
        activity.startActivityForResult(AddPaymentMethodActivity.intent(activity, paymentMethodType),
            REQUEST_UPDATE_PAYMENT_INFO)
    }

    /**
     * payment_method_type is added only for a non-empty type: trackClickPaymentMethod("e",
     * "summary") sends just source_screen=summary.
     */
    fun trackClickPaymentMethod(event: String, sourceScreen: String, paymentMethodType: String = "") {
        val params = mutableMapOf("source_screen" to sourceScreen)
        if (paymentMethodType.isNotEmpty()) params["payment_method_type"] = paymentMethodType
        AnalyticsTracker.trackEvent(event, params)
    }

    override fun onDestroy() = cancelTasks()

    companion object {
        // The request code to match when the update screen returns.
        const val REQUEST_UPDATE_PAYMENT_INFO = 1003
    }
}
