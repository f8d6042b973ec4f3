// Stand-in for the maker's reader SDK (see CalnovoPro): its screen-size helper.
package com.calnovo.sdk.presentation.common.util

import android.content.Context

object UIUtilsSDK {
    /** A screen whose smallest width is 600dp or more. */
    @JvmStatic
    fun isTablet(context: Context?): Boolean = (context?.resources?.configuration?.smallestScreenWidthDp ?: 0) >= 600
}
