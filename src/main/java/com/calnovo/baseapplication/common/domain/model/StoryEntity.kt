/*
 * A story card in a storefront row, parcelable so it can be put in a Bundle or an Intent.
 */
package com.calnovo.baseapplication.common.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoryEntity(val id: Int, val issueId: Int, val publicationId: Int, val title: String) : CalnovoBaseRecyclerItem, Parcelable
