/*
 * Lists the library screen's tabs, each paired with the string resource of its title.
 */
package com.calnovo.baseapplication.common.presentation.library.view.model

import androidx.annotation.StringRes
import com.watercolor.artist.R

/**
 * The declaration order is the tab order: LibraryScreenTest picks a tab by its ordinal.
 */
enum class LibraryTab(@StringRes val title: Int) {
    ISSUES(R.string.library_tab_issues),
    BOOKMARKS(R.string.library_tab_bookmarks),
    DOWNLOADED(R.string.library_tab_downloaded),
    ARCHIVED(R.string.library_tab_archived)
}
