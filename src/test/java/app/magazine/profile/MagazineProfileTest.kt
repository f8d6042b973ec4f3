/*
 * Robolectric tests for the magazine profile screen and the interactor that builds its analytics
 * events. `profile` starts `MagazineProfileActivity` for issue 101 of publication 10 and runs the
 * main looper until idle, so the screen's content is in place before any assertion. State shared
 * across steps lives in the application: the tracked-event log read through `trackedEvents()` and
 * the SDK singleton's opened issue, article and cancelled downloads. The event log is never
 * cleared, so assertions look at the newest entries or search the whole log. Events built on other
 * threads are awaited with `waitFor` rather than read straight away.
 */
package app.magazine.profile

import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import app.core.api.repository.NewsstandsApiRepository
import app.core.base.common.domain.repository.sdk.SdkRepository
import app.core.base.common.presentation.issue.model.IssueRecyclerItem
import app.core.coroutines.CoroutineDispatchers
import app.core.database.repository.NewsstandsDatabaseRepository
import app.core.repository.ConfigurationRepository
import app.core.repository.resources.ResourcesRepository
import app.core.repository.user.UserManagerRepository
import app.core.review.interactor.ReviewInteractor
import app.core.sharing.domain.repository.SharingRepository
import app.trackedEvents
import app.waitFor
import com.calnovo.analytics.domain.repository.CalnovoAnalyticsRepository
import com.calnovo.api.CalnovoApiService
import com.calnovo.api.webservice.model.PromotionType
import com.calnovo.api.webservice.model.request.PurchaseMode
import com.calnovo.api.webservice.model.response.CouponDto
import com.calnovo.api.webservice.model.response.PriceDto
import com.calnovo.api.webservice.model.response.ProductDto
import com.calnovo.api.webservice.model.response.SubscriptionDto
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.CalnovoPro
import com.watercolor.artist.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MagazineProfileTest {
    private val app = RuntimeEnvironment.getApplication() as CalnovoApplication
    /**
     * The interactor comes from the application's component graph; only the last test builds an
     * implementation by hand from its constructor.
     */
    private val interactor = app.applicationComponent.magazineProfileInteractor()

    /**
     * `setup()` runs the activity through create, start and resume. Idling the main looper
     * afterwards lets posted work finish first, such as the reader launch or list filling. The
     * open-reader extra is added only when asked for, so its absence is what the list test depends
     * on.
     */
    private fun profile(openReader: Boolean) = Robolectric.buildActivity(MagazineProfileActivity::class.java,
        Intent(app, MagazineProfileActivity::class.java)
            .putExtra("EXTRA_ISSUE_VIEW", IssueRecyclerItem(101, 10, null, null, null))
            .apply { if (openReader) putExtra("EXTRA_OPEN_READER", true) }
    ).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun openReaderExtraOpensTheReader() {
        // With the open-reader extra the screen finishes straight away, after handing issue 101 to
        // the SDK and logging a read click with entitlement access.
        assertTrue(profile(openReader = true).isFinishing)
        assertEquals(101, CalnovoPro.sdk().openedIssueId)
        assertTrue(trackedEvents().any { it.startsWith("event ClickIssueProfileRead {access_type=entitlement, issue_id=101") })
    }

    @Test
    fun profileListsContentsAndRecommendationsAndActs() {
        val activity = profile(openReader = false)
        // The title and the `OpenIssueProfile` event are already in place once `profile` returns.
        assertEquals("Spring 2026", activity.title)
        assertTrue(trackedEvents().any { it.startsWith("event OpenIssueProfile {issue_id=101, publication_id=10") })
        val toc = activity.findViewById<LinearLayout>(R.id.magazine_profile_toc)
        // The table of contents and the recommendations each hold two rows for issue 101.
        assertEquals(2, toc.childCount)
        val recommendations = activity.findViewById<LinearLayout>(R.id.magazine_profile_recommendations)
        assertEquals(2, recommendations.childCount)
        // `RecShow` is logged later than the rest, so the test polls for it before checking the
        // exact text with both publications, 10 and 20.
        waitFor { trackedEvents().any { it.startsWith("event RecShow") } }
        assertTrue(trackedEvents().contains("event RecShow {publications=10,20, scenario=A_ITEM_YMAL}"))

        // The second contents row opens article 1002, which the SDK only records once the looper
        // has run.
        toc.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1002, CalnovoPro.sdk().openedArticleId)
        recommendations.getChildAt(0).performClick()
        // A recommendation tap starts another profile screen, here for issue 102, carried in the
        // same extra that `profile` uses.
        assertEquals(102, shadowOf(activity).nextStartedActivity.getParcelableExtra<IssueRecyclerItem>("EXTRA_ISSUE_VIEW")!!.issueId)
        activity.findViewById<android.view.View>(R.id.magazine_profile_share).performClick()
        // Sharing starts a chooser through the application. The text to share is inside the
        // wrapped intent in `EXTRA_INTENT`, built as "issue title - publication name".
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Spring 2026 - Watercolor Artist", share.getStringExtra(Intent.EXTRA_TEXT))
        activity.findViewById<android.view.View>(R.id.magazine_profile_cancel_download).performClick()
        // The cancellation reaches the engine off the main thread, so the list is polled until it
        // is non-empty and must then hold issue 101 alone.
        waitFor { CalnovoPro.sdk().engine.cancelledDownloads.isNotEmpty() }
        assertEquals(listOf(101), CalnovoPro.sdk().engine.cancelledDownloads)
        activity.findViewById<android.view.View>(R.id.magazine_profile_read).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the read button, the SDK's opened-article id is null.
        assertNull(CalnovoPro.sdk().openedArticleId)
    }

    /** The click events only: the recommendation events arrive from other threads in between. */
    private fun clicks() = trackedEvents().filter { it.startsWith("event Click") }

    /**
     * Each `trackClickPurchase` call adds two click events: a profile-specific one, then
     * `ClickIssuePurchase`. That is why the first is read at `size - 2`. With no campaign
     * argument, `banner_campaign_id` comes from the price's coupon ("SPRING"), and subscription
     * type Time comes from product code 3.
     */
    @Test
    fun otherCallsSendTheEventsTheirCodeBuilds() {
        val subscription = SubscriptionDto(ProductDto("Yearly", 3, null), listOf(PriceDto(9.99, CouponDto("SPRING"))),
            PromotionType.FreeTrialOffer)
        interactor.trackClickPurchase(101, 10, 1, "Watercolor Artist", subscription, "yearly", PurchaseMode.SUBSCRIPTION, null, "Store")
        val events = clicks()
        assertEquals("event ClickIssueProfileSubscribe {banner_campaign_id=SPRING, campaign_num_issues=1, issue_id=101, " +
            "item_type=subscription, publication_id=10, renewal_frequency=yearly, source_screen=Store, " +
            "subscription_name=Yearly, subscription_type=Time}", events[events.size - 2])
        assertTrue(events.last().startsWith("event ClickIssuePurchase {banner_campaign_id=SPRING") &&
            events.last().contains("promotion_type=free_trial"))

        // When a campaign id ("BANNER") is passed, it replaces the coupon, and the event drops the
        // count, frequency, name and type fields.
        interactor.trackClickPurchase(101, 10, 1, "Watercolor Artist", subscription, "yearly", PurchaseMode.SUBSCRIPTION, "BANNER", "Store")
        assertEquals("event ClickIssueProfileSubscribe {banner_campaign_id=BANNER, issue_id=101, item_type=subscription, " +
            "publication_id=10, source_screen=Store}", clicks().let { it[it.size - 2] })

        // Single-issue mode with no subscription sends `ClickIssueProfileBuy` with only the two
        // ids. It then sends `ClickIssuePurchase` with `item_type=single_issue`.
        interactor.trackClickPurchase(101, 10, 1, "Watercolor Artist", null, "", PurchaseMode.SINGLE_ISSUE, null, "Store")
        assertEquals("event ClickIssueProfileBuy {issue_id=101, publication_id=10}", clicks().let { it[it.size - 2] })
        assertEquals("event ClickIssuePurchase {issue_id=101, item_type=single_issue, publication_id=10, source_screen=Store}",
            clicks().last())

        // Each of these six calls adds exactly one click event, in call order, which is why
        // `takeLast(6)` can be compared as a list. `trackStartPurchase` sends an empty map.
        interactor.trackClickCheckout(10, 101, "Watercolor Artist")
        interactor.trackOpenTocListClickEvent(101, 10)
        interactor.trackOpenIssueMoreInfoEvent(101, 10)
        interactor.trackOnOpenCategoryClick("101", "10")
        interactor.trackStartPurchase()
        interactor.trackClickIssueProfileCard(10, 102, 3, "Recommended issues", "Issue Profile", null)
        assertEquals(listOf(
            "event ClickIssueAddLibrary {issue_id=101, publication_id=10, publication_name=Watercolor Artist}",
            "event ClickIssueProfileViewAll {issue_id=101, list_type=articles, publication_id=10}",
            "event ClickIssueDetailMore {issue_id=101, publication_id=10}",
            "event ClickIssueCategory {issue_id=101, publication_id=10}",
            "event ClickStartPurchase {}",
            "event ClickIssueProfileCard {clicked_card_position=3, clicked_list_name=Recommended issues, issue_id=102, " +
                "publication_id=10, source_screen=Issue Profile}"
        ), clicks().takeLast(6))
        // The recommendation click for the card above is logged asynchronously with an empty `rec`
        // value.
        waitFor { trackedEvents().any { it.startsWith("event RecClick") } }
        assertTrue(trackedEvents().contains("event RecClick {publication=10, rec=, scenario=A_ITEM_YMAL}"))
        // With the default configuration the interactor answers false.
        assertEquals(false, interactor.shouldHandleGooglePurchase())
    }

    @Test
    fun subscriptionTypeFollowsTheProductCode() {
        // Product codes 1 to 4 map to SingleIssue, Count, Time and Access in that order. Code 5,
        // outside that range, falls back to SingleIssue.
        assertEquals(listOf(MagazineProfileInteractorImpl.SubscriptionType.SingleIssue,
            MagazineProfileInteractorImpl.SubscriptionType.Count, MagazineProfileInteractorImpl.SubscriptionType.Time,
            MagazineProfileInteractorImpl.SubscriptionType.Access, MagazineProfileInteractorImpl.SubscriptionType.SingleIssue),
            listOf(1, 2, 3, 4, 5).map { MagazineProfileInteractorImpl.SubscriptionType.getType(it) })
    }

    @Test
    fun disabledRecommendationsAndNoNewsstandsGiveNull() = runBlocking {
        val configuration = object : ConfigurationRepository(app) {
            override fun areRecommendationsEnabled() = false
            override fun isNewsstandsAvailable() = false
        }
        val api = CalnovoApiService(app)
        val impl = MagazineProfileInteractorImpl(configuration, RecommendationsInteractor(api, configuration), SdkRepository(),
            CalnovoAnalyticsRepository(app), ResourcesRepository(app), SharingRepository(app),
            NewsstandsDatabaseRepository(api, UserManagerRepository(app)), NewsstandsApiRepository(api), ReviewInteractor(),
            CoroutineDispatchers())
        assertNull(impl.getRecommendations(101))
        assertNull(impl.getIssueTocInformationList(101))
    }
}
