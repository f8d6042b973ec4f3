package app.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.FeaturedListActivityBinding

/** A titled list of publications (the followed list); up closes it. */
class FeaturedListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FeaturedListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarContainer.toolbar.title = intent.getStringExtra(EXTRA_NAME)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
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
