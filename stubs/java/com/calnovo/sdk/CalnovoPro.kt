// Stand-in for the maker's reader SDK (a renderer and download engine): it records
// what the app hands it and answers from that, so the app's own code runs against it.
package com.calnovo.sdk

import android.app.Application
import android.content.Intent
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage

class CalnovoPro private constructor(
    val application: Application,
    val apiConfiguration: CalnovoApiConfiguration,
    val configuration: CalnovoConfiguration
) {
    val engine = Engine()
    val preferences = CalnovoProPreferences()
    val library = Library()

    /** What the reader was last asked to open: the issue id, and the article id when one was named. */
    var openedIssueId: Int? = null
        private set
    var openedArticleId: Int? = null
        private set

    fun openReader(issueId: Int) {
        openedIssueId = issueId
        openedArticleId = null
    }

    fun openArticle(issueId: Int, articleId: Int) {
        openedIssueId = issueId
        openedArticleId = articleId
    }

    /** The download engine: holds the notification intents and the downloads it was asked to cancel. */
    class Engine {
        val pendingIntents = HashMap<String, Intent>()
        val cancelledDownloads = ArrayList<Int>()

        fun setDownloadCompletedPendingIntent(intent: Intent) { pendingIntents["completed"] = intent }
        fun setDownloadErrorPendingIntent(intent: Intent) { pendingIntents["error"] = intent }
        fun setDownloadProgressPendingIntent(intent: Intent) { pendingIntents["progress"] = intent }
        fun setDownloadPausedMobileDataPendingIntent(intent: Intent) { pendingIntents["pausedMobileData"] = intent }
        fun setDownloadPausedNoInternetPendingIntent(intent: Intent) { pendingIntents["pausedNoInternet"] = intent }

        fun cancelDownload(issueId: Int) { cancelledDownloads.add(issueId) }
    }

    /** The user's library: the issues it holds, by id, which of them are downloaded, archived and bookmarked, and whether its sync was stopped. */
    class Library {
        class Issue(val id: Int, val publication: String, val name: String)
        var syncStopped = false
            private set

        val issues = LinkedHashMap<Int, Issue>()
        val downloadedIssues = LinkedHashSet<Int>()
        val archivedIssues = LinkedHashSet<Int>()
        val bookmarkedIssues = LinkedHashSet<Int>()

        fun add(issue: Issue) { issues[issue.id] = issue }
        fun download(issueId: Int) { downloadedIssues.add(issueId) }
        fun archive(issueId: Int) { archivedIssues.add(issueId) }
        fun stopSync() { syncStopped = true }
        fun unarchive(issueId: Int) { archivedIssues.remove(issueId) }

        fun delete(issueId: Int) {
            issues.remove(issueId)
            downloadedIssues.remove(issueId)
            archivedIssues.remove(issueId)
            bookmarkedIssues.remove(issueId)
        }
    }

    companion object {
        private var instance: CalnovoPro? = null

        fun initialize(
            application: Application,
            apiConfiguration: CalnovoApiConfiguration,
            configuration: CalnovoConfiguration,
            firebaseNaturalLanguage: FirebaseNaturalLanguage?
        ) {
            instance = CalnovoPro(application, apiConfiguration, configuration)
        }

        fun sdk(): CalnovoPro = checkNotNull(instance) { "CalnovoPro.initialize has not been called" }
    }
}
