/*
 * Holds view helpers: one turns a piece of text into a tappable link, the other tests visibility.
 */
package core.ui.extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/** Makes the first occurrence of [clickableText] in the text a link that runs [onClick]. */
fun TextView.addClickableText(clickableText: String, onClick: () -> Unit) {
    // Only the first match becomes a link; if the text does not contain it, nothing changes.
    val start = text.indexOf(clickableText)
    if (start < 0) return
    val spannable = SpannableString(text)
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
    }, start, start + clickableText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannable
    // Without this movement method the span is drawn but taps never reach it.
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * True only for VISIBLE; INVISIBLE and GONE both count as not shown, and parents are not checked.
 */
fun View.isDisplayed(): Boolean = visibility == View.VISIBLE
