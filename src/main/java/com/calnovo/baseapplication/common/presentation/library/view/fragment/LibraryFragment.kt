/*
 * Builds one list for each LibraryTab inside a shared frame and shows only the current one,
 * switching when a tab is selected. load fills each list from the SDK library, keeps the items
 * that belong to that tab, and shows the list, the empty view or the error view. A long press
 * starts an action mode. While it is active, taps toggle ids in selectedIds, which all adapters
 * share, and menu items are enabled from the current tab's selection. Bulk actions run an SDK call
 * on each selected id and finish the mode.
 */
package com.calnovo.baseapplication.common.presentation.library.view.fragment

import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.reader.ui.extensions.view.hide
import app.reader.ui.extensions.view.show
import app.ui.binding.FragmentLibraryItemsBinding
import com.calnovo.baseapplication.common.presentation.library.view.adapter.LibraryItemsAdapter
import com.calnovo.baseapplication.common.presentation.library.view.custom.LibraryActionModeCallback
import com.calnovo.baseapplication.common.presentation.library.view.model.LibraryItem
import com.calnovo.baseapplication.common.presentation.library.view.model.LibraryTab
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.google.android.material.tabs.TabLayout
import com.watercolor.artist.R

/** The read tab: the user's library, one list per [LibraryTab], with bulk actions on a selection. */
class LibraryFragment : Fragment(), LibraryActionModeCallback.LibraryActionModeListener {

    /**
     * Lazy, so the activity is read only when first used, once the fragment is attached.
     */
    private val sdkRepository by lazy {
        (requireActivity().application as CalnovoApplication).applicationComponent.sdkRepository()
    }
    /**
     * Filled for every tab in onCreateView; load and showTab use getValue, which throws if a tab
     * is missing.
     */
    private val lists = LinkedHashMap<LibraryTab, FragmentLibraryItemsBinding>()
    private val adapters = HashMap<LibraryTab, LibraryItemsAdapter>()
    /**
     * One set is passed by reference to every adapter. It holds ids rather than positions, so
     * selections survive a reload, and it keeps them in the order they were selected.
     */
    private val selectedIds = LinkedHashSet<Int>()
    /**
     * Decides which list is visible and which adapter the selection logic uses.
     */
    private var currentTab = LibraryTab.ISSUES
    private var actionModeCallback: LibraryActionModeCallback? = null
    private var actionMode: ActionMode? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_library, container, false)
        val tabs = root.findViewById<TabLayout>(R.id.library_tabs)
        val listsView = root.findViewById<FrameLayout>(R.id.library_lists)
        // Tabs are added in values() order, so a tab's position maps back to its enum value by
        // index in onTabSelected.
        LibraryTab.values().forEach { tab ->
            tabs.addTab(tabs.newTab().setText(tab.title))
            // Attached to listsView at once, so all lists sit stacked in the frame and showTab
            // hides all but one.
            val binding = FragmentLibraryItemsBinding.inflate(inflater, listsView, true)
            val adapter = LibraryItemsAdapter(selectedIds, ::onItemClicked, ::onItemLongClicked)
            binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
            binding.recyclerView.adapter = adapter
            // load runs synchronously, so the refresh spinner can be cleared right after it.
            binding.swipeRefreshLayout.setOnRefreshListener {
                load(tab)
                binding.swipeRefreshLayout.isRefreshing = false
            }
            // The error view's button retries the load for that tab only.
            binding.viewstubErrorView.emptyStateViewCtaB.setOnClickListener { load(tab) }
            lists[tab] = binding
            adapters[tab] = adapter
            // Each tab loads once on creation, so the SDK library is read once for each tab.
            load(tab)
        }
        // Registered after the tabs are added, so the automatic selection of the first tab does
        // not reach this listener.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Any selection ends first, because the selection and menu flags are worked out
                // from the current tab's adapter.
                actionMode?.finish()
                showTab(LibraryTab.values()[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // The listener missed the first selection, so the current list is shown here directly.
        showTab(currentTab)
        return root
    }

    override fun onDestroyView() {
        actionMode?.finish()
        super.onDestroyView()
    }

    private fun showTab(tab: LibraryTab) {
        currentTab = tab
        // Only the list for the chosen tab stays visible; the others are hidden, not removed.
        lists.forEach { (listTab, binding) -> if (listTab == tab) binding.root.show() else binding.root.hide() }
    }

    private fun load(tab: LibraryTab) {
        val binding = lists.getValue(tab)
        // Any exception from reading or filtering the library shows the error view instead of the
        // list.
        runCatching { libraryItems().filter { it.isIn(tab) } }
            .onSuccess { items ->
                adapters.getValue(tab).items = items
                binding.viewstubErrorView.root.hide()
                // An empty result shows the empty-library view in place of the list.
                if (items.isEmpty()) {
                    binding.recyclerView.hide()
                    binding.viewstubEmptyLibrary.root.show()
                } else {
                    binding.viewstubEmptyLibrary.root.hide()
                    binding.recyclerView.show()
                }
            }
            .onFailure {
                binding.recyclerView.hide()
                binding.viewstubEmptyLibrary.root.hide()
                binding.viewstubErrorView.root.show()
            }
    }

    /**
     * Each flag comes from whether the issue id is in one of the library's sets.
     */
    private fun libraryItems(): List<LibraryItem> {
        val library = sdkRepository.library()
        return library.issues.values.map {
            LibraryItem(
                it.id, it.name, it.publication, it.id in library.downloadedIssues,
                it.id in library.archivedIssues, it.id in library.bookmarkedIssues
            )
        }
    }

    /**
     * The Issues tab lists every issue that is not archived, so an issue can appear in several
     * tabs. For example, a downloaded and bookmarked issue appears in Issues, Bookmarks and
     * Downloaded.
     */
    private fun LibraryItem.isIn(tab: LibraryTab) = when (tab) {
        LibraryTab.ISSUES -> !archived
        LibraryTab.BOOKMARKS -> bookmarked
        LibraryTab.DOWNLOADED -> downloaded
        LibraryTab.ARCHIVED -> archived
    }

    private fun onItemLongClicked(item: LibraryItem) {
        // While a selection is active, a long press acts like a tap and toggles the item.
        if (actionMode != null) {
            onItemClicked(item)
            return
        }
        val callback = LibraryActionModeCallback(context, currentTab, this)
        actionModeCallback = callback
        // The item is added before the flags are set, so the menu reflects the first selected
        // item.
        selectedIds.add(item.id)
        setEnabledFlags(callback)
        actionMode = requireActivity().startActionMode(callback)
        // Rebinds the visible list so the new item shows as activated.
        adapters.getValue(currentTab).notifyDataSetChanged()
    }

    private fun onItemClicked(item: LibraryItem) {
        // Without an action mode, a tap does nothing here.
        val mode = actionMode ?: return
        val callback = actionModeCallback ?: return
        // remove returns false when the id was not selected, so one line toggles the id. Removing
        // the last id leaves the mode open with an empty selection.
        if (!selectedIds.remove(item.id)) selectedIds.add(item.id)
        setEnabledFlags(callback)
        callback.onSelectedItemsChanged(mode.menu)
        adapters.getValue(currentTab).notifyDataSetChanged()
    }

    private fun setEnabledFlags(callback: LibraryActionModeCallback) {
        // Only selected items on the current tab count. For example, a single archived, downloaded
        // item enables unarchive and delete, and disables download and archive.
        val selected = adapters.getValue(currentTab).items.filter { it.id in selectedIds }
        callback.setDownloadMenuItemEnabled(selected.any { !it.downloaded })
        callback.setArchiveMenuItemEnabled(selected.any { !it.archived })
        callback.setUnarchiveMenuItemEnabled(selected.any { it.archived })
        callback.setDeleteMenuItemEnabled(selected.isNotEmpty())
    }

    private fun runOnSelection(action: (Int) -> Unit) {
        // Runs the action on a copy of the ids, in selection order, then finishes the mode.
        selectedIds.toList().forEach(action)
        actionMode?.finish()
    }

    override fun onBulkDownloadClicked() = runOnSelection(sdkRepository::download)

    override fun onBulkArchivedClicked() = runOnSelection(sdkRepository::archive)

    override fun onBulkUnArchivedClicked() = runOnSelection(sdkRepository::unarchive)

    override fun onBulkDeleteClicked() = runOnSelection(sdkRepository::delete)

    /**
     * Clears the selection and the mode references, then reloads every tab. Every row is rebound,
     * so none stays activated and the lists show the library after the bulk action.
     */
    override fun onDestroyActionMode() {
        selectedIds.clear()
        actionMode = null
        actionModeCallback = null
        LibraryTab.values().forEach(::load)
    }
}
