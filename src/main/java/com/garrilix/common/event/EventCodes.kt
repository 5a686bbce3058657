package com.garrilix.common.event

/**
 * An event that a reward video posts for a position, and the app's position and event codes.
 * Each code is distinct, except where noted.
 */
class EventCodes(
    val isSuccess: Boolean,
    val source: String,
    val position: Int,
    val extra: String
) {
    private var device = ""
    val deviceId: String get() = device

    fun setDeviceId(id: String) {
        device = id
    }

    companion object {
        // Reward video positions; each picks the module name of its reports.
        const val FLIP_CARD = 101
        const val NEW_USER_GIFT_DOUBLE = 102
        const val COMMON_COIN_NOT_DOUBLE_CLOSE = 103
        const val WITHDRAW_PAGE = 104
        const val WITHDRAW_PAGE_2 = 105
        const val CRAZY_QUIZ_KING = 106
        const val IDIOM_EARN_FAST = 107
        const val ADVANCED_SIGN_IN = 108
        const val HOME_FLOAT_RED_PACK = 109
        const val HUNDRED_CASH_DAILY = 110
        const val RANDOM_WITHDRAW_DIALOG = 111
        const val WITHDRAW_TASK_DIALOG = 112
        const val WITHDRAW_BANNER = 113
        const val WITHDRAW_SIGN_IN = 114
        const val THOUSAND_ASK_SKIP3 = 115
        const val ZERO_THRESHOLD_RED_PACK_DOUBLE = 116
        const val DRAW_PROP_ENERGY_DOUBLE = 117
        const val DRAW_PROP_BUTTON = 118
        const val THOUSAND_SIGN_IN = 119
        const val THOUSAND_QUIZ_RED_PACK = 120
        const val CLASSIC_QUIZ_RED_PACK = 121
        const val RED_RAIN_HOME_TASK = 122
        const val HOME_CHARGE_PROFIT = 123
        const val SIGN_IN_WITHDRAW = 124
        const val SIGN_WITHDRAW_DIALOG = 125
        const val NEW_USER_GIFT = 126
        const val AD_POSITION = 127
        const val POSITION_LUCK_RED = 128
        const val DOUBLE_REWARD = 129
        const val SIGN_IN_REWARD_VIDEO = 130
        const val POSITION_ADD_LIFE = 131
        const val POSITION_RED_PACK = 132
        const val POSITION_PENDING_URL = 133
        const val POSITION_CONTINUE = 134
        const val TYPE_RIGHT_AD = POSITION_CONTINUE // the legacy idiom page's next-question video continues its game
        const val TYPE_WRONG_AD = 136
        const val POSITION_GOLD_DOUBLE = 137
        const val POSITION_GOLD_NORMAL = 138
        const val RED_ENVELOP_RAIN = 139
        const val RED_FALL_AD = 140
        const val TASK_CENTER = 141
        const val TASK_VIDEO = 142
        const val WITHDRAW_EVENT = 143
        // Positions that an account bind or a phone check reports back with.
        const val BIND_WX_POSITION = 301
        const val RED_RAIN_BIND_WX = 302
        const val SIGN_IN_PHONE_VERIFY = 303
        const val SPLASH_LOGIN_WECHAT = 304
        const val WALLET_POSITION = 305
        const val POSITION_WALLET = 306
        const val WECHAT_POSITION = 307
        /** The red rain's WeChat binds (from the pay-type dialog and the opened envelope) report back at RED_RAIN_BIND_WX. */
        const val PAY_BIND = RED_RAIN_BIND_WX
        const val WX_BIND = RED_RAIN_BIND_WX
        const val WECHAT_BIND = WALLET_POSITION // the wallet's WeChat bind reports back to the wallet
        const val bindCode = WECHAT_POSITION // the answer home's WeChat bind reports back to its withdraw-way dialog
        // Task list owners and event types.
        const val TASK_LIST_CODE = 401
        const val TASK_EVENT = 402
        const val HOME_ME_TASK = 403
        const val AD_SKIP_CODE = 404
        /** The red-rain page's videos: the one that opens a rain (TASK_CENTER) and the video task's (TASK_VIDEO). */
        const val RED_RAIN_AD_SKIP = TASK_CENTER
        const val RED_RAIN_AD_FINISH = TASK_VIDEO
        const val RED_RAIN_CONTINUE = TASK_CENTER
        const val redRainHome = 408
        const val CONTINUE_STATUS_0 = 0
        const val CONTINUE_STATUS_1 = 1
        const val CONTINUE_STATUS_2 = 2
        /** The sign-in rain waits for the ad it started with RED_ENVELOP_RAIN to come back. */
        const val CONTINUE = RED_ENVELOP_RAIN
    }
}
