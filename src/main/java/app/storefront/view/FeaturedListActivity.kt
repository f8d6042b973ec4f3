package app.storefront.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.ListFragment
import app.ui.binding.FeaturedListActivityBinding
import com.watercolor.artist.R

/** A list's title over its items, one row each; up closes it. */
class FeaturedListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FeaturedListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        binding.toolbarContainer.toolbar.apply {
            title = intent.getStringExtra(EXTRA_TITLE)
            setNavigationIcon(R.drawable.ic_navigate_up)
            setNavigationOnClickListener { finish() }
        }
        val list = ListFragment()
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, list).commitNow()
        list.listAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, intent.getStringArrayListExtra(EXTRA_ITEMS).orEmpty())
    }

    companion object {
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_ITEMS = "EXTRA_ITEMS"

        fun intent(context: Context, title: String, items: List<String>): Intent =
            Intent(context, FeaturedListActivity::class.java).putExtra(EXTRA_TITLE, title)
                .putStringArrayListExtra(EXTRA_ITEMS, ArrayList(items))
    }
}
