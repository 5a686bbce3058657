package unnamed

import com.garrilix.common.bean.GoldBean

/** Told of a reward video's gold (for the task) or of its error ("RewardVideoErrorFull" when the video failed). */
interface RewardCallback {
    fun onGoldResult(goldBean: GoldBean, taskId: String)

    fun onRewardError(param: String)
}
