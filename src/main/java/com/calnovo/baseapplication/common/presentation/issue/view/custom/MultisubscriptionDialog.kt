/*
 * Builds a single-choice alert of the subscription offers for the user's newsstand, with the offer
 * whose id matches the argument checked. The positive button's listener is set in the show
 * listener, replacing the default one, so a click does not close the dialog. After a completed
 * purchase, every PurchaseListener among the parent manager's fragments is told; otherwise a toast
 * is shown.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.core.base.common.presentation.issue.model.IssueRecyclerItem
import com.android.vending.billing.Billing
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.watercolor.artist.R

/** The newsstand's subscriptions to choose from, one preselected; buying goes through the store's billing. */
class MultisubscriptionDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val component = (requireActivity().application as CalnovoApplication).applicationComponent
        val offers = component.newsstandsApiRepository()
            .getSubscriptionOffers(component.userManagerRepository().getNewsstandId())
        // Gives -1 when no offer has that id, which leaves nothing checked. Each row the user
        // picks then updates chosen.
        var chosen = offers.indexOfFirst { it.id == requireArguments().getInt(SELECTED_SUBSCRIPTION) }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.subscriptions_title)
            .setSingleChoiceItems(offers.map { it.name }.toTypedArray(), chosen) { _, which -> chosen = which }
            .setPositiveButton(R.string.subscribe, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // When chosen is negative, no purchase is tried and the toast shows. The dialog
                // stays open in both cases until dismissDialog or another dismiss closes it.
                if (chosen >= 0 && Billing.purchase(offers[chosen].productId)) {
                    parentFragmentManager.fragments.filterIsInstance<PurchaseListener>().forEach { it.onPurchaseCompleted() }
                } else {
                    Toast.makeText(requireContext(), R.string.purchase_not_completed, Toast.LENGTH_LONG).show()
                }
            }
        }
        return dialog
    }

    fun dismissDialog() = dismiss()

    companion object {
        const val TAG = "MultisubscriptionDialog"
        private const val SELECTED_SUBSCRIPTION = "selected_subscription"

        // The selected id is stored in the arguments, which onCreateDialog reads, so it is still
        // there when the fragment is recreated.
        fun newInstance(issue: IssueRecyclerItem?, selectedSubscription: Int, bannerCampaignId: String?, sourceScreen: String?) =
            MultisubscriptionDialog().apply { arguments = bundleOf(SELECTED_SUBSCRIPTION to selectedSubscription) }
    }
}
