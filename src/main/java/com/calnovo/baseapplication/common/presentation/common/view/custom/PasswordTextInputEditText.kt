package com.calnovo.baseapplication.common.presentation.common.view.custom

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/** A password field; setting [mShowPassword] shows the text in clear or masks it again. */
class PasswordTextInputEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputEditText(context, attrs) {

    var mShowPassword = false
        set(value) {
            field = value
            transformationMethod = if (value) null else PasswordTransformationMethod.getInstance()
        }

    init {
        mShowPassword = false
    }
}
