package app.common.ui.extensions.view

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import com.google.android.material.snackbar.Snackbar
import java.util.WeakHashMap

private val loadingDialogs = WeakHashMap<Activity, Dialog>()

/**
 * Shows (or dismisses) the activity's progress dialog. Taps still reach the screen below it; with a
 * [cancelListener], Back cancels it and the listener is told.
 */
fun AppCompatActivity.showLoadingDialog(show: Boolean, cancelListener: DialogInterface.OnCancelListener? = null) {
    if (!show) {
        loadingDialogs.remove(this)?.dismiss()
    } else if (loadingDialogs[this]?.isShowing != true) {
        loadingDialogs[this] = AppCompatDialog(this).apply {
            setContentView(ProgressBar(context))
            setCancelable(cancelListener != null)
            setOnCancelListener(cancelListener)
            window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            show()
        }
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
