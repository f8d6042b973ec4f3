package app.reader.main.common.presentation.core.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.watercolor.artist.R

object AuthErrorResolver {
    /** Internal error codes whose message the app words itself. */
    private val knownErrors = mapOf(
        "409" to R.string.authentication_error_email_registered
    )

    fun closeKeyBoard(activity: Activity, view: View) {
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The app's message for a known [internalError], else the server's [message]. */
    fun getErrorFromResource(context: Context, internalError: String, message: String): String =
        knownErrors[internalError]?.let { context.getString(it) } ?: message
}
