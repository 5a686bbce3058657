package com.garrilix.common.bean

/** Gold paid by a reward: the amount and the user's gold after it. */
class GoldBean {
    var gold: Int = 0
    var user_gold: Int = 0
    var msg: String = ""
    var type: Int = 0
}
