package com.garrilix.common.utils

/** Another name for [SwitchConfig]. */
object SwitchUtil {
    @JvmStatic
    fun isOpen(key: String): Boolean = SwitchConfig.isOpen(key)
}
