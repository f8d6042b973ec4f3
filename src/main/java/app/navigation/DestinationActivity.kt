/*
 * Serves as a placeholder screen. It takes a title from its launch intent, shows it both as the
 * window title and as the only content, and closes on up.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The one screen for destinations that have no screen of their own: it shows the destination's title. */
class DestinationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(EXTRA_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Reads back the activity title set above, so the text always matches the bar.
        setContentView(TextView(this).apply { text = title })
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_TITLE = "EXTRA_TITLE"

        fun intent(context: Context, title: String): Intent =
            Intent(context, DestinationActivity::class.java).putExtra(EXTRA_TITLE, title)
    }
}
