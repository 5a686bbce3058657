/*
 * Holds one charge-tone row's kind as an int matched against ToneType ids.
 */
package com.common.ct.bean

data class LocalToneSet(
    val type: Int = 0
)
