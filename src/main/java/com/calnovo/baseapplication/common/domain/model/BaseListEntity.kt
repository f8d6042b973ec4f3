package com.calnovo.baseapplication.common.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** One storefront row: its code, title, type ("banner", "issue", "recommendation", "article") and cards. */
@Parcelize
data class BaseListEntity(
    val code: String,
    val title: String,
    val type: String,
    val items: List<@RawValue CalnovoBaseRecyclerItem>
) : Parcelable
