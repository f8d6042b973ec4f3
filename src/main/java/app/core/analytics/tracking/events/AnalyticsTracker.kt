package app.core.analytics.tracking.events

import android.util.Log
import com.calnovo.sdk.CalnovoConfiguration

/** The app's one analytics tracker; the code names no back end, so each event goes to the log. */
object AnalyticsTracker : CalnovoConfiguration.Tracker {
    private const val TAG = "AnalyticsTracker"

    fun trackScreen(section: String, screen: String) {
        Log.i(TAG, "screen $section/$screen")
    }

    fun trackAction(action: String) {
        Log.i(TAG, "action $action")
    }

    override fun trackEvent(name: String, params: Map<String, String>) {
        Log.i(TAG, "event $name ${params.toSortedMap()}")
    }
}
