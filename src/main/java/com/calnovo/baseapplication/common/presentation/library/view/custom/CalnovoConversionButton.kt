/*
 * MaterialButton with no added behaviour, which can be inflated from XML through the two-argument
 * constructor.
 */
package com.calnovo.baseapplication.common.presentation.library.view.custom

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

class CalnovoConversionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MaterialButton(context, attrs)
