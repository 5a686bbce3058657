/*
 * Converts dp and sp to pixels and reads the screen size, all from one context's display metrics,
 * or the system's metrics when no context is given.
 */
@file:Suppress("DEPRECATION")

package com.garrilix.common.utils

import android.content.Context
import android.content.res.Resources

/** Screen size and dp/sp to pixel conversion; without a context the system metrics apply. */
object DensityUtils {

    private fun metrics(context: Context?) = (context?.resources ?: Resources.getSystem()).displayMetrics

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
     * 0.5, so 28.
     */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = (dp * metrics(context).density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Float): Int = dp2px(null, dp)

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun sp2px(context: Context?, sp: Float): Float = sp * metrics(context).scaledDensity

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels
}
