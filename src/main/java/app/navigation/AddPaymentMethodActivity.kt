/*
 * Shows the add-payment-method form with one of two radio buttons preselected from the payment
 * type in its launch intent. The companion intent function writes that extra, and onCreate reads
 * it.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ActivityAddPaymentMethodBinding
import com.watercolor.artist.R

/** The add-payment-method form, on the payment type it is opened for; it closes on cancel (Back) or up. */
class AddPaymentMethodActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAddPaymentMethodBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.payment_summary_add_payment_method)
        // A missing extra reads as null, which never equals the resource string, so the form falls
        // back to cards.
        val isPaypal = intent.getStringExtra(EXTRA_PAYMENT_METHOD_TYPE) == getString(R.string.an_value_payment_method_type_paypal)
        // Both flags are set from one boolean, so exactly one button starts checked.
        binding.radioPaypal.isChecked = isPaypal
        binding.radioCards.isChecked = !isPaypal
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_PAYMENT_METHOD_TYPE = "EXTRA_PAYMENT_METHOD_TYPE"

        fun intent(context: Context, paymentMethodType: String): Intent =
            Intent(context, AddPaymentMethodActivity::class.java).putExtra(EXTRA_PAYMENT_METHOD_TYPE, paymentMethodType)
    }
}
