package com.calnovo.baseapplication.common.presentation.library.view.model

/** An issue of the user's library as the library screen lists it. */
data class LibraryItem(
    val id: Int,
    val name: String,
    val publication: String,
    val downloaded: Boolean,
    val archived: Boolean,
    val bookmarked: Boolean
)
