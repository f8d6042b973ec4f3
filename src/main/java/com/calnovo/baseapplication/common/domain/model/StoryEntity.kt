package com.calnovo.baseapplication.common.domain.model

data class StoryEntity(val id: Int, val issueId: Int, val publicationId: Int, val title: String) : CalnovoBaseRecyclerItem
