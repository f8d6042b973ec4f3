package app.core.base.common.presentation.shared.util

/** Keeps the first character of the e-mail's name and its domain, masking the rest: "p****@example.com". */
fun String.maskEmail(): String {
    val at = indexOf('@')
    if (at < 1) return this
    return take(1) + "*".repeat(at - 1) + substring(at)
}
