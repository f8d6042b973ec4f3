/*
 * Handles the actions of the magazine issue profile screen: opening the reader or an article,
 * cancelling downloads, sharing, loading an issue's table of contents and recommendations, and
 * reporting analytics. Each action goes to the SDK, sharing, newsstand or recommendations
 * collaborator, and many also build a parameter map and send it as an analytics event. Most maps
 * are SparseArrays keyed by string resource ids and sent through the analytics repository. The
 * issue profile open event instead resolves its keys to strings and goes through AnalyticsTracker.
 * Configuration flags gate sharing, the table of contents and Google purchase handling, and a
 * recommendations flag gates recommendation fetching.
 */
package app.magazine.profile

import android.util.SparseArray
import app.core.analytics.tracking.events.AnalyticsTracker
import app.core.api.repository.NewsstandsApiRepository
import app.core.base.common.domain.repository.sdk.SdkRepository
import app.core.base.common.presentation.issue.model.IssueRecyclerItem
import app.core.repository.ConfigurationRepository
import app.core.repository.resources.ResourcesRepository
import app.core.database.repository.NewsstandsDatabaseRepository
import app.core.review.interactor.ReviewInteractor
import app.core.coroutines.CoroutineDispatchers
import app.core.shared.utils.coroutines.launch
import app.core.shared.utils.extensions.isNullOrNullOrEmpty
import app.core.sharing.domain.repository.SharingRepository
import app.core.sharing.model.ShareContent
import com.watercolor.artist.R
import com.calnovo.analytics.domain.repository.AnalyticsRepository
import com.calnovo.api.webservice.model.PromotionType
import com.calnovo.api.webservice.model.request.PurchaseMode
import com.calnovo.api.webservice.model.response.IssueItemDto
import com.calnovo.api.webservice.model.response.SubscriptionDto
import com.calnovo.baseapplication.common.domain.mapper.IssueTocListMapper
import com.calnovo.baseapplication.common.domain.model.CalnovoTocStoryList
import com.calnovo.sdk.R as SdkR

/**
 * All collaborators are injected through the constructor, and the class holds no mutable state of
 * its own, so each call works only from its arguments and these repositories.
 */
class MagazineProfileInteractorImpl(
    private val configurationRepository: ConfigurationRepository,
    private val recommendationsInteractor: RecommendationsInteractor,
    private val calnovoSdkRepository: SdkRepository,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val resourcesRepository: ResourcesRepository,
    private val sharingRepository: SharingRepository,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val newsstandsApiRepository: NewsstandsApiRepository,
    private val reviewInteractor: ReviewInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : MagazineProfileInteractor {

    /**
     * The reader is opened first, then the read click and the recommendation read event are
     * tracked, and a review request comes last. checkoutOut only picks the access type value
     * reported in analytics.
     */
    override suspend fun openReader(issueId: Int, publicationId: Int, checkoutOut: Boolean) {
        calnovoSdkRepository.openReader(issueId)
        trackOpenIssueClickEvent(issueId, publicationId.toString(), checkoutOut)
        trackReadEventYusp(issueId, publicationId)
        // The review request follows both openReader and openArticle, so opening content from this
        // screen is what can lead to a review prompt.
        reviewInteractor.requestReview()
    }

    override suspend fun openArticle(issueId: Int, articleId: Int) {
        calnovoSdkRepository.openArticle(issueId, articleId)
        reviewInteractor.requestReview()
    }

    /**
     * The SDK cancel runs through the launch helper, so this method is not suspending even though
     * the SDK call runs inside a launched block. It uses a newly built CoroutineDispatchers rather
     * than the injected one.
     */
    override fun cancelDownload(issueId: Int) {
        launch({
            calnovoSdkRepository.cancelDownload(issueId)
        }, dispatchers = CoroutineDispatchers())
    }

    override fun shouldHandleGooglePurchase(): Boolean {
        return configurationRepository.handlesGooglePurchase()
    }

    override suspend fun getIssueTocInformationList(issueId: Int): CalnovoTocStoryList? {
        // Without newsstands, this returns null without reading the current newsstand or calling
        // the API.
        if (!configurationRepository.isNewsstandsAvailable())
            return null

        // The TOC request is scoped to the newsstand that is current in the local database, so the
        // same issue id can return different stories per newsstand.
        val newsstandId = newsstandsDatabaseRepository.getCurrentNewsstand().id

        // Asks the API for the issue's table of contents, with 10 passed as the last argument, and
        // the mapper turns the response into the story list.
        val issueTocList = newsstandsApiRepository.getTocStories(
            newsstandId,
            issueId,
            10
        )

        return IssueTocListMapper.transformToIssueTocList(issueTocList)
    }

    override fun shareMagazine(
        magazineId: Int,
        issueName: String,
        publicationId: Int,
        publicationName: String
    ) {
        // When sharing is disabled by configuration, the call does nothing and reports nothing
        // back to the caller.
        if (configurationRepository.isShareEnabled()) {
            sharingRepository.share(
                ShareContent(magazineId, issueName, publicationId, publicationName)
            )
        }
    }

    override fun trackOpenIssueProfileEvent(
        issueId: Int,
        publicationId: Int,
        publicationName: String,
        sourceScreen: String
    ) {
        // Unlike the other events, keys here are resolved to their string values before sending,
        // because AnalyticsTracker takes a map of string keys rather than resource ids.
        val keyMap = hashMapOf<String, String>().apply {
            put(resourcesRepository.getString(R.string.an_param_publication_id), publicationId.toString())
            put(resourcesRepository.getString(SdkR.string.an_param_publication_name), publicationName)
            put(resourcesRepository.getString(R.string.an_param_issue_id), issueId.toString())
            put(resourcesRepository.getString(SdkR.string.an_param_source_screen), sourceScreen)
        }
        AnalyticsTracker.trackEvent(resourcesRepository.getString(R.string.an_event_open_issue_profile), keyMap)
        // Each profile open also reports a recommendation view for the publication.
        trackViewEventYusp(publicationId)
    }

    override fun trackClickPurchase(
        issueId: Int,
        publicationId: Int,
        issueInfo: Int,
        publicationName: String,
        subscriptionDto: SubscriptionDto?,
        frequency: String,
        purchaseMode: PurchaseMode,
        bannerCampaignId: String?,
        sourceScreen: String
    ) {
        // Only single issue and subscription modes are reported; any other purchase mode tracks
        // nothing. issueInfo is forwarded as the product type of the recommendation buy-init
        // event.
        when (purchaseMode) {
            PurchaseMode.SINGLE_ISSUE ->
                trackOnClickSingleIssueEvents(issueId, publicationId, issueInfo, sourceScreen)
            PurchaseMode.SUBSCRIPTION ->
                trackOnClickSubscriptionEvents(
                    issueId,
                    publicationId,
                    issueInfo,
                    subscriptionDto,
                    bannerCampaignId,
                    frequency,
                    sourceScreen
                )
            else -> Unit
        }
    }

    override fun trackClickCheckout(publicationId: Int, issueId: Int, publicationName: String) {
        // This click goes through trackAddLibraryClick instead of trackClick, with publication id,
        // issue id and publication name as parameters.
        val keyMap = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
            put(SdkR.string.an_param_publication_name, publicationName)
        }
        calnovoAnalyticsRepository.trackAddLibraryClick(R.string.an_click_issue_add_library, keyMap)
    }

    override fun trackOpenTocListClickEvent(issueId: Int, publicationId: Int) {
        val keyMap = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
            // The list type value is looked up through the analytics repository, so the "articles"
            // label comes from its resources rather than a literal.
            put(R.string.an_param_list_type, calnovoAnalyticsRepository.getValue(R.string.an_value_issue_profile_list_type_articles))
        }
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_view_all, keyMap)
    }

    override fun trackOpenIssueMoreInfoEvent(issueId: Int, publicationId: Int) {
        val keyMap = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
        }
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_detail_more, keyMap)
    }

    override fun trackStartPurchase() {
        // The event name is a literal string, not a resource id like the other events.
        calnovoAnalyticsRepository.trackEvent("ClickStartPurchase")
    }

    override fun trackClickIssueProfileCard(
        publicationId: Int,
        issueId: Int,
        cardPosition: Int,
        listName: String,
        sourceScreen: String,
        articleId: Int?
    ) {
        val keyMap = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
            // The article id is added only when present, so card clicks that are not on an article
            // carry no article parameter.
            articleId?.also { put(R.string.zsdk_an_param_article_id, it.toString()) }
            put(R.string.an_param_clicked_card_position, cardPosition.toString())
            put(R.string.an_param_clicked_list_name, listName)
            put(SdkR.string.an_param_source_screen, sourceScreen)
        }
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_card, keyMap)
        // The match is case-sensitive: a list named "Recommended issues" triggers the
        // recommendation click with scenario A_ITEM_YMAL and no recommendation id, while
        // "recommended" does not.
        if(listName.contains("Recommended"))
            trackRecClickEventYusp("A_ITEM_YMAL", publicationId, null)
    }

    private fun trackOnClickSingleIssueEvents(
        issueId: Int,
        publicationId: Int,
        issueInfo: Int,
        sourceScreen: String
    ) {
        // The buy-init event gets the issue id here; the subscription path passes null instead.
        trackBuyInitEventYusp(publicationId, issueId, issueInfo)
        val keyMap = SparseArray<String>().apply {
            put(R.string.an_param_issue_id, issueId.toString())
            put(R.string.an_param_publication_id, publicationId.toString())
        }
        // The same map is sent twice. The first click carries only issue and publication ids, then
        // source screen and item type are added, so the purchase click carries all four.
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_buy, keyMap)
        keyMap.apply {
            put(SdkR.string.an_param_source_screen, sourceScreen)
            put(R.string.an_param_item_type, resourcesRepository.getString(R.string.an_param_item_type_single_issue))
        }
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_purchase, keyMap)
    }

    private fun trackOnClickSubscriptionEvents(
        issueId: Int,
        publicationId: Int,
        issueInfo: Int,
        subscriptionDto: SubscriptionDto?,
        bannerCampaignId: String?,
        renewalFrequency: String,
        sourceScreen: String
    ) {
        trackBuyInitEventYusp(publicationId, null, issueInfo)

        val keyMap = SparseArray<String>().apply {
            put(R.string.an_param_issue_id, issueId.toString())
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_item_type, resourcesRepository.getString(R.string.an_param_item_type_subscription))
            put(SdkR.string.an_param_source_screen, sourceScreen)
        }

        // A non-empty banner campaign id takes priority, and in that case no subscription details
        // are added. Only without it is the campaign taken from the first price's coupon, along
        // with name, type, frequency and issue count.
        if (!bannerCampaignId.isNullOrNullOrEmpty()) {
            keyMap.put(SdkR.string.an_param_banner_campaign_id, bannerCampaignId)
        } else {
            subscriptionDto?.let {
                it.prices?.firstOrNull()?.couponDto?.let { coupon ->
                    if (!coupon.campaignCode.isNullOrNullOrEmpty()) {
                        keyMap.put(SdkR.string.an_param_banner_campaign_id, coupon.campaignCode)
                    }
                }
                keyMap.put(SdkR.string.an_param_subscription_name, it.product.name)
                // Type codes map through SubscriptionType, so a product type of 3 is reported as
                // "Time" and any unknown code as "SingleIssue".
                keyMap.put(R.string.an_param_subscription_type, SubscriptionType.getType(it.product.type).name)
                keyMap.put(SdkR.string.an_param_renewal_frequency, renewalFrequency)
                // A null credit count is reported as "1".
                keyMap.put(SdkR.string.an_param_campaign_num_issues, (it.product.credits ?: 1).toString())
            }
        }
        keyMap.put(SdkR.string.an_param_source_screen, sourceScreen)

        // The subscribe click is sent before any promotion type is added, so only the later
        // purchase click can carry the promotion parameter.
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_subscribe, keyMap)

        // A null subscription or a promotion type not listed here adds nothing, and the purchase
        // click is then sent without a promotion parameter.
        when (subscriptionDto?.promotionType) {
            PromotionType.FreeTrialOffer ->
                keyMap.put(
                    R.string.an_param_promotion_type,
                    calnovoAnalyticsRepository.getValue(R.string.an_value_promotion_free_trial)
                )
            PromotionType.SinglePaymentIntroductoryOffer -> {
                keyMap.put(
                    R.string.an_param_promotion_type,
                    calnovoAnalyticsRepository.getValue(R.string.an_value_promotion_single_payment)
                )
            }
            PromotionType.RecurrentPaymentIntroductoryOffer -> {
                keyMap.put(
                    R.string.an_param_promotion_type,
                    calnovoAnalyticsRepository.getValue(R.string.an_value_promotion_recurrent_payment)
                )
            }
            else -> Unit
        }
        // This purchase click reuses the map from the subscribe click, so it carries every
        // parameter set above plus the promotion type when there is one.
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_purchase, keyMap)
    }

    private fun trackOpenIssueClickEvent(
        issueId: Int,
        publicationId: String,
        checkoutOut: Boolean
    ) {
        // publicationId arrives already as a string from openReader; a true checkoutOut reports
        // the checkout access type, and false reports entitlement.
        val keyMap = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId)
            put(R.string.an_param_issue_id, issueId.toString())
            put(R.string.an_param_access_type,
                if (checkoutOut) {
                    calnovoAnalyticsRepository.getValue(R.string.an_value_access_type_checkout)
                } else {
                    calnovoAnalyticsRepository.getValue(R.string.an_value_access_type_entitlement)
                }
            )
        }
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_read, keyMap)
    }

    /**
     * Both ids arrive as strings and are stored as given, without conversion.
     */
    override fun trackOnOpenCategoryClick(issueId: String, publicationId: String) {
        val keyMap = SparseArray<String>().apply {
            put(R.string.an_param_issue_id, issueId)
            put(R.string.an_param_publication_id, publicationId)
        }
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_category, keyMap)
    }

    /**
     * The recommendation tracking helpers below each wrap one recommendations interactor call in
     * the launch helper with the injected dispatchers, so the public tracking methods stay
     * non-suspending.
     */
    private fun trackRecClickEventYusp(scenarioId: String, publicationId: Int, recId: Int?) {
        launch({
            recommendationsInteractor.trackRecClickEvent(scenarioId, publicationId, recId)
        }, dispatchers = coroutineDispatchers)
    }

    private fun trackViewEventYusp(publicationId: Int) {
        launch({
            recommendationsInteractor.trackViewEvent(publicationId)
        }, dispatchers = coroutineDispatchers)
    }

    private fun trackReadEventYusp(issueId: Int, publicationId: Int) {
        launch({
            recommendationsInteractor.trackReadEvent(publicationId, issueId)
        }, dispatchers = coroutineDispatchers)
    }

    private fun trackBuyInitEventYusp(publicationId: Int, issueId: Int?, productType: Int) {
        launch({
            recommendationsInteractor.trackBuyInitEvent(publicationId, issueId, productType)
        }, dispatchers = coroutineDispatchers)
    }

    /**
     * Reports every shown recommendation by publication id only, under the same A_ITEM_YMAL
     * scenario used for fetching and for card clicks.
     */
    override fun trackShowRecommendActionEventYusp(recommendations: List<IssueRecyclerItem>) {
        launch({
            recommendationsInteractor.trackShowRecommendActionEvent("A_ITEM_YMAL", recommendations.map {
                it.publicationId
            })
        }, dispatchers = coroutineDispatchers)
    }

    override suspend fun getRecommendations(issueId: Int): List<IssueItemDto>? {
        // When recommendations are disabled, this returns null without calling the interactor, so
        // callers must handle null separately from an empty list.
        if (!recommendationsInteractor.areRecommendationsEnabled) return null
        // Requests recommendations for the issue with 25 and 1 as the numeric arguments and
        // A_ITEM_YMAL as the scenario.
        return recommendationsInteractor.getRecommendations(issueId, 25, 1, "A_ITEM_YMAL")
    }

    /**
     * The enum constant's name is sent as the subscription type analytics value, so renaming a
     * constant changes the reported data.
     */
    enum class SubscriptionType {
        SingleIssue, Access, Time, Count;

        companion object {
            // Maps the product type code of a subscription to its kind
            fun getType(value: Int) = when(value) {
                2 -> Count
                3 -> Time
                4 -> Access
                else -> SingleIssue
            }
        }
    }
}
