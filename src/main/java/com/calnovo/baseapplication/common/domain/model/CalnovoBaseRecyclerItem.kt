package com.calnovo.baseapplication.common.domain.model

/** Anything a storefront row shows as a card: an issue, a story or a banner. */
interface CalnovoBaseRecyclerItem
