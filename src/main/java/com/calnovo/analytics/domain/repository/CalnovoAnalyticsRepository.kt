/*
 * Turns the string resource ids of analytics calls into text through the context and hands the
 * results to AnalyticsTracker. Click and library-add clicks take the same path, with their
 * property keys resolved by resolve. trackEvent passes its name unchanged with no properties.
 */
package com.calnovo.analytics.domain.repository

import android.content.Context
import android.util.SparseArray
import app.core.analytics.tracking.events.AnalyticsTracker
import javax.inject.Inject

/** Resolves the string resource ids of an event and hands it to [AnalyticsTracker]. */
class CalnovoAnalyticsRepository @Inject constructor(private val context: Context) : AnalyticsRepository {

    override fun trackClick(action: Int, properties: SparseArray<String>) {
        AnalyticsTracker.trackEvent(getValue(action), resolve(properties))
    }

    override fun trackScreen(section: Int, screen: Int) {
        AnalyticsTracker.trackScreen(getValue(section), getValue(screen))
    }

    override fun trackAddLibraryClick(action: Int, properties: SparseArray<String>) = trackClick(action, properties)

    override fun trackEvent(name: String) {
        AnalyticsTracker.trackEvent(name, emptyMap())
    }

    override fun getValue(value: Int): String = context.getString(value)

    /**
     * Walks the SparseArray by index and turns each id key into its string, keeping the value as
     * it is. For example, {id1 -> "x"} becomes {getString(id1) -> "x"}. If two ids give the same
     * text, the later index wins, and an empty array gives an empty map.
     */
    private fun resolve(properties: SparseArray<String>) =
        (0 until properties.size()).associate { getValue(properties.keyAt(it)) to properties.valueAt(it) }
}
