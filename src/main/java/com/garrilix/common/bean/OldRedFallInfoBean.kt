package com.garrilix.common.bean

/** A red-envelope rain round: the ad type whose video doubles the round's reward. */
class OldRedFallInfoBean {
    var ad_type: String = ""
}
