/*
 * Fragments that implement this are told by MultisubscriptionDialog when a purchase completes.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

interface PurchaseListener {
    fun onPurchaseCompleted()
}
