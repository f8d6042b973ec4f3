/*
 * Builds one storefront row: a vertical layout that holds an inflated header above a
 * sideways-scrolling strip of cards. bind sets the header title and wires the header's view-all
 * view to the listener with the list's code, title, type and row position. It then rebuilds the
 * cards from the list items, and each card reports its own index when clicked. bind clears the
 * strip first, so a recycled view can be bound to another list without leftover cards.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.custom

import android.content.Context
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.calnovo.baseapplication.common.domain.model.BaseListEntity
import com.calnovo.baseapplication.common.domain.model.CalnovoBaseRecyclerItem
import com.calnovo.baseapplication.common.domain.model.cardTitle
import com.watercolor.artist.R

/** A titled row of cards with a "view all" link. */
class BaseTitledRecyclerView(context: Context) : LinearLayout(context) {

    /**
     * Receives a view-all click with the list's identity and the row position that was passed to
     * bind.
     */
    interface ViewAllClickListener {
        fun onViewAllClicked(code: String, listTitle: String, listType: String, position: Int)
    }

    private val header = inflate(context, R.layout.storefront_row_header, null)
    /**
     * This is the scroll view's only child, so all cards scroll sideways together.
     */
    private val cards = LinearLayout(context)

    init {
        orientation = VERTICAL
        addView(header)
        addView(HorizontalScrollView(context).apply { addView(cards) })
    }

    fun bind(list: BaseListEntity, position: Int, viewAllClickListener: ViewAllClickListener,
             onCardClick: (View, CalnovoBaseRecyclerItem, Int) -> Unit) {
        header.findViewById<TextView>(R.id.storefront_row_title).text = list.title
        header.findViewById<View>(R.id.storefront_row_view_all).setOnClickListener {
            viewAllClickListener.onViewAllClicked(list.code, list.title, list.type, position)
        }
        // Drops the cards from an earlier bind; without this, rebinding would add to the old
        // cards.
        cards.removeAllViews()
        list.items.forEachIndexed { cardPosition, item ->
            val card = inflate(context, R.layout.storefront_card, null) as TextView
            card.text = item.cardTitle()
            // cardPosition is the index in list.items, so the third item reports 2.
            card.setOnClickListener { onCardClick(it, item, cardPosition) }
            cards.addView(card)
        }
    }
}
