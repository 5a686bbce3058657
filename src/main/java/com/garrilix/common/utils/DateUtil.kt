package com.garrilix.common.utils

import unnamed.SpHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Once-a-day gates. A screen stores today's date under its setting key when it shows its ad or
 * dialog; the gate stays shut until the date changes. Each gate has a number, paired with the key
 * its callers write.
 */
object DateUtil {

    private val KEYS = mapOf(
        6 to "KEY_AD_USERWALLETVIEW",
        7 to "KEY_CP_AD_LIFE",
        8 to "KEY_CP_AD_PASS_RED",
        9 to "KEY_CP_AD_OPEN_RED",
        52 to "KEY_SHOW_ANSWER_LEVEL"
    )

    /** Today as yyyy-MM-dd, the value stored under the gate keys. */
    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** Whether gate [index] was already passed today. */
    @JvmStatic
    fun isTodayShown(index: Int): Boolean {
        val key = KEYS[index] ?: return false
        return SpHelper.getString(key, "") == getCurrentDate()
    }
}
