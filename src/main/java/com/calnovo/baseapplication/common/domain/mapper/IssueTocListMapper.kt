/*
 * Maps story DTOs to a table of contents, keeping each story's id, issue id and title in input
 * order; an empty list gives an empty table.
 */
package com.calnovo.baseapplication.common.domain.mapper

import com.calnovo.api.webservice.model.response.StoryDto
import com.calnovo.baseapplication.common.domain.model.CalnovoTocStoryList

object IssueTocListMapper {
    fun transformToIssueTocList(stories: List<StoryDto>) =
        CalnovoTocStoryList(stories.map { CalnovoTocStoryList.Story(it.id, it.issueId, it.title) })
}
