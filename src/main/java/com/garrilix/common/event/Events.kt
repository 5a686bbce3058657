package com.garrilix.common.event

/** Reward video: the user closed it before the reward (position), or it failed to load (-1). */
class RewardCallbackEvent(val position: Int)

/** Reward video results for a task and position, one class per feature that waits for them. */
class SignRewardEvent(val taskId: String, val position: Int)

class FreeEnergyEvent(val taskId: String, val position: Int)

class WithdrawRequestEvent(val taskId: String, val position: Int)

class MyWalletWithdrawEvent(val taskId: String, val position: Int)

class RewardTaskEvent(val taskId: String, val position: Int)

class ExtraRewardEvent(val position: Int)

class RewardEnableEvent(val enabled: Boolean)

class TaskFinishEvent(val position: Int, val status: Int, val finished: Boolean)

class ExitRedPackEvent

/** The reward video that a position asked for has paid; RewardVideoEvent is its presenter-side name. */
open class WatchVideoEvent(val position: Int)

class RewardVideoEvent(val taskId: String, position: Int) : WatchVideoEvent(position)

class SignInEvent(val isSuccess: Boolean)

class SignCalendarRemindEvent(val isSuccess: Boolean)

class CaptchaResultEvent(val isSuccess: Boolean)

class RtaTargetEvent(val target: Boolean?)

class RedUpdateEvent(private val switchGroup: Boolean) {
    fun isSwitchGroup(): Boolean = switchGroup
}

class ShowCpEvent

class CloseMessageAuthEvent

/** The red-envelope sign-in page was closed. */
class ToastUtils

class BindZfbEvent(val scene: BindZfbScene) {
    enum class BindZfbScene { COMMON_WITHDRAW, SIGN_IN_WITHDRAW }
}

/** What a reward video in the idiom quiz pays for. */
object AdRewardType {
    const val ADD_LIFE = 1
    const val RED_PACKET = 2
    const val SKIP_LEVEL = 3
}
