/*
 * Shows an issue's profile from a required IssueRecyclerItem extra. When EXTRA_OPEN_READER is set,
 * it only launches the reader and finishes without setting a layout. The name and publication come
 * from the item, falling back to the issue cached by the newsstands repository. The table of
 * contents and recommendations load in one coroutine on a main scope that onDestroy cancels, and
 * each row is added through addRow. Tapping a recommendation starts a new instance of this
 * activity for that issue.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.core.base.common.presentation.issue.model.IssueRecyclerItem
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.watercolor.artist.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** An issue's profile: its contents, recommendations, and read, share and cancel-download actions. */
class MagazineProfileActivity : AppCompatActivity() {

    /**
     * MainScope runs on the main thread, so the coroutine bodies can touch views directly;
     * onDestroy cancels it.
     */
    private val scope = MainScope()
    /**
     * Lazy, so the application is read only when first used, after the activity is attached.
     */
    private val component by lazy { (application as CalnovoApplication).applicationComponent }
    private val interactor by lazy { component.magazineProfileInteractor() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The issue extra is required; the !! throws when it is missing.
        val item = intent.getParcelableExtra<IssueRecyclerItem>(EXTRA_ISSUE_VIEW)!!
        if (intent.getBooleanExtra(EXTRA_OPEN_READER, false)) {
            // The launch is queued on the scope before finish, and the scope stays active until
            // onDestroy cancels it.
            scope.launch { interactor.openReader(item.issueId, item.publicationId, false) }
            finish()
            return
        }
        setContentView(R.layout.activity_magazine_profile)
        val issue = component.newsstandsApiRepository().getIssue(item.issueId)
        // The item's values come first. For example, a null name with a cached issue called X
        // gives X, and with no cached issue it gives an empty string.
        val name = item.name ?: issue?.name.orEmpty()
        val publicationName = item.publicationName ?: issue?.publicationName.orEmpty()
        title = name
        findViewById<TextView>(R.id.magazine_profile_publication).text = publicationName
        findViewById<View>(R.id.magazine_profile_read).setOnClickListener {
            scope.launch { interactor.openReader(item.issueId, item.publicationId, false) }
        }
        findViewById<View>(R.id.magazine_profile_share).setOnClickListener {
            interactor.shareMagazine(item.issueId, name, item.publicationId, publicationName)
        }
        findViewById<View>(R.id.magazine_profile_cancel_download).setOnClickListener {
            interactor.cancelDownload(item.issueId)
        }
        // When no source screen is passed, the article reader screen name is used.
        interactor.trackOpenIssueProfileEvent(
            item.issueId, item.publicationId, publicationName,
            intent.getStringExtra(EXTRA_SOURCE_SCREEN) ?: getString(R.string.an_screen_article_reader)
        )
        scope.launch {
            // A null table of contents adds no rows, but the recommendations still load afterwards
            // in the same coroutine.
            interactor.getIssueTocInformationList(item.issueId)?.stories?.forEach { story ->
                addRow(R.id.magazine_profile_toc, story.title) {
                    scope.launch { interactor.openArticle(item.issueId, story.id) }
                }
            }
            // Each result is rebuilt as an IssueRecyclerItem so it can be passed as
            // EXTRA_ISSUE_VIEW to a new profile.
            val recommendations = interactor.getRecommendations(item.issueId)
                ?.map { IssueRecyclerItem(it.id, it.publicationId, it.name, it.publicationName, null) }
            // Null hides the section title and ends the coroutine before tracking. An empty list
            // keeps the title, adds no rows and is still tracked.
            if (recommendations == null) {
                findViewById<View>(R.id.magazine_profile_recommended_title).visibility = View.GONE
                return@launch
            }
            recommendations.forEach { recommended ->
                addRow(R.id.magazine_profile_recommendations, "${recommended.name} - ${recommended.publicationName}") {
                    startActivity(Intent(this@MagazineProfileActivity, MagazineProfileActivity::class.java)
                        .putExtra(EXTRA_ISSUE_VIEW, recommended))
                }
            }
            // The event is logged only after every recommendation row has been added.
            interactor.trackShowRecommendActionEventYusp(recommendations)
        }
    }

    private fun addRow(listId: Int, text: String, onClick: () -> Unit) {
        // The list is passed as parent for layout params but the row is not attached; addView
        // attaches it. The row layout's root must be a TextView, or the cast throws.
        val row = layoutInflater.inflate(R.layout.magazine_profile_row, findViewById<LinearLayout>(listId), false)
        (row as TextView).text = text
        row.setOnClickListener { onClick() }
        findViewById<LinearLayout>(listId).addView(row)
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_ISSUE_VIEW = "EXTRA_ISSUE_VIEW"
        const val EXTRA_OPEN_READER = "EXTRA_OPEN_READER"
        const val EXTRA_SOURCE_SCREEN = "EXTRA_SOURCE_SCREEN"
    }
}
