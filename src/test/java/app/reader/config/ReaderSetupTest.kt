/*
 * Checks, under Robolectric, how the reader SDK is set up once the app runs and what its listeners
 * do when called. The launcher test builds the home activity and then reads the SDK's API
 * configuration, trackers, listeners, pending intents and thank-you action. The other tests call
 * the listeners from sdk.configuration directly, without building an activity. They observe each
 * listener's effect in two places: the application's shadow, which records started activities, and
 * trackedEvents, whose last entry is the newest event. The share test builds ReaderSetup itself
 * over a stubbed ConfigurationRepository, so each case fixes its own paywall and key settings.
 */
package app.reader.config

import android.content.Intent
import app.common.data.reader.ReaderConfigurationRepository
import app.common.domain.sharing.SharingRepositoryInteractor
import app.common.presentation.profile.view.ProfileActivity
import app.core.analytics.tracking.events.AnalyticsTracker
import app.core.base.common.presentation.issue.model.IssueRecyclerItem
import app.core.repository.ConfigurationRepository
import app.core.repository.resources.ResourcesRepository
import app.core.repository.user.UserManagerRepository
import app.core.sharing.domain.repository.SharingRepository
import app.trackedEvents
import app.visibleTexts
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.domain.model.external.ArticleInformation
import com.calnovo.sdk.domain.model.external.PreviewArticleInformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.calnovo.sdk.R as SdkR

@RunWith(RobolectricTestRunner::class)
class ReaderSetupTest {
    private val app = RuntimeEnvironment.getApplication() as CalnovoApplication
    /**
     * A getter rather than a stored value, so each read fetches the instance from CalnovoPro.sdk()
     * again instead of keeping one captured when the test object was created.
     */
    private val sdk get() = CalnovoPro.sdk()

    /** The start: also what README's start command runs; it prints what the launcher shows. */
    @Test
    fun launcherStartsTheReader() {
        // setup() drives the activity through create, start and resume, so the checks below see
        // whatever state that startup left in the SDK.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        println("HomeActivity shows: " + visibleTexts(home.window.decorView))

        // The whole API configuration is compared as one value, so a change to any of its text
        // fields, its three numbers or its base address fails here.
        assertEquals(CalnovoApiConfiguration("watercolor-artist-android", "local", 1, 1, 1, "http://localhost:8080/"),
            sdk.apiConfiguration)
        // Exactly one tracker is expected; adding a second one makes this list comparison fail.
        assertEquals(listOf(AnalyticsTracker), sdk.configuration.trackers)
        assertTrue(sdk.configuration.conversionBoxListener is ReaderConversionBoxListener)
        assertTrue(sdk.configuration.paywallConversionButtonListener is PaywallConversionListener)
        // The share listener must exist (the !! throws otherwise) and must have branch off;
        // shareListenerFollowsTheConfiguration shows which settings produce which listener.
        assertFalse(sdk.configuration.shareArticleListener!!.branch)
        val intents = sdk.engine.pendingIntents
        // The profile intent is removed before counting, so the size check covers only the
        // remaining intents: five in all, one for the profile and four others.
        assertEquals(ProfileActivity::class.java.name, intents.remove("pausedMobileData")!!.component!!.className)
        assertEquals(4, intents.size)
        // Each of the four remaining intents must carry the SDK's read tab id; the default 0 means
        // the extra is missing and fails the check.
        intents.values.forEach { assertEquals(SdkR.id.menu_read, it.getIntExtra("TAB_MENU_ID_EXTRA", 0)) }

        // Invoking the thank-you action with the identifier (101, 10) must leave exactly issue 101
        // in the library's archived set.
        sdk.preferences.thankYouAction!!(CalnovoProPreferences.IssueViewIdentifier(101, 10))
        assertEquals(setOf(101), sdk.library.archivedIssues)
    }

    @Test
    fun conversionBoxClickOpensTheProfileAndTracksTheCta() {
        // The event below reports these values as article 7, issue 101 and publication 10, and
        // reports the final true as featured_article=true.
        val article = ArticleInformation(7, 101, 10, "Wet on wet", "Watercolor Artist", true)
        // The last argument true picks the reader as destination, giving EXTRA_OPEN_READER and
        // dest_screen=Issue Reader; false below gives dest_screen=Issue Profile and no such extra.
        sdk.configuration.conversionBoxListener!!.onConversionBoxClicked(app, article, true)
        // nextStartedActivity removes the oldest recorded start from the shadow, so each call
        // consumes one intent.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MagazineProfileActivity::class.java.name, opened.component!!.className)
        // Only the first two fields of the item come from the article (101 and 10); the other
        // three are null.
        assertEquals(IssueRecyclerItem(101, 10, null, null, null), opened.getParcelableExtra<IssueRecyclerItem>("EXTRA_ISSUE_VIEW"))
        assertTrue(opened.getBooleanExtra("EXTRA_OPEN_READER", false))
        // Events are compared as text, with keys in alphabetical order; paywall=false because this
        // click comes from the conversion box, not the paywall button.
        assertEquals("event ClickCTA {article_id=7, article_name=Wet on wet, dest_screen=Issue Reader, featured_article=true, " +
            "issue_id=101, paywall=false, publication_id=10, publication_name=Watercolor Artist, source_screen=Article Reader}",
            trackedEvents().last())

        sdk.configuration.conversionBoxListener!!.onConversionBoxClicked(app, article, false)
        // hasExtra is checked instead of the boolean value, so the extra must be absent, not
        // merely false.
        assertFalse(shadowOf(app).nextStartedActivity.hasExtra("EXTRA_OPEN_READER"))
        assertTrue(trackedEvents().last().contains("dest_screen=Issue Profile"))
    }

    @Test
    fun paywallClickOpensTheProfileWithoutTheReader() {
        // The preview info has no featured flag, and the tracked event reports
        // featured_article=false together with paywall=true.
        sdk.configuration.paywallConversionButtonListener!!
            .onPaywallConversionButtonClicked(app, PreviewArticleInformation(7, 101, 10, "Wet on wet", "Watercolor Artist"))
        val opened: Intent = shadowOf(app).nextStartedActivity
        assertEquals(MagazineProfileActivity::class.java.name, opened.component!!.className)
        assertFalse(opened.hasExtra("EXTRA_OPEN_READER"))
        assertTrue(trackedEvents().last().contains("featured_article=false, issue_id=101, paywall=true"))
    }

    @Test
    fun shareListenerFollowsTheConfiguration() {
        // Builds a fresh ReaderSetup whose configuration fixes the paywall, key and hasBranchIo
        // from the arguments, with offline always on, and returns only its share listener.
        fun listener(paywall: Boolean, key: String, hasBranchIo: Boolean) = ReaderSetup(
            app, UserManagerRepository(app), ReaderConfigurationRepository(),
            object : ConfigurationRepository(app) {
                override fun isPaywallEnabled() = paywall
                override fun isOfflineEnabled() = true
                override fun getBranchIoKey() = key
                override fun hasBranchIo() = hasBranchIo
            },
            ResourcesRepository(app), SharingRepositoryInteractor(SharingRepository(app))
        ).getShareArticleListener()

        // Traced case by case: paywall on, a key and no hasBranchIo give a listener with branch
        // on; an empty key gives branch off; hasBranchIo true gives no listener; paywall off with
        // an empty key also gives none.
        assertTrue(listener(true, "key", false)!!.branch)
        assertFalse(listener(true, "", false)!!.branch)
        assertNull(listener(true, "key", true))
        assertNull(listener(false, "", false))
    }
}
