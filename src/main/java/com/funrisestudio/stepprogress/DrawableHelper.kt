/*
 * Builds oval drawables for step indicators: an outlined ring, a filled disc, and a filled disc
 * with a check icon on top. createCheckDrawable reuses createOvalDrawable as its bottom layer, and
 * its sizes go through SViewUtils.toPx.
 */
package com.funrisestudio.stepprogress

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable

class DrawableHelper {
    fun createStrokeOvalDrawable(context: Context, color: Int): Drawable {
        val border = SViewUtils.toPx(2, context)
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(border, color)
        }
    }

    fun createOvalDrawable(color: Int): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
        }
    }

    fun createCheckDrawable(context: Context, color: Int): Drawable {
        val ovalDrawable = createOvalDrawable(color)
        val checkDrawable = context.getDrawable(R.drawable.ic_check)
        val layerDrawable = LayerDrawable(arrayOf(ovalDrawable, checkDrawable))
        val insetPx = SViewUtils.toPx(15, context)
        // Layer 1 is the check icon, so insetting it on all four sides shrinks the icon inside the
        // disc.
        layerDrawable.setLayerInset(1, insetPx, insetPx, insetPx, insetPx)
        return layerDrawable
    }
}
