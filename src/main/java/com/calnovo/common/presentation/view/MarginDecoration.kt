/*
 * Adds one fixed margin on every side of each RecyclerView item.
 */
package com.calnovo.common.presentation.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves the given dimension as a margin around each row. */
class MarginDecoration(context: Context, marginRes: Int) : RecyclerView.ItemDecoration() {
    /**
     * Read once, as whole pixels, when the decoration is created.
     */
    private val margin = context.resources.getDimensionPixelSize(marginRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Neighbouring items each add their own margin, so the gap between two items is twice the
        // margin.
        outRect.set(margin, margin, margin, margin)
    }
}
