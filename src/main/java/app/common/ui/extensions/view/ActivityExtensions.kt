package app.common.ui.extensions.view

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar

private const val LOADING_TAG = "loading_dialog"

/** Shows (or removes) a progress indicator over the activity's content. */
fun AppCompatActivity.showLoadingDialog(show: Boolean) {
    val content = findViewById<FrameLayout>(android.R.id.content)
    val loading = content.findViewWithTag<View>(LOADING_TAG)
    if (show && loading == null) {
        content.addView(ProgressBar(this).apply { tag = LOADING_TAG },
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    } else if (!show && loading != null) {
        content.removeView(loading)
    }
}

fun AppCompatActivity.hideLoadingDialog() = showLoadingDialog(false)

/** A snackbar over the activity's content, with an action when [actionText] is given; null without content. */
fun Activity.createSnackbar(
    message: String,
    length: Int,
    maxLines: Int,
    actionText: String?,
    listener: View.OnClickListener?
): Snackbar? {
    val content = findViewById<View>(android.R.id.content) ?: return null
    return Snackbar.make(content, message, length).apply {
        view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).maxLines = maxLines
        if (actionText != null) setAction(actionText, listener)
    }
}
