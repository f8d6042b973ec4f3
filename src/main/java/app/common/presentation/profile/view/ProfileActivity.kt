package app.common.presentation.profile.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.watercolor.artist.R

/** The profile screen. */
class ProfileActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.tab_profile)
    }
}
