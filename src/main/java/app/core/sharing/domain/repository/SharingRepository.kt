/*
 * All three entry points end in shareText, which wraps the text in a plain-text ACTION_SEND and
 * opens a chooser titled by share_title.
 */
package app.core.sharing.domain.repository

import android.content.Context
import android.content.Intent
import app.core.sharing.model.ShareContent
import app.sharing.listener.ShareArticleListener
import com.watercolor.artist.R
import javax.inject.Inject

/** Shares text through the system's ACTION_SEND chooser. */
class SharingRepository @Inject constructor(private val context: Context) {

    /**
     * Issue "May" of publication "Art Weekly" shares the text "May - Art Weekly".
     */
    fun share(content: ShareContent) = shareText("${content.issueName} - ${content.publicationName}")

    fun createBranchListener() = ShareArticleListener(true, ::shareText)

    fun createDefaultListener() = ShareArticleListener(false, ::shareText)

    private fun shareText(text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an activity.
        context.startActivity(
            Intent.createChooser(send, context.getString(R.string.share_title)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
