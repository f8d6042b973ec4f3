package com.calnovo.baseapplication.common.domain.model

/** An issue's table of contents. */
data class CalnovoTocStoryList(val stories: List<Story>) {
    data class Story(val id: Int, val issueId: Int, val title: String)
}
