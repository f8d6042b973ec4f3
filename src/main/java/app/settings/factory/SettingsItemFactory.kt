/*
 * Maps an integer settings type to a SettingsItem holding a localized title, a drawable id and an
 * id, with a fallback item for any unlisted type.
 */
package app.settings.factory

import android.content.res.Resources
import com.watercolor.artist.R

class SettingsItemFactory(val res: Resources) {

    /**
     * For every listed case the third argument repeats the type. Types 1, 5 and 10 pass 0 as the
     * drawable. Unlisted values such as 8 fall to the else branch, which gives a literal title and
     * id 99.
     */
    fun getSettingsItem(type: Int) = when (type) {
        1 ->
            SettingsItem(res.getString(R.string.support_title), 0, 1)
        2 ->
            SettingsItem(res.getString(R.string.faq_s_help_item), R.drawable.help, 2)
        3 ->
            SettingsItem(res.getString(R.string.how_to_navigate_item), R.drawable.navigate, 3)
        4 ->
            SettingsItem(res.getString(R.string.legal_information_item), R.drawable.info, 4)
        5 ->
            SettingsItem(res.getString(R.string.settings_title), 0, 5)
        6 ->
            SettingsItem(res.getString(R.string.preferences_item), R.drawable.preferences, 6)
        7 ->
            SettingsItem(res.getString(R.string.payment_information_item), R.drawable.ic_payment_black_24_px, 7)
        9 ->
            SettingsItem(res.getString(R.string.international_stores_item), R.drawable.ic_store_black_24_px, 9)
        // Appends a fixed version suffix to the localized text instead of reading it at runtime.
        10 -> SettingsItem(res.getString(R.string.powered_by_calnovo_pro) + " v1.47.2", 0, 10)
        // Types 11 and 12 produce the same title and icon and differ only in the id.
        11 ->
            SettingsItem(res.getString(R.string.authentication_sign_in_tab), R.drawable.ic_account_circle_black_24_px, 11)
        12 ->
            SettingsItem(res.getString(R.string.authentication_sign_in_tab), R.drawable.ic_account_circle_black_24_px, 12)
        13 -> SettingsItem(res.getString(R.string.contact_us_item), R.drawable.profile, 13)
        14 -> SettingsItem(res.getString(R.string.auth_restore_purchases_button), R.drawable.ic_baseline_restore_24px, 14)
        15 ->
            SettingsItem(res.getString(R.string.external_url_title), R.drawable.external_url, 15)
        else -> SettingsItem("Unknown SettingsItemFactory type", 0, 99)

    }
}
