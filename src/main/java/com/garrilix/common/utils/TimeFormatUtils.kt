package com.garrilix.common.utils

/**
 * Countdowns given in seconds. The first unit does not wrap: 90 minutes of a life show "90:00", 30
 * hours of a challenge "30:00:00". Null or negative shows zero.
 */
object TimeFormatUtils {

    /** HH:mm:ss, for the challenge's remaining time. */
    @JvmStatic
    fun formatDuration(seconds: Long?): String {
        val s = (seconds ?: 0).coerceAtLeast(0)
        return String.format("%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
    }

    /** mm:ss, for the time to the next life and the short cooldowns. */
    @JvmStatic
    fun formatLiveTime(seconds: Long?): String {
        val s = (seconds ?: 0).coerceAtLeast(0)
        return String.format("%02d:%02d", s / 60, s % 60)
    }
}
