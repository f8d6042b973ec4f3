package app.reader.facade

import app.core.analytics.tracking.events.AnalyticsTracker
import com.calnovo.sdk.CalnovoProPreferences

/** What the application asks of the reader at start. */
interface ReaderFacade {
    fun initializeReader()
    fun setThankYouCallbackAction(action: (issueViewIdentifier: CalnovoProPreferences.IssueViewIdentifier) -> Unit)
    fun addAnalyticTracker(tracker: AnalyticsTracker)
}
