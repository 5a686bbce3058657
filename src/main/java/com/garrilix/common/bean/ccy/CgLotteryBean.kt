package com.garrilix.common.bean.ccy

/** The challenge's lottery wheel: its prizes, draws left today and the cooling seconds; after a draw, the prize won. */
class CgLotteryBean {
    var prizes: List<String>? = null
    var left: Int = 0
    var cd_time: Int = 0
    var index: Int = -1
    var prize: String? = null
}
