/*
 * Sign-in state: whether it is finished, the days signed, and one entry per day in daily_gold.
 */
package com.garrilix.common.bean.qcjb

class AnswerSignInBean {
    class Result {
        var signed_finish: Boolean? = null
        var sign_days: Int = 0
        var daily_gold: List<Daily_gold>? = null

        class Daily_gold {
            var day: Int = 0
            var video_money: String? = null
            var is_today: Boolean? = null
            /**
             * An Int, unlike the Boolean is_today beside it.
             */
            var is_signed: Int = 0
        }
    }
}
