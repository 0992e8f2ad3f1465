/*
 * Turns dp into whole pixels: dp times the display density, rounded to nearest.
 */
package com.funrisestudio.stepprogress

import android.content.Context
import kotlin.math.roundToInt

object SViewUtils {
    fun toPx(dp: Int, context: Context): Int =
        (dp * context.resources.displayMetrics.density).roundToInt()
}
