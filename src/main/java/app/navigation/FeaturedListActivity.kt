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
        intent.getStringArrayListExtra(EXTRA_ITEMS)?.let { items ->
            val list = ListFragment()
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
        const val EXTRA_COLLECTION_STATE_ID = "EXTRA_COLLECTION_STATE_ID"
        const val EXTRA_PLACEHOLDER_TYPE = "EXTRA_PLACEHOLDER_TYPE"
        const val EXTRA_FOR_YOU_FIRST = "EXTRA_FOR_YOU_FIRST"
        const val EXTRA_USER_ID = "EXTRA_USER_ID"
        const val EXTRA_EDITABLE = "EXTRA_EDITABLE"
        const val EXTRA_ITEMS = "EXTRA_ITEMS"

        fun intent(context: Context, name: String, items: List<String>): Intent =
            Intent(context, FeaturedListActivity::class.java).putExtra(EXTRA_NAME, name)
                .putStringArrayListExtra(EXTRA_ITEMS, ArrayList(items))

        fun intent(
            context: Context,
            name: String,
            collectionStateId: String,
            placeholderType: String,
            forYouFirst: Boolean,
            userId: Int?,
            editable: Boolean
        ): Intent = Intent(context, FeaturedListActivity::class.java)
            .putExtra(EXTRA_NAME, name)
            .putExtra(EXTRA_COLLECTION_STATE_ID, collectionStateId)
            .putExtra(EXTRA_PLACEHOLDER_TYPE, placeholderType)
            .putExtra(EXTRA_FOR_YOU_FIRST, forYouFirst)
            .putExtra(EXTRA_USER_ID, userId)
            .putExtra(EXTRA_EDITABLE, editable)
    }
}
