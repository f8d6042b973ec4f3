// Stand-in for the app store's billing service: every purchase answers unpaid,
// unless a test's own call sets [paid].
package com.android.vending.billing

object Billing {
    var paid = false

    fun purchase(productId: String): Boolean = paid
}
