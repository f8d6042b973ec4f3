/*
 * Text field whose mShowPassword setter changes the masking and the end icon together. The init
 * block runs the setter once so the field starts masked. A touch released over the end padding
 * area flips the value.
 */
package com.calnovo.baseapplication.common.presentation.common.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.textfield.TextInputEditText
import com.watercolor.artist.R

/**
 * A password field; setting [mShowPassword], or tapping the show/hide icon at its end, shows the text in
 * clear or masks it again.
 */
class PasswordTextInputEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputEditText(context, attrs) {

    /**
     * True removes the transformation so the text shows in clear with the visible icon. False
     * masks the text with PasswordTransformationMethod and shows the hidden icon.
     */
    var mShowPassword = false
        set(value) {
            field = value
            transformationMethod = if (value) null else PasswordTransformationMethod.getInstance()
            setCompoundDrawablesWithIntrinsicBounds(0, 0,
                if (value) R.drawable.ic_password_visible else R.drawable.ic_password_hidden, 0)
        }

    init {
        // Assigning the value runs the setter; the default value alone would leave the field
        // unmasked and without an icon.
        mShowPassword = false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The end area is the total right padding, including the drawable. With width 600 and
        // totalPaddingRight 80, a release at x 520 or more flips the state. Returning true
        // consumes the event, so the field does not also handle that tap as a normal touch.
        if (event.action == MotionEvent.ACTION_UP && event.x >= width - totalPaddingRight) {
            mShowPassword = !mShowPassword
            return true
        }
        return super.onTouchEvent(event)
    }
}
