package com.garrilix.common.bean.walk

import com.google.gson.annotations.SerializedName

/**
 * A round of the floating reward bubble: its gold and red money (yuan), the news count whose six units each fill
 * the bubble, and whether today's rounds are over; a paid round also names its reward record (id).
 */
class DpRewardData {
    var gold: String = ""
    @SerializedName("red_amount")
    var redAmount: String = ""
    @SerializedName("red_need_news_num")
    var redNeedNewsNum: Int = 0
    @SerializedName("finish")
    var isFinish: Boolean = false
    var id: Long = 0
}
