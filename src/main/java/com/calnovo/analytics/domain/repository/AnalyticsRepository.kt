package com.calnovo.analytics.domain.repository

import android.util.SparseArray

/** Analytics events whose names and parameter keys are string resource ids. */
interface AnalyticsRepository {
    fun trackClick(action: Int, properties: SparseArray<String> = SparseArray())
    fun trackScreen(section: Int, screen: Int)
    fun trackAddLibraryClick(action: Int, properties: SparseArray<String>)
    fun trackEvent(name: String)
    fun getValue(value: Int): String
}
