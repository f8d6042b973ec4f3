/*
 * What StorefrontPresenter needs from its screen: a context and source screen, row delivery,
 * loading and ghost states, and error reports for the list and for single stories.
 */
package app.common.reader.main.ui.shop.storefront

import android.content.Context
import com.calnovo.baseapplication.common.domain.model.BaseListEntity
import com.calnovo.baseapplication.common.domain.model.StoryEntity

interface StorefrontView {
    fun getSourceScreen(): String
    /**
     * A null context makes the presenter treat the device as offline and skip any navigation.
     */
    fun getViewContext(): Context?
    fun loadStorefrontLists(storefrontEntity: List<BaseListEntity>)
    fun showLoading(loading: Boolean)
    fun hideLoading()
    fun showGhostMode()
    fun onUnexpectedError()
    fun onNetworkError()
    fun showMagazineSubscriptionError()
    fun onGetStoryNetworkError(storyEntity: StoryEntity)
    fun onGetStoryUnexpectedError(storyEntity: StoryEntity)
}
