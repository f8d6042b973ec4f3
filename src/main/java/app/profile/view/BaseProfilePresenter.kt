/*
 * Calls a profile presenter answers; trackClick takes no properties unless they are given.
 */
package app.profile.view

import android.util.SparseArray

interface BaseProfilePresenter {
    fun onViewCreated()
    fun onRefresh()
    fun trackClick(analyticsAction: Int, properties: SparseArray<String> = SparseArray())
}
