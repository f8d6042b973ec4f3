package com.calnovo.baseapplication.common.domain.model

import app.core.base.common.presentation.issue.model.IssueRecyclerItem

/** Anything a storefront row shows as a card: an issue, a story or a banner. */
interface CalnovoBaseRecyclerItem

/** The text of the item's card: an issue's name, a story's or a banner's title. */
fun CalnovoBaseRecyclerItem.cardTitle(): String? = when (this) {
    is IssueRecyclerItem -> name
    is StoryEntity -> title
    else -> (this as BaseBanner).title
}
