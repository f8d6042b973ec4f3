package app.common.reader.main.ui.shop.storefront.adapter.listener

import android.view.View
import com.calnovo.baseapplication.common.domain.model.BaseBanner
import com.calnovo.baseapplication.common.domain.model.CalnovoBaseRecyclerItem

/** Taps on a storefront row's cards: issues and stories with their row, banners on their own. */
interface RecyclerItemClickListener {
    fun onClickRecyclerItem(view: View, calnovoBaseRecyclerItem: CalnovoBaseRecyclerItem, listCode: String, position: Int,
                            listType: String, listTitle: String)

    fun onBannerClickedListener(bannerItem: BaseBanner)
}
