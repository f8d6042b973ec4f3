/*
 * Keeps one tab fragment at a time in the home container, switched by the bottom navigation; the
 * profile item starts another activity instead. Choosing the shop tab also registers a
 * connectivity receiver that reports to the storefront. Each tab switch and onDestroy unregister
 * it, so at most one receiver is registered. The start tab and the selected subscription come from
 * intent extras, as DeeplinkActivity sets them.
 */
package com.calnovo.baseapplication.common.presentation.home.view.activity

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.common.presentation.profile.view.ProfileActivity
import app.storefront.view.StorefrontFragment
import com.calnovo.baseapplication.common.presentation.common.view.connectivity.ConnectivityReceiver
import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.watercolor.artist.R
import com.calnovo.sdk.R as SdkR

/** The launcher: the read and shop tabs, and the way to the profile. */
class HomeActivity : AppCompatActivity() {

    /**
     * Non-null only while the shop tab is shown.
     */
    private var connectivityReceiver: ConnectivityReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val navigation = findViewById<BottomNavigationView>(R.id.home_navigation)
        // The returned Boolean tells the navigation view whether to mark the item as selected.
        navigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                // Returning false keeps the current tab highlighted while the profile screen
                // opens.
                R.id.menu_profile -> {
                    startActivity(Intent(this, ProfileActivity::class.java))
                    false
                }
                // Library tab; showTab also drops any receiver left from the shop tab.
                SdkR.id.menu_read -> showTab(LibraryFragment())
                R.id.menu_shop -> StorefrontFragment().let { storefront ->
                    showTab(storefront).also {
                        // The storefront refreshes when the connection comes back.
                        connectivityReceiver = ConnectivityReceiver(storefront)
                        // Registered after showTab has run through also, because showTab
                        // unregisters the current receiver and would otherwise remove this one at
                        // once.
                        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
                    }
                }
                else -> true
            }
        }
        // Setting selectedItemId runs the listener above, so the start tab's fragment is committed
        // here; the read tab is the default.
        navigation.selectedItemId = intent.getIntExtra(TAB_MENU_ID_EXTRA, SdkR.id.menu_read)
        // commitNow in showTab has already put the fragment in the container, so it can be found
        // here. When the start tab is not the shop, the safe cast gives null and the subscription
        // is not passed on.
        if (intent.hasExtra(EXTRA_SUBSCRIPTION_SELECTED)) {
            (supportFragmentManager.findFragmentById(R.id.home_container) as? StorefrontFragment)
                ?.onSubscriptionDeeplinkOpened(intent.getIntExtra(EXTRA_SUBSCRIPTION_SELECTED, 0))
        }
    }

    private fun showTab(fragment: Fragment): Boolean {
        // Unregisters before the fragment is replaced, so the outgoing storefront gets no more
        // connection callbacks.
        connectivityReceiver?.let { unregisterReceiver(it) }
        connectivityReceiver = null
        // commitNow applies the change at once, so the fragment can be looked up right after a tab
        // is selected.
        supportFragmentManager.beginTransaction().replace(R.id.home_container, fragment).commitNow()
        return true
    }

    /** Results go on to the tab that is shown. */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the fragment in the container receives the result, after the activity's own
        // handling.
        supportFragmentManager.findFragmentById(R.id.home_container)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Unregisters a receiver still registered by the shop tab before the activity is
        // destroyed.
        connectivityReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    companion object {
        const val TAB_MENU_ID_EXTRA = "TAB_MENU_ID_EXTRA"
        const val EXTRA_SUBSCRIPTION_SELECTED = "EXTRA_SUBSCRIPTION_SELECTED"
    }
}
