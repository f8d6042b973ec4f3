/*
 * Loads the storefront rows for the user's newsstand and opens the screen that matches each tap.
 * Loading runs on the main-dispatcher scope and fetches on the io dispatcher; each new load
 * cancels the previous one, so only the latest result is kept in lists. openList reads lists later
 * to find a row's cards. Every call that needs a context first asks the view for it and does
 * nothing when it is null.
 */
package app.common.reader.main.ui.shop.storefront

import android.content.Intent
import android.net.Uri
import android.view.View
import app.core.api.repository.NewsstandsApiRepository
import app.core.base.common.domain.repository.sdk.SdkRepository
import app.core.base.common.presentation.issue.model.IssueRecyclerItem
import app.core.coroutines.CoroutineDispatchers
import app.core.repository.user.UserManagerRepository
import app.navigation.FeaturedListActivity
import app.navigation.WebViewActivity
import com.calnovo.api.webservice.model.response.BannerDto
import com.calnovo.api.webservice.model.response.StorefrontListDto
import com.calnovo.baseapplication.common.domain.model.BaseBanner
import com.calnovo.baseapplication.common.domain.model.BaseListEntity
import com.calnovo.baseapplication.common.domain.model.CampaignIssueListBannerEntity
import com.calnovo.baseapplication.common.domain.model.CategoryBannerEntity
import com.calnovo.baseapplication.common.domain.model.DeepLinkBannerEntity
import com.calnovo.baseapplication.common.domain.model.IssueListBannerEntity
import com.calnovo.baseapplication.common.domain.model.ProductBannerEntity
import com.calnovo.baseapplication.common.domain.model.StoryEntity
import com.calnovo.baseapplication.common.domain.model.UrlBannerEntity
import com.calnovo.baseapplication.common.domain.model.cardTitle
import com.calnovo.baseapplication.common.presentation.common.view.connectivity.ConnectivityReceiver
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Loads the storefront rows of the user's newsstand and sends each tap where it goes. */
class StorefrontPresenter(
    private val view: StorefrontView,
    private val newsstandsApiRepository: NewsstandsApiRepository,
    private val userManagerRepository: UserManagerRepository,
    private val sdkRepository: SdkRepository,
    private val dispatchers: CoroutineDispatchers
) {
    /**
     * The work starts on main, so view calls are on the UI thread; only the network calls switch
     * to io.
     */
    private val scope = CoroutineScope(dispatchers.main)
    /**
     * The most recent load; kept so a refresh or a cancel can stop it.
     */
    private var loading: Job? = null
    /**
     * The last successfully loaded rows; it stays empty until a load succeeds and keeps the old
     * rows if a later load fails.
     */
    private var lists: List<BaseListEntity> = emptyList()

    /**
     * The ghost placeholders are shown only for the first load, not on swipe-to-refresh.
     */
    fun loadStorefront() {
        view.showGhostMode()
        load()
    }

    fun onSwipedToRefresh() = load()

    fun onLoadingCancelled() {
        loading?.cancel()
        view.hideLoading()
    }

    /**
     * No context counts as offline.
     */
    private fun isOnline() = view.getViewContext()?.let { ConnectivityReceiver.isConnected(it) } == true

    private fun load() {
        // Cancelling first stops an older fetch from overwriting newer rows.
        loading?.cancel()
        loading = scope.launch {
            // The offline check runs inside the coroutine, at start, so it reflects the state when
            // the load begins.
            if (!isOnline()) {
                view.hideLoading()
                view.onNetworkError()
                return@launch
            }
            try {
                // The fetch runs on io; mapping to entities and assigning lists happen back on
                // main.
                lists = withContext(dispatchers.io) {
                    newsstandsApiRepository.getStorefront(userManagerRepository.getNewsstandId())
                }.map { it.toEntity() }
                view.loadStorefrontLists(lists)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                view.hideLoading()
                view.onUnexpectedError()
            }
        }
    }

    /**
     * Only the row code and title are used to open the list.
     */
    fun onViewAllClicked(code: String, listTitle: String, listType: String, position: Int) = openList(code, listTitle)

    fun onClickBannerItem(bannerItem: BaseBanner) {
        // Without a context, no banner opens.
        val context = view.getViewContext() ?: return
        when (bannerItem) {
            is CategoryBannerEntity -> openList(bannerItem.targetResource, bannerItem.title)
            is IssueListBannerEntity -> openList(bannerItem.targetResource, bannerItem.title)
            is CampaignIssueListBannerEntity -> openList(bannerItem.targetResource, bannerItem.title)
            is UrlBannerEntity -> context.startActivity(WebViewActivity.intent(context, bannerItem.title, bannerItem.targetResource.orEmpty()))
            is ProductBannerEntity -> newsstandsApiRepository.getIssue(bannerItem.targetResource?.toInt() ?: 0)?.let {
                openIssue(IssueRecyclerItem(it.id, it.publicationId, it.name, it.publicationName, null), view.getSourceScreen())
            }
            is DeepLinkBannerEntity ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(bannerItem.link)).setPackage(context.packageName))
        }
    }

    fun onClickStoryItem(storyEntity: StoryEntity) {
        scope.launch {
            // Offline, the story's network error is reported and nothing is fetched.
            if (!isOnline()) return@launch view.onGetStoryNetworkError(storyEntity)
            try {
                val story = withContext(dispatchers.io) { newsstandsApiRepository.getStory(storyEntity.id) }
                // The loading state is hidden before the article opens.
                view.hideLoading()
                sdkRepository.openArticle(story.issueId, story.id)
            } catch (e: Exception) {
                view.onGetStoryUnexpectedError(storyEntity)
            }
        }
    }

    fun onClickRecommendationItem(view: View, issue: IssueRecyclerItem, sourceScreen: String) = openIssue(issue, sourceScreen)

    fun onClickIssueItem(view: View, issue: IssueRecyclerItem, sourceScreen: String) = openIssue(issue, sourceScreen)

    /**
     * The issue and source screen travel as extras to the magazine profile screen.
     */
    private fun openIssue(issue: IssueRecyclerItem, sourceScreen: String) {
        view.getViewContext()?.let {
            it.startActivity(Intent(it, MagazineProfileActivity::class.java)
                .putExtra(MagazineProfileActivity.EXTRA_ISSUE_VIEW, issue)
                .putExtra(MagazineProfileActivity.EXTRA_SOURCE_SCREEN, sourceScreen))
        }
    }

    /** The featured-list screen with the cards of the row whose code is [code]. */
    private fun openList(code: String?, title: String) {
        val context = view.getViewContext() ?: return
        // Example: if no loaded row has this code, items is empty; a card with no title
        // contributes "".
        val items = lists.firstOrNull { it.code == code }?.items.orEmpty().map { it.cardTitle().orEmpty() }
        context.startActivity(FeaturedListActivity.intent(context, title, items))
    }

    /**
     * "banner" rows use banners, "article" rows use stories, and any other type, including an
     * unknown one, is read as issues.
     */
    private fun StorefrontListDto.toEntity() = BaseListEntity(code, title, type, when (type) {
        "banner" -> banners.map { it.toBanner() }
        "article" -> stories.map { StoryEntity(it.id, it.issueId, it.publicationId, it.title) }
        else -> issues.map { IssueRecyclerItem(it.id, it.publicationId, it.name, it.publicationName, null) }
    })

    /**
     * Any kind not listed falls to a deep-link banner, with a missing destScreen becoming "".
     */
    private fun BannerDto.toBanner(): BaseBanner = when (kind) {
        "category" -> CategoryBannerEntity(id, title, target)
        "issueList" -> IssueListBannerEntity(id, title, target)
        "campaignIssueList" -> CampaignIssueListBannerEntity(id, title, target, campaignCode)
        "url" -> UrlBannerEntity(id, title, target)
        "product" -> ProductBannerEntity(id, title, target)
        else -> DeepLinkBannerEntity(id, title, destScreen.orEmpty(), target)
    }
}
