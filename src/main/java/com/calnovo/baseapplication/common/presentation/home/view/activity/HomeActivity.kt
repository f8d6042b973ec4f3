package com.calnovo.baseapplication.common.presentation.home.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.common.presentation.profile.view.ProfileActivity
import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.watercolor.artist.R
import com.calnovo.sdk.R as SdkR

/** The launcher: the read and shop tabs, and the way to the profile. */
class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val navigation = findViewById<BottomNavigationView>(R.id.home_navigation)
        navigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.menu_profile -> {
                    startActivity(Intent(this, ProfileActivity::class.java))
                    false
                }
                SdkR.id.menu_read -> showTab(LibraryFragment())
                else -> true
            }
        }
        navigation.selectedItemId = intent.getIntExtra(TAB_MENU_ID_EXTRA, SdkR.id.menu_read)
    }

    private fun showTab(fragment: Fragment): Boolean {
        supportFragmentManager.beginTransaction().replace(R.id.home_container, fragment).commit()
        return true
    }

    companion object {
        const val TAB_MENU_ID_EXTRA = "TAB_MENU_ID_EXTRA"
    }
}
