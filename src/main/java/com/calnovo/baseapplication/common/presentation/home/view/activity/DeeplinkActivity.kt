/*
 * Pass-through activity that reads the subscription deep link, starts the home screen on the shop
 * tab with the selected subscription, and finishes at once.
 */
package com.calnovo.baseapplication.common.presentation.home.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.DeeplinkActivityBinding
import com.watercolor.artist.R

/** Opens the subscription deep link (watercolorartist://subscription?selected=ID) in the shop tab. */
class DeeplinkActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(DeeplinkActivityBinding.inflate(layoutInflater).root)
        // A missing or non-numeric selected value becomes 0. For example, selected=12 gives 12 and
        // selected=abc gives 0. The subscription extra is always put, so HomeActivity always finds
        // it.
        startActivity(Intent(this, HomeActivity::class.java)
            .putExtra(HomeActivity.TAB_MENU_ID_EXTRA, R.id.menu_shop)
            .putExtra(HomeActivity.EXTRA_SUBSCRIPTION_SELECTED,
                intent.data?.getQueryParameter("selected")?.toIntOrNull() ?: 0))
        finish()
    }
}
