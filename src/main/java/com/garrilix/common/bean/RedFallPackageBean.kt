package com.garrilix.common.bean

/** A red-envelope rain reward: gold, the reward's id for doubling, and the money shown. */
class RedFallPackageBean {
    var gold: Int = 0
    var did: String = ""
    var red: String = ""
}
