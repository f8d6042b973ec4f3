/*
 * Manages an Android contextual action mode that runs bulk actions on library items, with the menu
 * inflated once and then set up again for the tab given at construction. Each time
 * onPrepareActionMode or onSelectedItemsChanged runs, the tab's setup method sets each item's
 * visibility, enabled state, tinted icon and click lambda. The enabled flags are kept in a map
 * through the public setters and read back only during setup, so callers set the flags first and
 * then reapply the menu. Clicks go through the stored lambdas to the listener, and ending the mode
 * is passed on to it as well.
 */
package com.calnovo.baseapplication.common.presentation.library.view.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import app.kit.core.common.presentation.view.util.tintIcon
import com.watercolor.artist.R
import com.calnovo.baseapplication.common.presentation.library.view.model.LibraryTab
import com.calnovo.sdk.R as SdkR

class LibraryActionModeCallback(
    private val context: Context?,
    private val libraryTab: LibraryTab,
    private val libraryActionModeListener: LibraryActionModeListener
) : ActionMode.Callback {

    /**
     * Keyed by the companion constants. A key that was never set reads as false, so every action
     * shows as disabled until its setter is called.
     */
    private val enabledIconsMap: MutableMap<Int, Boolean> = mutableMapOf()

    /**
     * Null until the first setup runs. A click handled before then invokes nothing but is still
     * reported as consumed.
     */
    private var downloadActionListener: (() -> Unit)? = null
    private var deleteActionListener: (() -> Unit)? = null
    private var archiveActionListener: (() -> Unit)? = null
    private var unArchiveActionListener: (() -> Unit)? = null

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.menu_library_bulk, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        setupActionMode(menu)
        return false
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        // The four known ids return true even when their lambda is null or a no-op. Any other id
        // returns false, so the framework can handle it.
        return when (item.itemId) {
            R.id.action_download -> {
                downloadActionListener?.invoke()
                true
            }
            SdkR.id.action_delete -> {
                deleteActionListener?.invoke()
                true
            }
            R.id.action_archive -> {
                archiveActionListener?.invoke()
                true
            }
            R.id.action_unarchive -> {
                unArchiveActionListener?.invoke()
                true
            }
            else -> false
        }
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        libraryActionModeListener.onDestroyActionMode()
    }

    private fun setupActionMode(menu: Menu) {
        // Tabs not listed here leave every item and lambda as it was, so the inflated menu stays
        // unchanged.
        when (libraryTab) {
            LibraryTab.ISSUES -> setUpMagazineActionMode(menu)
            LibraryTab.BOOKMARKS -> setUpBookmarksActionMode(menu)
            LibraryTab.DOWNLOADED -> setUpDownloadedActionMode(menu)
            LibraryTab.ARCHIVED -> setUpArchivedActionMode(menu)
            else -> {
                // No bulk mode action
            }
        }
    }

    /**
     * Call this after changing the enabled flags. For example, setDeleteMenuItemEnabled(true)
     * followed by this call enables delete and tints its icon with secondary_label.
     */
    fun onSelectedItemsChanged(menu: Menu) {
        setupActionMode(menu)
    }

    /**
     * Archived tab: download, unarchive and delete follow their flags, and archive is hidden.
     * Items that are not hidden keep their current visibility.
     */
    private fun setUpArchivedActionMode(menu: Menu) {
        // The result of findItem is used directly, so the menu must contain every id that these
        // setup methods look up.
        val downloadItem = menu.findItem(R.id.action_download)
        setupMenuItem(
            downloadItem,
            R.drawable.ic_action_download,
            isDownloadMenuItemEnabled()
        )
        downloadActionListener = { libraryActionModeListener.onBulkDownloadClicked() }

        val archivedItem = menu.findItem(R.id.action_archive)
        archivedItem.isVisible = false
        // A hidden item gets a no-op lambda, so a handler left over from an earlier setup cannot
        // fire.
        archiveActionListener = {}

        val unarchiveItem = menu.findItem(R.id.action_unarchive)
        setupMenuItem(
            unarchiveItem,
            R.drawable.ic_action_unarchive,
            isUnarchiveMenuItemEnabled()
        )
        unArchiveActionListener = { libraryActionModeListener.onBulkUnArchivedClicked() }

        val deleteItem = menu.findItem(SdkR.id.action_delete)
        setupMenuItem(
            deleteItem,
            SdkR.drawable.ic_action_delete,
            isDeleteMenuItemEnabled()
        )
        deleteActionListener = { libraryActionModeListener.onBulkDeleteClicked() }
    }

    /**
     * Bookmarks tab: only delete is offered. Delete is made visible explicitly and the other three
     * items are hidden with no-op lambdas.
     */
    private fun setUpBookmarksActionMode(menu: Menu) {
        val downloadItem = menu.findItem(R.id.action_download)
        downloadItem.isVisible = false
        downloadActionListener = {}

        val archivedItem = menu.findItem(R.id.action_archive)
        archivedItem.isVisible = false
        archiveActionListener = {}

        val unarchiveItem = menu.findItem(R.id.action_unarchive)
        unarchiveItem.isVisible = false
        unArchiveActionListener = {}

        val deleteItem = menu.findItem(SdkR.id.action_delete)
        deleteItem.isVisible = true
        setupMenuItem(
            deleteItem,
            SdkR.drawable.ic_action_delete,
            isDeleteMenuItemEnabled()
        )
        deleteActionListener = { libraryActionModeListener.onBulkDeleteClicked() }
    }

    /**
     * Downloaded tab: archive, unarchive and delete follow their flags, and download is hidden.
     */
    private fun setUpDownloadedActionMode(menu: Menu) {
        val downloadItem = menu.findItem(R.id.action_download)
        downloadItem.isVisible = false
        downloadActionListener = {}

        val archivedItem = menu.findItem(R.id.action_archive)
        setupMenuItem(
            archivedItem,
            R.drawable.ic_action_archive,
            isArchiveMenuItemEnabled()
        )
        archiveActionListener = { libraryActionModeListener.onBulkArchivedClicked() }

        val unarchiveItem = menu.findItem(R.id.action_unarchive)
        setupMenuItem(
            unarchiveItem,
            R.drawable.ic_action_unarchive,
            isUnarchiveMenuItemEnabled()
        )
        unArchiveActionListener = { libraryActionModeListener.onBulkUnArchivedClicked() }

        val deleteItem = menu.findItem(SdkR.id.action_delete)
        setupMenuItem(
            deleteItem,
            SdkR.drawable.ic_action_delete,
            isDeleteMenuItemEnabled()
        )
        deleteActionListener = { libraryActionModeListener.onBulkDeleteClicked() }
    }

    /**
     * Issues tab: download, archive and delete follow their flags, and unarchive is hidden.
     */
    private fun setUpMagazineActionMode(menu: Menu) {
        val downloadItem = menu.findItem(R.id.action_download)
        setupMenuItem(
            downloadItem,
            R.drawable.ic_action_download,
            isDownloadMenuItemEnabled()
        )
        downloadActionListener = { libraryActionModeListener.onBulkDownloadClicked() }

        val archivedItem = menu.findItem(R.id.action_archive)
        setupMenuItem(
            archivedItem,
            R.drawable.ic_action_archive,
            isArchiveMenuItemEnabled()
        )
        archiveActionListener = { libraryActionModeListener.onBulkArchivedClicked() }

        val unarchiveItem = menu.findItem(R.id.action_unarchive)
        unarchiveItem.isVisible = false
        unArchiveActionListener = {}

        val deleteItem = menu.findItem(SdkR.id.action_delete)
        setupMenuItem(
            deleteItem,
            SdkR.drawable.ic_action_delete,
            isDeleteMenuItemEnabled()
        )
        deleteActionListener = { libraryActionModeListener.onBulkDeleteClicked() }
    }

    /**
     * A disabled item stays visible but is greyed out. It gets the tertiary_label tint, while an
     * enabled item gets the secondary_label tint.
     */
    private fun setupMenuItem(menuItem: MenuItem, iconResId: Int, enabled: Boolean) {
        val iconColorResId = if (enabled) {
            SdkR.color.secondary_label
        } else {
            SdkR.color.tertiary_label
        }

        // The enabled state is applied even when no context is available, so an item can be
        // disabled while its icon keeps the old tint.
        menuItem.setEnabled(enabled)
        // With a null context, or when tintIcon returns null, the current icon is left in place.
        val tintedIcon: Drawable? = context?.let { tintIcon(it, iconResId, iconColorResId) }
        if (tintedIcon != null) {
            menuItem.icon = tintedIcon
        }
    }

    /**
     * Implemented by the host. There is one callback per bulk action, plus onDestroyActionMode,
     * which is called when the mode ends.
     */
    interface LibraryActionModeListener {
        fun onBulkDeleteClicked()
        fun onBulkArchivedClicked()
        fun onBulkUnArchivedClicked()
        fun onBulkDownloadClicked()
        fun onDestroyActionMode()
    }

    /**
     * These setters only record the flag. The menu does not change until onPrepareActionMode or
     * onSelectedItemsChanged runs setup again.
     */
    fun setDownloadMenuItemEnabled(isMenuItemEnabled: Boolean) {
        enabledIconsMap[ENABLED_DOWNLOAD_MENU_ITEM] = isMenuItemEnabled
    }

    fun setDeleteMenuItemEnabled(isMenuItemEnabled: Boolean) {
        enabledIconsMap[ENABLED_DELETE_MENU_ITEM] = isMenuItemEnabled
    }

    fun setArchiveMenuItemEnabled(isMenuItemEnabled: Boolean) {
        enabledIconsMap[ENABLED_ARCHIVE_MENU_ITEM] = isMenuItemEnabled
    }

    fun setUnarchiveMenuItemEnabled(isMenuItemEnabled: Boolean) {
        enabledIconsMap[ENABLED_UNARCHIVE_MENU_ITEM] = isMenuItemEnabled
    }

    /**
     * A missing key falls back to false, matching the disabled default.
     */
    fun isDownloadMenuItemEnabled() = enabledIconsMap[ENABLED_DOWNLOAD_MENU_ITEM] ?: false

    fun isDeleteMenuItemEnabled() = enabledIconsMap[ENABLED_DELETE_MENU_ITEM] ?: false

    fun isArchiveMenuItemEnabled() = enabledIconsMap[ENABLED_ARCHIVE_MENU_ITEM] ?: false

    fun isUnarchiveMenuItemEnabled() = enabledIconsMap[ENABLED_UNARCHIVE_MENU_ITEM] ?: false

    companion object {
        // Keys into enabledIconsMap
        private const val ENABLED_DOWNLOAD_MENU_ITEM = 0
        private const val ENABLED_DELETE_MENU_ITEM = 1
        private const val ENABLED_ARCHIVE_MENU_ITEM = 2
        private const val ENABLED_UNARCHIVE_MENU_ITEM = 3
    }
}
