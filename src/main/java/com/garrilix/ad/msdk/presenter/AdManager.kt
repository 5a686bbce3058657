/*
 * Gives the lottery dialogs their method names for the reward video, passing each call on to
 * RewardSinglePresenter. Each getInstance call wraps whatever presenter
 * RewardSinglePresenter.getInstance returns for that activity in a new AdManager.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.bean.GoldBean
import unnamed.RewardCallback
import unnamed.RewardListener

/** The reward video under the names the lottery dialogs use: [RewardSinglePresenter] does the work. */
class AdManager private constructor(private val presenter: RewardSinglePresenter) {

    fun setRewardParams(position: Int, taskId: String?, did: String?) = presenter.setRewardParams(position, taskId, did)

    /**
     * Adapts a RewardCallback into a RewardListener: errors go to onRewardError and double rewards
     * to onGoldResult. A null callback passes null to the presenter.
     */
    fun setRewardCallback(callback: RewardCallback?) = presenter.setRewardListener(callback?.let {
        object : RewardListener {
            override fun onError(msg: String) = it.onRewardError(msg)

            override fun onDoubleReward(goldBean: GoldBean, type: String) = it.onGoldResult(goldBean, type)
        }
    })

    /**
     * Despite its name, this shows the video; loading is left to the presenter.
     */
    fun loadRewardVideo(type: Int, activity: Activity) = presenter.showRewardVideo(type, activity)

    companion object {
        @JvmStatic
        fun getInstance(activity: Activity): AdManager = AdManager(RewardSinglePresenter.getInstance(activity))
    }
}
