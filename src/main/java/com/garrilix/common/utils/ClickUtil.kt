package com.garrilix.common.utils

/** Another name for [ClickThrottle]'s keyed gate. */
object ClickUtil {
    @JvmStatic
    fun canClick(key: String, diff: Int): Boolean = ClickThrottle.canClick(key, diff)
}
