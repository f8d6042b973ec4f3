/*
 * Shows the user's saved payment method and lets them add, edit or delete it, acting as the view
 * for PaymentSummaryPresenter. onCreate injects the presenter, inflates the layout, wires the
 * buttons and asks the presenter for the profile. The callback methods then switch which of four
 * areas is visible: the progress bar, the summary, the add-method call-to-action and the error
 * view. The loaded profile's id and type are kept in fields so that delete, retry and navigation
 * can reuse them. A successful update is remembered and returned as the activity result when the
 * user leaves by Back or Up.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.core.analytics.tracking.events.AnalyticsTracker
import app.core.base.common.presentation.profile.model.UserPaymentProfile
import app.core.base.common.presentation.profile.presenter.PaymentSummaryPresenter
import app.core.base.common.presentation.profile.presenter.PaymentSummaryView
import app.core.base.common.presentation.shared.di.component.PaymentSummaryComponent
import app.core.base.common.presentation.shared.di.module.PaymentSummaryModule
import app.core.base.common.presentation.shared.util.maskEmail
import app.core.base.databinding.ActivityPaymentSummaryBinding
import app.reader.ui.extensions.view.hide
import app.reader.ui.extensions.view.show
import app.common.ui.extensions.view.createSnackbar
import com.google.android.material.snackbar.Snackbar
import com.watercolor.artist.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import com.calnovo.common.presentation.view.CalnovoToolbar
import javax.inject.Inject

class PaymentSummaryActivity : BaseActivity(), PaymentSummaryView {

    /**
     * Assigned only by setupComponent, so nothing may use it before that call in onCreate.
     */
    @Inject
    override lateinit var presenter: PaymentSummaryPresenter

    /**
     * Assigned in onCreate before any view callback can run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityPaymentSummaryBinding

    private lateinit var toolbar: CalnovoToolbar

    /**
     * The delete-failure snackbar is shown only while this is non-null.
     */
    private var rootView: View? = null

    /**
     * Becomes true after a successful update in onActivityResult and is turned into RESULT_OK or
     * RESULT_CANCELED on exit.
     */
    private var isPaymentUpdated = false

    /**
     * Stays empty unless the launching intent carries the source-screen extra; it is passed to
     * navigation and tracking calls.
     */
    private var sourceScreen: String = ""

    /**
     * -1 together with an empty type marks "no method loaded"; every received profile sets both,
     * and a deletion resets both.
     */
    internal var userPaymentProfileId: Long = -1

    internal var userPaymentProfileType = ""

    /**
     * Lazy, so the dialog is built on its first show and the same instance is reused afterwards;
     * the message is formatted with the application name.
     */
    private val renewableSubscriptionsDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.payment_summary_auto_renewable_subscription, getString(R.string.application_name)))
            .setPositiveButton(getString(android.R.string.ok)) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    /**
     * The confirm lambda reads userPaymentProfileId and userPaymentProfileType when it is clicked,
     * not when the dialog is built, so it always deletes the method currently loaded.
     */
    private val deletionDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.payment_summary_delete))
            .setPositiveButton(getString(R.string.confirm)) { _, _ ->
                presenter.deletePaymentMethod(userPaymentProfileId, userPaymentProfileType)
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    /**
     * For example, a successful edit followed by Back yields RESULT_OK, and leaving without one
     * yields RESULT_CANCELED. It must run before the activity finishes, which is why Back and Up
     * call it first.
     */
    private fun returnIfPaymentUpdated() {
        if (isPaymentUpdated) {
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
    }

    private fun setListeners() {
        with(binding) {
            paymentMethodCallToActionId.addPaymentButton.setOnClickListener {
                presenter.navigateToUpdatePaymentInfo("ActionAddPaymentMethod",
                    sourceScreen, userPaymentProfileType)
                presenter.trackClickPaymentMethod("ClickAddPaymentMethod", sourceScreen)
            }

            paymentSummaryViewId.btnUpdate.setOnClickListener {
                presenter.navigateToUpdatePaymentInfo("ActionEditPaymentMethod",
                    sourceScreen, userPaymentProfileType)
            }

            // Delete does not remove anything by itself: it asks the presenter for auto-renewable
            // subscriptions, and the deletion itself runs only from the confirmation dialog or the
            // snackbar retry.
            paymentSummaryViewId.btnDelete.setOnClickListener {
                presenter.fetchAutoRenewableSubscriptions()
                presenter.trackClickPaymentMethod("ClickDeletePaymentMethod",
                    sourceScreen, userPaymentProfileType)
            }

            // The error view's button retries loading the whole profile.
            errorViewId.emptyStateViewCtaB.setOnClickListener {
                presenter.fetchUserPaymentProfile()
            }
        }
    }

    /**
     * Looks the toolbar up in the inflated content, so it must run after setContentView.
     */
    private fun setToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar.with(this)
        toolbar.setUpScrollableWithHiddenTitle(true)
        toolbar.setNavigationEnabled(true)
        toolbar.setTitle(getString(R.string.payment_info_title))
    }

    /**
     * Runs for both PayPal and card profiles, after the provider-specific rows are set.
     */
    private fun setupBillingInfoFields(paymentProfile: UserPaymentProfile) {
        with(binding.paymentSummaryViewId.paymentInformationViewId) {
            tvAddress.text = paymentProfile.address
            tvCity.text = paymentProfile.city
            tvState.text = paymentProfile.provinceCode
            tvCountry.text = paymentProfile.countryCode
        }
    }

    /**
     * Passes this activity to PaymentSummaryModule and injects the presenter field.
     */
    private fun setupComponent() {
        PaymentSummaryComponent.builder().applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .paymentSummaryModule(PaymentSummaryModule(this))
            .build().inject(this)
    }

    /**
     * secondRow is shown again here because the PayPal layout hides it and the same views are
     * reused when a reload returns a card. For example, last4 "1234" is formatted into the
     * card-mask string.
     */
    private fun setupCreditCardFields(paymentProfile: UserPaymentProfile) {
        with(binding.paymentSummaryViewId.paymentInformationViewId) {
            secondRow.show()
            tvPaymentMethod.text =
                getString(R.string.payment_summary_credit_card, paymentProfile.provider)
            tvFirstRowLabel.text = getString(R.string.payment_summary_card_holder)
            tvFirstRowItem.text = "${paymentProfile.firstName} ${paymentProfile.lastName}"
            tvSecondRowLabel.text = getString(R.string.payment_summary_card_number)
            // "0000" as last digits gets the fully masked card text
            when {
                "0000" == paymentProfile.last4 -> tvSecondRowItem.text =
                    getString(R.string.payment_summary_credit_all_card_mask)
                else -> tvSecondRowItem.text =
                    getString(R.string.payment_summary_credit_card_mask, paymentProfile.last4)
            }
        }
    }

    /**
     * The PayPal layout uses a single row, and the email appears only in the masked form from
     * maskEmail.
     */
    private fun setupPaypalFields(paymentProfile: UserPaymentProfile) {
        with(binding.paymentSummaryViewId.paymentInformationViewId) {
            secondRow.hide()
            tvPaymentMethod.text = getString(R.string.payment_info_paypal)
            tvFirstRowLabel.text = getString(R.string.payment_summary_email_address)
            if (paymentProfile.emailPaypal != null) {
                tvFirstRowItem.text = paymentProfile.emailPaypal.orEmpty().maskEmail()
            }
        }
    }

    /**
     * The snackbar is indefinite, and its Retry action repeats the delete with the id and type
     * stored at the moment it is tapped; nothing is shown if rootView or the created snackbar is
     * null.
     */
    private fun showDeletePaymentSnackbarWithMessage(message: String) {
        rootView?.let {
            createSnackbar(message, Snackbar.LENGTH_INDEFINITE, resources.getInteger(R.integer.snackbar_max_lines), null, null)?.apply {
                setAction(getString(R.string.retry)) {
                    presenter.deletePaymentMethod(userPaymentProfileId, userPaymentProfileType)
                }
                show()
            }
        }
    }

    /**
     * Hides both content areas so that only the error view and its retry button remain.
     */
    private fun showErrorView() {
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.hide()
        binding.paymentSummaryViewId.paymentSummaryRoot.hide()
        binding.errorViewId.errorView.show()
    }

    /**
     * This only hides the progress bar and reveals the summary; the call-to-action and error views
     * keep their current state.
     */
    override fun hideLoading() {
        binding.progressBar.hide()
        binding.paymentSummaryViewId.paymentSummaryRoot.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful update reloads the profile and is reported back on exit
        isPaymentUpdated = when (requestCode) {
            PaymentSummaryPresenter.REQUEST_UPDATE_PAYMENT_INFO -> {
                if (resultCode == Activity.RESULT_OK) {
                    presenter.fetchUserPaymentProfile()
                    true
                } else {
                    // Any other outcome keeps the earlier flag, so a successful update still
                    // counts even if a later edit is cancelled.
                    isPaymentUpdated
                }
            }
            else -> isPaymentUpdated
        }
    }

    override fun onBackPressed() {
        returnIfPaymentUpdated()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView = findViewById(android.R.id.content)
        setupComponent()
        binding = ActivityPaymentSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar()
        setListeners()
        presenter.fetchUserPaymentProfile()
        trackScreen()
        // Reading the extra after the listeners are set is fine, because the click lambdas read
        // sourceScreen only when tapped.
        if (intent.hasExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN")) {
            sourceScreen = intent.getStringExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN") ?: ""
        }
    }

    /**
     * Delete failures use a retry snackbar rather than the error view, so the summary stays on
     * screen.
     */
    override fun onDeletePaymentMethodNetworkError() {
        showDeletePaymentSnackbarWithMessage(getString(R.string.network_error))
    }

    override fun onDeletePaymentMethodUnexpectedError() {
        showDeletePaymentSnackbarWithMessage(getString(R.string.unexpected_error))
    }

    /**
     * A network or unexpected error while loading replaces all content with the error view.
     */
    override fun onNetworkError() {
        showErrorView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up records the same result as Back, closes the screen and reports the item as handled.
                returnIfPaymentUpdated()
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * After deletion, add and edit navigation receive an empty type until a new profile is loaded.
     */
    override fun onPaymentMethodDeleted() {
        userPaymentProfileId = -1
        userPaymentProfileType = ""
        binding.paymentSummaryViewId.paymentSummaryRoot.hide()
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.show()
    }

    /**
     * A null profile only hides the call-to-action and error views and leaves the earlier fields
     * as they were. The provider is compared case-insensitively, so "PAYPAL" takes the PayPal
     * branch, and any other provider is treated as a card.
     */
    override fun onPaymentProfileReceived(profile: UserPaymentProfile?) {
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.hide()
        binding.errorViewId.errorView.hide()
        profile?.let {
            userPaymentProfileId = it.id
            if ("PayPal".equals(it.provider, true)) {
                userPaymentProfileType = getString(R.string.an_value_payment_method_type_paypal)
                setupPaypalFields(it)
            } else {
                userPaymentProfileType = getString(R.string.an_value_payment_method_type_creditcard)
                setupCreditCardFields(it)
            }

            setupBillingInfoFields(it)
        }
    }

    override fun onUnexpectedError() {
        showErrorView()
    }

    override fun showAutoRenewableSubscriptionAlert() {
        renewableSubscriptionsDialog.show()
    }

    override fun showDeleteConfirmationDialog() {
        deletionDialog.show()
    }

    /**
     * Hides all three content areas, leaving only the progress bar visible.
     */
    override fun showLoading(isLoading: Boolean) {
        binding.progressBar.show()
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.hide()
        binding.paymentSummaryViewId.paymentSummaryRoot.hide()
        binding.errorViewId.errorView.hide()
    }

    /**
     * Shown when there is no saved method to display, replacing the progress bar and the summary.
     */
    override fun showPaymentMethodCallToAction() {
        binding.progressBar.hide()
        binding.paymentSummaryViewId.paymentSummaryRoot.hide()
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.show()
    }

    /**
     * Always tracks the same pair of names, whatever arguments are passed.
     */
    fun trackScreen(vararg params: String) {
        AnalyticsTracker.trackScreen(
            getString(R.string.an_more),
            getString(R.string.an_payment_info)
        )
    }
}
