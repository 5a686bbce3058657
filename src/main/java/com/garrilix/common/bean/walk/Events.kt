package com.garrilix.common.bean.walk

/** The SMS phone check for a position has ended. */
class UserVerityEvent(val position: String?, private val success: Boolean) {
    fun isSuccess(): Boolean = success
}

/** A battery state change; status 4 plugged in, 5 unplugged, 2 full. */
class BatteryChangeEvent(val status: Int, val isBatteryChanging: Boolean)

/** A walk reward asks for its reward video: task, whether it pays double, position (and the ad's eCPM once paid). */
class YunDongEvent @JvmOverloads constructor(
    val taskId: String,
    val isDouble: Boolean,
    val position: Int,
    val ecpm: String = "0"
) {
    companion object {
        const val POSITION_RED = 1
        const val POSITION_STEP = 2
        const val POSITION_MONEY_RED = 3
    }
}

/** A reward video of a home task has paid. */
class HomeRewardVideoTaskEvent(val taskId: String, val position: Int, val status: Int) {
    companion object {
        const val POSITION_FLOW_REWARD_TASK = 1
    }
}

class RedPackRewardEvent(val position: Int, val type: String)

/** Gold was collected from a position; the home page refreshes. */
class RefreshHomeEvent(val refresh: Boolean, val position: Int) {
    companion object {
        const val POSITION_RED_FALL = 1
        const val POSITION_NINE_LOTTERY = 2
    }
}

/** A gold dialog closed after gold was taken, with the total taken. */
class GoldCloseEvent(val name: String, val isGetGold: Boolean, val gold: Int)

/** The home pager goes to a page. */
class HomeViewPageEvent(val page: Int) {
    companion object {
        const val HOME_MAIN_PAGE = 0
        const val HOME_CCY_PAGE = 1
        const val HOME_HBQ_PAGE = 2
    }
}

class HomeShowListTitleEvent(val showTitle: Boolean)

class HomeGuideEvent(val position: Int)

class GuideTouchEvent(val position: Int)

class EventTaskClick(val type: String)

class SynWeChatEvent(val isSynWeChat: Boolean)

class GoldUpdateEvent

class TabConfigEvent

class GetTaskListEvent

class MoneyWithDrawEvent

class HomeUpdateFloatViewEvent

@Suppress("ClassName")
class withDrawSuccessEvent

class BaiYuanTKEvent(val bean: BaiYuanListBean)
