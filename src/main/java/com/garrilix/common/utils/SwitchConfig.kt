package com.garrilix.common.utils

import unnamed.SpHelper

/**
 * The server's on/off switches for optional ads, by key (such as "sspgbhbcp"). They are kept in the
 * app settings under "switch_<key>"; a switch that was never set is off.
 */
object SwitchConfig {

    fun isOpen(key: String): Boolean = SpHelper.getBoolean("switch_$key", false)
}
