/*
 * mutate gives the drawable its own state, so the colour filter does not reach other drawables
 * loaded from the same resource; a missing drawable gives null.
 */
package app.kit.core.common.presentation.view.util

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** The drawable [iconRes] tinted with the colour [colorRes]. */
fun tintIcon(context: Context, @DrawableRes iconRes: Int, @ColorRes colorRes: Int): Drawable? =
    ContextCompat.getDrawable(context, iconRes)?.mutate()?.apply {
        // SRC_IN keeps the icon's shape and alpha and replaces its colours.
        colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
    }
