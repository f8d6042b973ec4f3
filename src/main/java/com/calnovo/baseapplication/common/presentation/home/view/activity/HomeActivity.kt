package com.calnovo.baseapplication.common.presentation.home.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.common.presentation.profile.view.ProfileActivity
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
            if (item.itemId == R.id.menu_profile) {
                startActivity(Intent(this, ProfileActivity::class.java))
                false
            } else {
                true
            }
        }
        navigation.selectedItemId = intent.getIntExtra(TAB_MENU_ID_EXTRA, SdkR.id.menu_read)
    }

    companion object {
        const val TAB_MENU_ID_EXTRA = "TAB_MENU_ID_EXTRA"
    }
}
