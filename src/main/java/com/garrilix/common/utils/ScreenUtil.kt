/*
 * Forwards screen width to DensityUtils, with system metrics when there is no context.
 */
package com.garrilix.common.utils

import android.content.Context

/** Another name for [DensityUtils.getScreenWidth]. */
object ScreenUtil {
    @JvmStatic
    fun getScreenWidth(context: Context?): Int = DensityUtils.getScreenWidth(context)
}
