/*
 * Exercises HomeActivity's library screen and its selection action mode under Robolectric. Before
 * each test, three issues go into the SDK library: issue 1 is downloaded and bookmarked, issue 3
 * is downloaded and archived, and issue 2 is neither. HomeActivity then opens on the read tab.
 * Helpers find the single visible list, find rows by their first text and collect the context
 * bar's action views. Tests check which actions show, whether they are enabled and how they are
 * tinted, and what tapping them does to the library and the list; the last test calls
 * LibraryActionModeCallback directly.
 */
package app.library

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.visibleTexts
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.library.view.custom.LibraryActionModeCallback
import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryFragment
import com.calnovo.baseapplication.common.presentation.library.view.model.LibraryTab
import com.calnovo.sdk.CalnovoPro
import com.google.android.material.tabs.TabLayout
import com.watercolor.artist.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.calnovo.sdk.R as SdkR

@RunWith(RobolectricTestRunner::class)
class LibraryScreenTest {
    /**
     * A getter, so every use reads the SDK's current library.
     */
    private val library get() = CalnovoPro.sdk().library
    private lateinit var home: HomeActivity

    @Before
    fun start() {
        library.add(CalnovoPro.Library.Issue(1, "Watercolor Artist", "Spring 2026"))
        library.add(CalnovoPro.Library.Issue(2, "Watercolor Artist", "Summer 2026"))
        library.add(CalnovoPro.Library.Issue(3, "Watercolor Artist", "Winter 2025"))
        library.downloadedIssues.addAll(listOf(1, 3))
        library.bookmarkedIssues.add(1)
        library.archivedIssues.add(3)
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .putExtra(HomeActivity.TAB_MENU_ID_EXTRA, SdkR.id.menu_read)
        home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tab(tab: LibraryTab) {
        // Picks tabs by ordinal, so the tab layout must keep LibraryTab's order.
        home.findViewById<TabLayout>(R.id.library_tabs).getTabAt(tab.ordinal)!!.view.performClick()
        idle()
    }

    private fun list(): RecyclerView {
        val lists = home.findViewById<ViewGroup>(R.id.library_lists)
        // single fails unless exactly one list is visible, so a test cannot read a hidden tab's
        // rows by mistake.
        return (0 until lists.childCount).map { lists.getChildAt(it) }.single { it.visibility == View.VISIBLE }
            .findViewById(R.id.recycler_view)
    }

    /**
     * A row's first visible text is its issue name; only rows currently attached to the
     * RecyclerView are counted.
     */
    private fun names() = list().let { rows -> (0 until rows.childCount).map { visibleTexts(rows.getChildAt(it)).first() } }

    private fun row(name: String) = list().let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) } }
        .first { visibleTexts(it).first() == name }

    private fun press(name: String, long: Boolean = false) {
        row(name).let { if (long) it.performLongClick() else it.performClick() }
        idle()
    }

    /**
     * Walks the context bar for shown action item views; a missing or hidden bar gives an empty
     * list, which means no action mode.
     */
    private fun actionViews(v: View? = home.findViewById(androidx.appcompat.R.id.action_context_bar)): List<ActionMenuItemView> =
        when {
            v == null || v.visibility != View.VISIBLE -> emptyList()
            v is ActionMenuItemView -> listOf(v)
            v is ViewGroup -> (0 until v.childCount).flatMap { actionViews(v.getChildAt(it)) }
            else -> emptyList()
        }

    /** The action bar's shown actions: id to enabled. */
    private fun actions() = actionViews().associate { it.itemData.itemId to it.itemData.isEnabled }

    private fun tap(actionId: Int) {
        actionViews().single { it.itemData.itemId == actionId }.performClick()
        idle()
    }

    /**
     * PorterDuffColorFilter compares by colour and mode, so this checks the icon's SRC_IN tint
     * colour.
     */
    private fun tinted(actionId: Int, colorRes: Int) = assertEquals(
        PorterDuffColorFilter(ContextCompat.getColor(home, colorRes), PorterDuff.Mode.SRC_IN),
        actionViews().single { it.itemData.itemId == actionId }.itemData.icon!!.colorFilter
    )

    @Test
    fun eachTabShowsItsActionsEnabledAndTintedBySelection() {
        // Long-pressing issue 1 on the issues tab starts the mode; download is disabled and tinted
        // tertiary because that issue is already downloaded.
        press("Spring 2026", long = true)
        assertEquals(mapOf(R.id.action_download to false, R.id.action_archive to true, SdkR.id.action_delete to true), actions())
        tinted(R.id.action_download, SdkR.color.tertiary_label)
        tinted(R.id.action_archive, SdkR.color.secondary_label)
        // A plain press during the mode adds issue 2, which is not downloaded, so download becomes
        // enabled and changes tint.
        press("Summer 2026")
        assertEquals(true, actions()[R.id.action_download])
        tinted(R.id.action_download, SdkR.color.secondary_label)

        tab(LibraryTab.BOOKMARKS)
        press("Spring 2026", long = true)
        // The bookmarks tab offers delete only.
        assertEquals(mapOf(SdkR.id.action_delete to true), actions())

        tab(LibraryTab.DOWNLOADED)
        press("Spring 2026", long = true)
        assertEquals(mapOf(R.id.action_archive to true, R.id.action_unarchive to false, SdkR.id.action_delete to true), actions())
        press("Winter 2025")
        // On the downloaded tab, unarchive becomes enabled once the archived issue 3 is part of
        // the selection.
        assertEquals(true, actions()[R.id.action_unarchive])

        tab(LibraryTab.ARCHIVED)
        press("Winter 2025", long = true)
        // On the archived tab, download stays disabled for issue 3 because it is already
        // downloaded.
        assertEquals(mapOf(R.id.action_download to false, R.id.action_unarchive to true, SdkR.id.action_delete to true), actions())
    }

    @Test
    fun bulkActionsChangeTheLibraryAndTheList() {
        press("Summer 2026", long = true)
        // Download adds issue 2, updates its row label and ends the action mode.
        tap(R.id.action_download)
        assertEquals(setOf(1, 2, 3), library.downloadedIssues.toSet())
        assertTrue(visibleTexts(row("Summer 2026")).contains("Watercolor Artist · Downloaded"))
        assertTrue(actions().isEmpty())

        press("Spring 2026", long = true)
        tap(R.id.action_archive)
        assertEquals(setOf(3, 1), library.archivedIssues.toSet())
        // Archiving issue 1 removes it from the issues tab, leaving only issue 2 because issue 3
        // is archived.
        assertEquals(listOf("Summer 2026"), names())

        tab(LibraryTab.ARCHIVED)
        press("Winter 2025", long = true)
        tap(R.id.action_unarchive)
        assertEquals(setOf(1), library.archivedIssues.toSet())
        // Unarchiving issue 3 leaves only issue 1 on the archived tab.
        assertEquals(listOf("Spring 2026"), names())

        press("Spring 2026", long = true)
        // Deleting the last archived issue removes it from the library and shows the empty
        // message.
        tap(SdkR.id.action_delete)
        assertEquals(setOf(2, 3), library.issues.keys)
        assertTrue(home.findViewById<View>(R.id.library_lists).let { visibleTexts(it) }.contains(home.getString(R.string.empty_library_message)))
    }

    @Test
    fun endingTheActionModeClearsTheSelection() {
        press("Spring 2026", long = true)
        press("Summer 2026")
        assertTrue(row("Summer 2026").isActivated)
        // Closing the mode clears every row's activated state, so the next long press starts again
        // with a one-issue selection.
        home.findViewById<View>(androidx.appcompat.R.id.action_mode_close_button).performClick()
        idle()
        assertTrue(actions().isEmpty())
        assertFalse(row("Spring 2026").isActivated || row("Summer 2026").isActivated)
        press("Spring 2026", long = true)
        assertEquals(false, actions()[R.id.action_download])
        assertFalse(row("Summer 2026").isActivated)
    }

    @Test
    fun readTabExtraOpensTheLibrary() {
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.home_container) is LibraryFragment)
        // Issue 3, being archived, is not listed on the issues tab.
        assertEquals(listOf("Spring 2026", "Summer 2026"), names())
    }

    @Test
    fun callbackRules() {
        val calls = ArrayList<String>()
        val listener = object : LibraryActionModeCallback.LibraryActionModeListener {
            override fun onBulkDeleteClicked() { calls.add("delete") }
            override fun onBulkArchivedClicked() { calls.add("archive") }
            override fun onBulkUnArchivedClicked() { calls.add("unarchive") }
            override fun onBulkDownloadClicked() { calls.add("download") }
            override fun onDestroyActionMode() { calls.add("destroy") }
        }
        val bookmarks = LibraryActionModeCallback(home, LibraryTab.BOOKMARKS, listener)
        val mode = home.startActionMode(bookmarks)!!
        // On bookmarks, the download item is consumed without reaching the listener, while an
        // unknown item id is not handled.
        assertTrue(bookmarks.onActionItemClicked(mode, mode.menu.findItem(R.id.action_download)))
        assertTrue(calls.isEmpty())
        assertFalse(bookmarks.onActionItemClicked(mode, mode.menu.add(0, 12345, 0, "other")))
        mode.finish()

        // With a null context, enabling delete still works, but the icon is neither replaced nor
        // tinted.
        val noContext = LibraryActionModeCallback(null, LibraryTab.ISSUES, listener)
        val plain = home.startActionMode(noContext)!!
        val icon = plain.menu.findItem(SdkR.id.action_delete).icon
        noContext.setDeleteMenuItemEnabled(true)
        noContext.onSelectedItemsChanged(plain.menu)
        assertTrue(plain.menu.findItem(SdkR.id.action_delete).isEnabled)
        assertSame(icon, plain.menu.findItem(SdkR.id.action_delete).icon)
        assertNull(icon!!.colorFilter)
    }
}
