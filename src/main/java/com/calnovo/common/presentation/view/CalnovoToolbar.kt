package com.calnovo.common.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout

/** The app's toolbar: the action bar of the activity it is set up [with]. */
class CalnovoToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs) {

    private var activity: AppCompatActivity? = null

    fun with(activity: AppCompatActivity) {
        this.activity = activity
        activity.setSupportActionBar(this)
    }

    /** Scrolls the toolbar away with the content (inside an AppBarLayout) and shows no title until [setTitle] gives one. */
    fun setUpScrollableWithHiddenTitle(scrollable: Boolean) {
        (layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags = if (scrollable) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        } else {
            0
        }
        activity?.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /** Shows the up arrow; a click on it reaches the activity as the home item. */
    fun setNavigationEnabled(enabled: Boolean) {
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    fun setTitle(title: String) {
        activity?.supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            this.title = title
        }
    }
}
