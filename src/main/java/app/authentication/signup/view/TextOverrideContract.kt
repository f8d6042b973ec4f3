/*
 * Lets a view apply a presenter's text map: each key resolves through textViewRefs to a view id,
 * and the string lands as a hint or as text depending on the widget found.
 */
package app.authentication.signup.view

import android.view.View
import android.widget.TextView
import app.reader.main.common.domain.model.texts.TextViewRefKey
import com.google.android.material.textfield.TextInputLayout

/** Views whose texts come from the strings a presenter maps to their keys. */
interface TextOverrideContract {
    val textViewRefs: Map<TextViewRefKey, Int>

    fun overrideTexts(viewToOverride: View, textsToOverride: Map<TextViewRefKey, Int>) {
        textsToOverride.forEach { (key, stringRes) ->
            val text = viewToOverride.context.getString(stringRes)
            // A key with no entry in textViewRefs, or an id not found under viewToOverride, gives
            // null, which matches neither branch, so that text is skipped.
            when (val view = textViewRefs[key]?.let { viewToOverride.findViewById<View>(it) }) {
                is TextInputLayout -> view.hint = text
                is TextView -> view.text = text
            }
        }
    }
}
