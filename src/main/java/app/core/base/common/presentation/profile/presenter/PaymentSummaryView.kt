/*
 * Callbacks the presenter calls on the screen; load and delete failures have separate error
 * methods, and both requests that show loading call hideLoading in every outcome.
 */
package app.core.base.common.presentation.profile.presenter

import app.core.base.common.presentation.profile.model.UserPaymentProfile

interface PaymentSummaryView {
    fun showLoading(isLoading: Boolean)
    fun hideLoading()
    fun onPaymentProfileReceived(profile: UserPaymentProfile?)
    fun showPaymentMethodCallToAction()
    fun onNetworkError()
    fun onUnexpectedError()
    fun showAutoRenewableSubscriptionAlert()
    fun showDeleteConfirmationDialog()
    fun onPaymentMethodDeleted()
    fun onDeletePaymentMethodNetworkError()
    fun onDeletePaymentMethodUnexpectedError()
}
