/*
 * Numeric ids for the three charging tone events, compared with LocalToneSet.type.
 */
package com.common.ct.keys

enum class ToneType(val id: Int) {
    BATTERY_CHARGING_CONNECT(0),
    BATTERY_CHARGING_DISCONNECT(1),
    BATTERY_CHARGING_FULL(2);
}
