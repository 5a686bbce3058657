package com.garrilix.common.bean

import com.ralrolio.common_business.widget.marqueeview.MarqueeTextSource

/** A cell of the nine-grid cash lottery: its prize (type 1 gold, 2 cash, 3/4 gift; cell 4 is the start). */
class LotteryData {
    var index: Int = 0
    var type: Int = 0
    var name: String? = null
    var gold: Int = 0
    var money: String? = null

    /** Set on the device while the draw's highlight runs round the ring. */
    var selected: Boolean = false
}

/** The nine-grid cash lottery's page (nine/info): its cells, the winners' lines and today's draws. */
class NineLotteryBean {
    var list: MutableList<LotteryData>? = null
    var lunbo: List<Lunbo>? = null
    var cxjdj_num: Int? = null
    var lingqu_ad_type: Int? = null
    var lingqu_ad_num: Int? = null

    class Lunbo {
        var text: String? = null
    }
}

/** A cash prize's withdrawal as the backend offers it (copied by field name into WithdrawInfoBean). */
open class WithdrawInfoData {
    var money: String? = null
    var withdraw_id: String? = null
    var type: String? = null
    var prepay: Int = 1
    var bind_zfb: Boolean = false
    var bind_wx: Boolean = false
    var is_verify_captcha: Boolean = false
    var is_verify_phone: Boolean = false
    var captcha_id: String? = null
}

/** A draw of the nine grid (nine/draw): the cell it stopped on, its prize and the page after it. */
class NineLotteryResult {
    var index: Int = 0
    var type: Int? = null
    var gold: Int = 0
    var did: String? = null
    var tixian_gui_ze: WithdrawInfoData? = null
    var info: NineLotteryBean? = null
}

/** A cell of the Alipay lottery. */
class ZfbLotteryData {
    var index: Int = 0
    var name: String? = null
    var money: String? = null
    var selected: Boolean = false
}

/** The Alipay pay-to-draw lottery's page (zfb_lottery/info); pay_status 0: a draw must be paid first. */
class ZfbNineLotteryBean {
    var list: List<ZfbLotteryData>? = null
    var czList: List<Cz>? = null
    var pay_status: Int? = null
    var is_last_one: Boolean? = null
    var btn_jb_text: String? = null
    var guize_text: String? = null
    var zf_text: String? = null

    /** A winner's line. */
    class Cz : MarqueeTextSource {
        var content: String? = null

        override fun getText(): CharSequence = content.orEmpty()
    }
}

class ZfbWithdrawInfoData : WithdrawInfoData()

/** A draw of the Alipay lottery (zfb_lottery/draw). */
class ZfbLotteryResult {
    var index: Int = 0
    var tixian_gui_ze: ZfbWithdrawInfoData? = null
    var info: ZfbNineLotteryBean? = null
}

/** The order of a paid draw (zfb_lottery/pay), as Alipay's payment takes it. */
class ZfbPayBean {
    var payInfo: String = ""
}

/** The gold a double paid, for the page that showed the dialog. */
class GoldDoubleSuccessEvent(val goldBean: GoldBean, val position: Int)
