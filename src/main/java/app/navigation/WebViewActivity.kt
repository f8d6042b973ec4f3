/*
 * Takes a title and a URL from its launch intent, builds a WebView in code as the whole content
 * and loads the URL. The companion intent function writes both extras.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** Shows one web page under a title: terms, privacy, help and other pages the app links to. */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(EXTRA_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing URL extra becomes an empty string rather than null, since loadUrl takes a
        // non-null String.
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty()) })
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_URL = "EXTRA_URL"

        fun intent(context: Context, title: String, url: String): Intent =
            Intent(context, WebViewActivity::class.java).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_URL, url)
    }
}
