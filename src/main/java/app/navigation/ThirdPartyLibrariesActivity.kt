/*
 * Builds a scrolling list in code from two parallel string-array resources, inflating one row per
 * name and licence pair.
 */
package app.navigation

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ThirdPartyLibraryItemBinding
import com.watercolor.artist.R

/** The third-party libraries the app uses, each with its licence; up closes it. */
class ThirdPartyLibrariesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.profile_about_third_party_libraries)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val names = resources.getStringArray(R.array.third_party_library_names)
        val licenses = resources.getStringArray(R.array.third_party_library_licenses)
        // zip pairs the arrays by index and stops at the shorter one, so 5 names and 4 licences
        // give 4 rows.
        names.zip(licenses).forEach { (name, license) ->
            val row = ThirdPartyLibraryItemBinding.inflate(layoutInflater, list, true)
            row.viewThirdPartyLibraryItemNameTv.text = name
            row.viewThirdPartyLibraryItemLicenseTv.text = license
        }
        // A ScrollView takes one child, so the rows sit in the single LinearLayout.
        setContentView(ScrollView(this).apply { addView(list) })
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
