package com.garrilix.common.utils

/** Another name for [DateUtil]. */
object DateUtils {
    @JvmStatic
    fun getToday(): String = DateUtil.getCurrentDate()
}
