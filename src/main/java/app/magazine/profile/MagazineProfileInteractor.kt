/*
 * Declares the issue profile's contract. Suspending calls open the reader or an article and fetch
 * the table of contents or recommendations. Plain calls cancel a download, share and record
 * analytics. Suspending members must be called from a coroutine.
 */
package app.magazine.profile

import app.core.base.common.presentation.issue.model.IssueRecyclerItem
import com.calnovo.api.webservice.model.request.PurchaseMode
import com.calnovo.api.webservice.model.response.IssueItemDto
import com.calnovo.api.webservice.model.response.SubscriptionDto
import com.calnovo.baseapplication.common.domain.model.CalnovoTocStoryList

/** What the issue profile does: open, share, list and track. */
interface MagazineProfileInteractor {
    suspend fun openReader(issueId: Int, publicationId: Int, checkoutOut: Boolean)
    suspend fun openArticle(issueId: Int, articleId: Int)
    fun cancelDownload(issueId: Int)
    fun shouldHandleGooglePurchase(): Boolean
    /**
     * The result is nullable, so callers must handle null before listing stories.
     */
    suspend fun getIssueTocInformationList(issueId: Int): CalnovoTocStoryList?
    fun shareMagazine(magazineId: Int, issueName: String, publicationId: Int, publicationName: String)
    fun trackOpenIssueProfileEvent(issueId: Int, publicationId: Int, publicationName: String, sourceScreen: String)
    /**
     * The subscription and the banner campaign are nullable, so a purchase with neither can still
     * be tracked.
     */
    fun trackClickPurchase(
        issueId: Int, publicationId: Int, issueInfo: Int, publicationName: String, subscriptionDto: SubscriptionDto?,
        frequency: String, purchaseMode: PurchaseMode, bannerCampaignId: String?, sourceScreen: String
    )
    fun trackClickCheckout(publicationId: Int, issueId: Int, publicationName: String)
    fun trackOpenTocListClickEvent(issueId: Int, publicationId: Int)
    fun trackOpenIssueMoreInfoEvent(issueId: Int, publicationId: Int)
    fun trackStartPurchase()
    fun trackClickIssueProfileCard(
        publicationId: Int, issueId: Int, cardPosition: Int, listName: String, sourceScreen: String, articleId: Int?
    )
    /**
     * Unlike the other tracking calls, both ids are strings here, so callers convert numeric ids
     * first.
     */
    fun trackOnOpenCategoryClick(issueId: String, publicationId: String)
    fun trackShowRecommendActionEventYusp(recommendations: List<IssueRecyclerItem>)
    suspend fun getRecommendations(issueId: Int): List<IssueItemDto>?
}
