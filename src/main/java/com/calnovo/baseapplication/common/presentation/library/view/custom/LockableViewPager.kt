package com.calnovo.baseapplication.common.presentation.library.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** A ViewPager that ignores swipes while [locked]; pages can still be set from code. */
class LockableViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    var locked = false

    override fun onInterceptTouchEvent(ev: MotionEvent) = !locked && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent) = !locked && super.onTouchEvent(ev)
}
