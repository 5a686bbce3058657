package com.garrilix.common.utils

object TimeUtils {
    /** The wall-clock time in milliseconds. */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
