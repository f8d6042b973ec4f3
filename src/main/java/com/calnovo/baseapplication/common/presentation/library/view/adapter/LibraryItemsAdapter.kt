/*
 * Binds LibraryItem rows: the name, a state line, activation from the selection set, and tap and
 * long-press callbacks. The selection set belongs to the caller and is read on every bind, so the
 * caller must notify the adapter after changing it. Assigning items rebinds every row.
 */
package com.calnovo.baseapplication.common.presentation.library.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.common.presentation.library.view.model.LibraryItem
import com.watercolor.artist.R

/** The rows of one library tab; a row is activated while its issue is selected. */
class LibraryItemsAdapter(
    private val selectedIds: Set<Int>,
    private val onClick: (LibraryItem) -> Unit,
    private val onLongClick: (LibraryItem) -> Unit
) : RecyclerView.Adapter<LibraryItemsAdapter.ViewHolder>() {

    var items: List<LibraryItem> = emptyList()
        set(value) {
            field = value
            // A new list replaces the old one completely, so every row is rebound.
            notifyDataSetChanged()
        }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.library_item_name)
        val state: TextView = view.findViewById(R.id.library_item_state)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.library_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.name.text = item.name
        // Shows the publication, then only the flags that are set, joined by " · ". For example, a
        // downloaded and bookmarked issue of publication P reads "P · downloaded · bookmarked" in
        // the localized texts. A null entry is left out.
        holder.state.text = listOfNotNull(
            item.publication,
            context.getString(R.string.library_state_downloaded).takeIf { item.downloaded },
            context.getString(R.string.library_state_archived).takeIf { item.archived },
            context.getString(R.string.library_state_bookmarked).takeIf { item.bookmarked }
        ).joinToString(" · ")
        // Activation is based on the issue id, so a selection still shows correctly after the list
        // is reloaded.
        holder.itemView.isActivated = item.id in selectedIds
        holder.itemView.setOnClickListener { onClick(item) }
        // Returns true to consume the long press, so it does not also count as a tap.
        holder.itemView.setOnLongClickListener {
            onLongClick(item)
            true
        }
    }
}
