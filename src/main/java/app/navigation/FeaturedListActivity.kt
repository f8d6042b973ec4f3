/*
 * Shows a title in its own toolbar. When the launch intent carries a string list, it also shows a
 * ListFragment with one row per string. The companion intent function writes both extras.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.ListFragment
import app.ui.binding.FeaturedListActivityBinding
import com.watercolor.artist.R

/** A titled list: the followed publications, or a storefront row's items one per line; up closes it. */
class FeaturedListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FeaturedListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarContainer.toolbar.title = intent.getStringExtra(EXTRA_NAME)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Without the items extra no fragment is added, so the screen shows only the title.
        intent.getStringArrayListExtra(EXTRA_ITEMS)?.let { items ->
            val list = ListFragment()
            // commitNow attaches the fragment synchronously, before its adapter is set on the next
            // line.
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, list).commitNow()
            list.listAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, items)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_NAME = "EXTRA_NAME"
        const val EXTRA_ITEMS = "EXTRA_ITEMS"

        /** The list titled [name], with [items] one per line when they are given. */
        fun intent(context: Context, name: String, items: List<String>? = null): Intent =
            Intent(context, FeaturedListActivity::class.java).putExtra(EXTRA_NAME, name)
                .apply { items?.let { putStringArrayListExtra(EXTRA_ITEMS, ArrayList(it)) } }
    }
}
