package app.common.ui.extensions.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.watercolor.artist.R

/** Grey placeholder rows shown while a list loads. */
class GhostAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        View.inflate(parent.context, R.layout.ghost_row, null)) {}

    override fun getItemCount() = 3

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
}

/** Remembers the list's own adapter, so the ghost rows can stand in for it and give it back. */
fun RecyclerView.initGhostItems() = setTag(R.id.ghost_items_adapter, adapter)

fun RecyclerView.showGhostItems() {
    adapter = GhostAdapter()
}

fun RecyclerView.hideGhostItems() {
    val own = getTag(R.id.ghost_items_adapter) as RecyclerView.Adapter<*>?
    if (adapter !== own) adapter = own
}
