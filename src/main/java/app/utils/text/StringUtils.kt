/*
 * Null becomes an empty string and other text is returned unchanged; JvmStatic allows a static
 * call from Java.
 */
package app.utils.text

object StringUtils {
    @JvmStatic
    fun nonNull(text: String?): String = text ?: ""
}
