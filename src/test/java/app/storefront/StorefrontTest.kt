/*
 * Drives the shop tab of the home activity under Robolectric against a test API that can be armed
 * to fail, covering loading, error handling, card and banner taps, saved state, a subscription
 * deep link and connectivity refresh. openShop builds a HomeActivity and stores it in home. Every
 * accessor (storefront, list, rows) reads through that field, so openShop must run before them,
 * and calling it again points them at the new activity. loaded waits until the list's ghost
 * placeholder adapter gives way to a non-empty one. rows lays the list out at a fixed size so its
 * children exist, and tapCard clicks a text inside one row and then runs the main looper so the
 * click's effects land.
 */
package app.storefront

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.extensions.view.GhostAdapter
import app.core.base.common.presentation.issue.model.IssueRecyclerItem
import app.navigation.FeaturedListActivity
import app.navigation.WebViewActivity
import app.storefront.view.StorefrontFragment
import app.trackedEvents
import app.visibleTexts
import app.waitFor
import com.android.vending.billing.Billing
import com.calnovo.api.ApiException
import com.calnovo.baseapplication.common.presentation.home.view.activity.DeeplinkActivity
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.common.presentation.issue.view.custom.MultisubscriptionDialog
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.BaseTitledRecyclerView
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.CalnovoPro
import com.google.android.material.snackbar.Snackbar
import com.watercolor.artist.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StorefrontTest {
    private val app = RuntimeEnvironment.getApplication() as CalnovoApplication
    /**
     * Tests arm a failure on this service with failNextRequest just before the action that should
     * run into it.
     */
    private val api = app.applicationComponent.calnovoApiService()
    private lateinit var home: HomeActivity
    /**
     * Looked up on every read, so it follows whichever HomeActivity openShop built last.
     */
    private val storefront get() = home.supportFragmentManager.findFragmentById(R.id.home_container) as StorefrontFragment
    private val list: RecyclerView get() = storefront.binding.recyclerView

    /**
     * Billing.paid is shared state that the subscription test sets to true; resetting it after
     * every test keeps a paid state from carrying into the next one.
     */
    @After
    fun unpay() {
        Billing.paid = false
    }

    /**
     * The default intent selects the shop tab. The method returns the activity controller so that
     * a test can drive later lifecycle steps, as the parcel test does.
     */
    private fun openShop(intent: Intent = Intent(app, HomeActivity::class.java).putExtra(HomeActivity.TAB_MENU_ID_EXTRA, R.id.menu_shop)) =
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup().also { home = it.get() }

    /**
     * The adapter type is checked first, so itemCount is read only after the ghost adapter is
     * gone.
     */
    private fun loaded() = waitFor { list.adapter !is GhostAdapter && list.adapter!!.itemCount > 0 }

    /** The rows as laid out, each as its texts: title, "View all", then its cards. */
    private fun rows(): List<BaseTitledRecyclerView> {
        // A RecyclerView creates child views only once it is measured and laid out; at 1080 by
        // 5000 the four rows all become children, which the row indices 0 to 3 used below rely on.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        // Every child is cast, so a child of any other type fails the test with a
        // ClassCastException.
        return (0 until list.childCount).map { list.getChildAt(it) as BaseTitledRecyclerView }
    }

    private fun tapCard(row: Int, text: String) {
        // Depth-first search that returns the first TextView, in child order, whose text equals
        // the given string; it returns null when nothing matches, which makes the !! below fail.
        fun find(view: View): View? = if (view is TextView && view.text == text) view
            else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(rows()[row])!!.performClick()
        // Idling the main looper runs the work the click posted, such as starting an activity,
        // before the test checks for it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * With a null active network the app sees no connection; this lasts until a network is set
     * again, as the first test does.
     */
    private fun offline() = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

    private fun shows(text: String) = visibleTexts(home.window.decorView).contains(text)

    /**
     * The !! requires the error view to exist already.
     */
    private fun errorMessage() = storefront.errorView!!.findViewById<TextView>(R.id.error_view_message).text.toString()

    /** The error view's retry loads again, showing ghost rows until the lists come. */
    private fun retryFromErrorView() {
        storefront.errorView!!.findViewById<View>(R.id.empty_state_view_cta_b).performClick()
        assertTrue(list.adapter is GhostAdapter)
        // This waits only for the ghost to go, not for items, so it also returns when the reload
        // ends in another error, as the first retry below does.
        waitFor { list.adapter !is GhostAdapter }
    }

    /**
     * Removes and returns the next activity started from home, so each call consumes one intent.
     */
    private fun started() = shadowOf(home).nextStartedActivity

    @Test
    fun loadShowsGhostRowsThenTheListsAndRecoversFromErrors() {
        openShop()
        loaded()
        // The first text of each row is its title, which gives the row order that the indices in
        // the other tests use.
        assertEquals(listOf("Featured", "New issues", "Top stories", "For you"), rows().map { visibleTexts(it).first() })
        // The second row shows its title, the View all link and then its three cards in layout
        // order.
        assertEquals(listOf("New issues", "View all", "Summer 2026", "Spring 2026", "Sketchbook 12"), visibleTexts(rows()[1]))
        // isRefreshing is set the way a pull gesture would set it; the wait below passes once the
        // fragment's refresh turns it off again.
        storefront.binding.swipeRefreshLayout.isRefreshing = true
        storefront.refresh()
        waitFor { !storefront.binding.swipeRefreshLayout.isRefreshing }
        assertEquals(4, list.adapter!!.itemCount)

        // With rows on screen an error comes as a snackbar whose retry loads again; the error view stays hidden.
        api.failNextRequest(ApiException(500, "Server error"))
        storefront.refresh()
        waitFor { shows("Retry") }
        assertEquals(View.GONE, storefront.errorView!!.visibility)

        // With nothing on screen the full error view shows, for the network and for anything unexpected.
        offline()
        // A new HomeActivity is built while offline, so the accessors now point at it and it
        // starts with nothing on screen.
        openShop()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, storefront.errorView!!.visibility)
        assertEquals("No connection. Check your network and try again.", errorMessage())
        // Restores a connected Wi-Fi network so the retries below reach the API.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED))
        // A non-API exception gives the generic message instead of the connection message.
        api.failNextRequest(IllegalStateException("broken"))
        retryFromErrorView()
        assertEquals("Something went wrong. Please try again.", errorMessage())
        // No failure is armed for this retry, so the lists load and the error view hides again.
        retryFromErrorView()
        assertEquals(View.GONE, storefront.errorView!!.visibility)
        assertEquals(4, list.adapter!!.itemCount)
    }

    @Test
    fun cardsOpenTheirIssueOrStoryAndTrackTheClick() {
        openShop()
        loaded()
        // The tapped card is the second card of the New issues row, so clicked_card_position is 1,
        // counting from 0.
        tapCard(1, "Spring 2026")
        val profile = started()
        assertEquals(MagazineProfileActivity::class.java.name, profile.component!!.className)
        assertEquals(101, profile.getParcelableExtra<IssueRecyclerItem>(MagazineProfileActivity.EXTRA_ISSUE_VIEW)!!.issueId)
        // An issue card still sends article_id, with an empty value.
        assertEquals("event ClickStorefrontCard {article_id=, clicked_card_position=1, clicked_card_type=issue, " +
            "clicked_list_name=New issues, issue_id=101, list_id=new_issues, publication_id=10, source_screen=storefront}",
            trackedEvents().last())
        // Row 3 is For you; its cards are tracked as recommendations under the list name
        // Recommended issues, not under the row's title.
        tapCard(3, "Sketchbook 12")
        assertEquals(201, started().getParcelableExtra<IssueRecyclerItem>(MagazineProfileActivity.EXTRA_ISSUE_VIEW)!!.issueId)
        assertTrue(trackedEvents().last().contains("clicked_card_type=recommendation, clicked_list_name=Recommended issues"))

        // Row 2 is Top stories. A story card opens its article through the SDK, and
        // openedArticleId is set only later, hence the wait.
        tapCard(2, "Pen and wash")
        waitFor { CalnovoPro.sdk().openedArticleId != null }
        assertEquals(2001, CalnovoPro.sdk().openedArticleId)
        assertEquals("event ClickStorefrontCard {article_id=2001, clicked_card_position=1, clicked_card_type=article, " +
            "clicked_list_name=Top stories, issue_id=201, list_id=top_stories, publication_id=20, source_screen=storefront}",
            trackedEvents().last())
    }

    @Test
    fun aFailedStoryKeepsItsRetryAndNoLoading() {
        openShop()
        loaded()
        // The armed failure hits the story load started by the tap, not the storefront itself.
        api.failNextRequest(ApiException(503, "Unavailable"))
        tapCard(2, "Wet on wet")
        waitFor { shows("Retry") }
        // Moving the main looper 30 seconds ahead checks that the Retry snackbar does not time out
        // and that no loading dialog is left showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(shows("Retry"))
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        // The snackbar's action retries the story; with no failure armed this time, article 1001
        // opens.
        home.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        waitFor { CalnovoPro.sdk().openedArticleId == 1001 }
        assertEquals(1001, CalnovoPro.sdk().openedArticleId)
    }

    @Test
    fun aLoadedShopSavesItsRowsInAParcel() {
        val controller = openShop()
        loaded()
        val state = Bundle()
        // Takes the activity to stopped and captures its saved state into the bundle.
        controller.pause().stop().saveInstanceState(state)
        val parcel = Parcel.obtain()
        // Writing the bundle into a Parcel flattens its contents, so a saved value that cannot be
        // parcelled throws here; the size check only confirms that something was written.
        parcel.writeBundle(state)
        assertTrue(parcel.dataSize() > 0)
        parcel.recycle()
    }

    @Test
    fun bannersGoWhereTheirKindSaysAndTrackTypeAndDestination() {
        openShop()
        loaded()
        // Taps a banner by title in row 0 (Featured) and returns the intent it started.
        fun tap(title: String): Intent {
            tapCard(0, title)
            return started()
        }
        // A category banner opens the featured list, passing the titles of the New issues row as
        // its items.
        val page = tap("Techniques")
        assertEquals(FeaturedListActivity::class.java.name, page.component!!.className)
        assertEquals(arrayListOf("Summer 2026", "Spring 2026", "Sketchbook 12"), page.getStringArrayListExtra(FeaturedListActivity.EXTRA_ITEMS))
        assertEquals("event ClickBannerTop {banner_dest_screen=new_issues, banner_id=1, banner_type=category}", trackedEvents().last())
        // Only the event of the issue-list banner is checked, not its intent; that event also
        // carries the campaign id.
        tap("Spring sale")
        assertEquals("event ClickBannerTop {banner_campaign_id=SPRING, banner_dest_screen=new_issues, banner_id=3, banner_type=issue_list}",
            trackedEvents().last())
        // A url banner hands its address to WebViewActivity and tracks that same address as the
        // destination.
        assertEquals("http://localhost:8080/workshops", tap("Workshops").getStringExtra(WebViewActivity.EXTRA_URL))
        assertTrue(trackedEvents().last().contains("banner_dest_screen=http://localhost:8080/workshops, banner_id=4, banner_type=url"))
        // A product banner opens the issue profile for issue 102 and is tracked with the
        // destination Product Page.
        assertEquals(102, tap("Summer issue").getParcelableExtra<IssueRecyclerItem>(MagazineProfileActivity.EXTRA_ISSUE_VIEW)!!.issueId)
        assertTrue(trackedEvents().last().contains("banner_dest_screen=Product Page, banner_id=5, banner_type=product"))
        // A deep-link banner starts an intent whose data is the subscription link, the same link
        // the deep-link test opens.
        assertEquals(Uri.parse("watercolorartist://subscription?selected=2"), tap("Subscribe").data)
        assertTrue(trackedEvents().last().contains("banner_dest_screen=Subscriptions, banner_id=6, banner_type=deep_link"))
    }

    @Test
    fun viewAllOpensTheRowsList() {
        openShop()
        loaded()
        // Row 2 is Top stories. Its View all starts FeaturedListActivity, which is then built from
        // that exact intent to check that it shows the row's title and stories.
        rows()[2].findViewById<View>(R.id.storefront_row_view_all).performClick()
        val page = Robolectric.buildActivity(FeaturedListActivity::class.java, started()).setup().get()
        assertTrue(visibleTexts(page.window.decorView).containsAll(listOf("Top stories", "Wet on wet", "Pen and wash")))
    }

    @Test
    fun subscriptionDeepLinkOpensTheDialogAndResultsReload() {
        val link = Robolectric.buildActivity(DeeplinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("watercolorartist://subscription?selected=2"))).setup().get()
        // DeeplinkActivity only forwards the link; the intent it starts is used to open the shop,
        // which must then show the multi-subscription dialog.
        openShop(shadowOf(link).nextStartedActivity)
        val dialog = (home.supportFragmentManager.findFragmentByTag(MultisubscriptionDialog.TAG) as MultisubscriptionDialog)
            .dialog as AlertDialog
        // The link's selected=2 appears as checked list position 1.
        assertEquals(1, dialog.listView.checkedItemPosition)
        // While Billing.paid is false the positive button leaves the dialog open; once it is true
        // the same click closes the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(dialog.isShowing)
        Billing.paid = true
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)

        loaded()
        // An OK result for request 1001 reloads the storefront, so the ghost adapter comes back; a
        // cancelled result does not reload.
        shadowOf(home).callOnActivityResult(1001, Activity.RESULT_OK, null)
        assertTrue(list.adapter is GhostAdapter)
        loaded()
        shadowOf(home).callOnActivityResult(1001, Activity.RESULT_CANCELED, null)
        assertFalse(list.adapter is GhostAdapter)
    }

    @Test
    fun connectivityBackRefreshesTheStorefront() {
        openShop()
        loaded()
        rows()
        api.failNextRequest(ApiException(500, "Server error"))
        // The connectivity broadcast starts a storefront reload, which runs into the armed failure
        // and, with rows on screen, shows the snackbar's Retry.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        waitFor { shows("Retry") }
        assertTrue(shows("Retry"))
    }
}
