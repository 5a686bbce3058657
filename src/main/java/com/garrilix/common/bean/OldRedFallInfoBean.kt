package com.garrilix.common.bean

/** A red-envelope rain round: the ad type whose video doubles the round's reward, and how long it rains (s). */
class OldRedFallInfoBean {
    var ad_type: String = ""
    var fall_time: Int = 0
}
