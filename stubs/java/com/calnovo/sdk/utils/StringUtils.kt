// Stand-in for the maker's reader SDK (see CalnovoPro): its string helper.
package com.calnovo.sdk.utils

object StringUtils {
    @JvmStatic
    fun isEmptyOrNull(text: String?): Boolean = text.isNullOrEmpty()
}
