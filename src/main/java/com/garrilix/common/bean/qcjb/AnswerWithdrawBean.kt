package com.garrilix.common.bean.qcjb

/** The challenge wallet: balance, bindings, challenge state and the level withdrawal rules. */
class AnswerWithdrawBean {
    class Result {
        var money: String? = null
        var bind_wx: Boolean? = null
        var bind_zfb: Boolean? = null
        var bmCgStatus: Int = 0
        var lives: Int = 0
        var video_day_num: Int = 0
        var day_video_get_life_value: Int = 0
        var ctivity_rules_link: String? = null
        var level_withdraw: Level_withdraw? = null

        class Level_withdraw {
            var title: String? = null
            var desc: String? = null
            var rule_list: List<Rule_list>? = null
        }

        class Rule_list {
            var withdraw_id: Int = 0
            var money: String? = null
            /** 2 can be withdrawn, 1 not reached yet (the button leads to the challenge). */
            var withdraw_status: Int = 0
            var is_verify_phone: Int = 0
            var is_verify_captcha: Boolean? = null
            var captcha_id: String? = null
            var verify_mode: String? = null
            var jlsp_num: Int = 0
        }
    }
}
