package com.calnovo.baseapplication.common.domain.model

/** One storefront row: its code, title, type ("banner", "issue", "recommendation", "article") and cards. */
data class BaseListEntity(
    val code: String,
    val title: String,
    val type: String,
    val items: List<CalnovoBaseRecyclerItem>
)
