package com.garrilix.common.utils

/** The interstitial once-a-day gates of the idiom quiz, under the names its views use: [DateUtil]. */
object AdUtils {
    @JvmStatic
    fun isSameDay(index: Int): Boolean = DateUtil.isTodayShown(index)

    @JvmStatic
    fun canShow(index: Int): Boolean = DateUtil.isTodayShown(index)

    @JvmStatic
    fun isLimited(index: Int): Boolean = DateUtil.isTodayShown(index)

    @JvmStatic
    fun shouldSkip(index: Int): Boolean = DateUtil.isTodayShown(index)

    @JvmStatic
    fun getCurrentDate(): String = DateUtil.getCurrentDate()

    @JvmStatic
    fun currentRecord(): String = DateUtil.getCurrentDate()

    @JvmStatic
    fun currentStamp(): String = DateUtil.getCurrentDate()

    @JvmStatic
    fun getLifeAdValue(): String = DateUtil.getCurrentDate()
}
