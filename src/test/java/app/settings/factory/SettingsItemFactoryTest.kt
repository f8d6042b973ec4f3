/*
 * Checks that SettingsItemFactory turns a numeric type into a SettingsItem using the app's
 * resources, and that an unknown type falls back to id 99.
 */
package app.settings.factory

import com.watercolor.artist.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsItemFactoryTest {
    private val factory = SettingsItemFactory(RuntimeEnvironment.getApplication().resources)

    @Test
    fun typedItemCarriesItsTitleAndIcon() {
        // Type 7 maps to the payment title and icon, and the number 7 reappears as the item's last
        // field.
        assertEquals(SettingsItem("Payment information", R.drawable.ic_payment_black_24_px, 7), factory.getSettingsItem(7))
    }

    @Test
    fun typeEightIsUnknown() {
        assertEquals(99, factory.getSettingsItem(8).id)
    }
}
