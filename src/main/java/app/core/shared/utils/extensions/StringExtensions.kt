package app.core.shared.utils.extensions

/** True for null, for the text "null" and for an empty string. */
fun String?.isNullOrNullOrEmpty(): Boolean = this == null || this == "null" || isEmpty()
