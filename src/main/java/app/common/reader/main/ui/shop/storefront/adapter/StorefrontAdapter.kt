/*
 * Row count and contents come straight from the list passed in and are read at each bind, so a
 * change to that list shows only after the matching notify call. Every row has the same view type.
 */
package app.common.reader.main.ui.shop.storefront.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.reader.main.ui.shop.storefront.adapter.listener.RecyclerItemClickListener
import com.calnovo.baseapplication.common.domain.model.BaseBanner
import com.calnovo.baseapplication.common.domain.model.BaseListEntity
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.BaseTitledRecyclerView

/** One titled row per storefront list; card taps go to the item or banner listener with the row's code, title and type. */
class StorefrontAdapter(
    private val context: Context,
    private val lists: ArrayList<BaseListEntity>,
    private val itemClickListener: RecyclerItemClickListener,
    private val viewAllClickListener: BaseTitledRecyclerView.ViewAllClickListener,
    private val bannerClickListener: RecyclerItemClickListener
) : RecyclerView.Adapter<StorefrontAdapter.RowHolder>() {

    /**
     * Keeps the titled row itself, so bind reaches it with no view lookup.
     */
    class RowHolder(val row: BaseTitledRecyclerView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(BaseTitledRecyclerView(context).apply {
        /**
         * Rows fill the list's width and take the height their content needs.
         */
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun getItemCount() = lists.size

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val list = lists[position]
        // The callback captures this position's list, so a tap reports the row the card was bound
        // under; the position the item listener gets is the card's place in the row, not the
        // row's.
        holder.row.bind(list, position, viewAllClickListener) { view, item, cardPosition ->
            if (item is BaseBanner) bannerClickListener.onBannerClickedListener(item)
            else itemClickListener.onClickRecyclerItem(view, item, list.code, cardPosition, list.type, list.title)
        }
    }
}
