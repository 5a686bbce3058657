/*
 * Posts the charging status and the reward claim. The status reply is published on
 * HomePresenter2.chargeRewardLive, which both paths end in.
 */
package com.garrilix.walk.gold.model

import com.garrilix.common.bean.GoldBean
import com.garrilix.walk.home.model.post
import com.garrilix.walk.home.presenter.HomePresenter2
import unnamed.GoldCallback
import unnamed.ResultHandler

/** Reports the charging state (status "1" charging, "2" not) and takes the charging gold. */
class NewHomeBatteryModel(private val callback: GoldCallback) {
    fun requestChangeStatus(status: String) {
        post("battery_status", mapOf("status" to status), {
            HomePresenter2.chargeRewardLive.value = ResultHandler.convert<ChargeRewardBean>(it, ChargeRewardBean::class.java)
        })
    }

    fun requestReward(status: String, isRewardAll: String) {
        post("battery_reward", mapOf("status" to status, "is_reward_all" to isRewardAll), {
            callback.onGoldReceived(ResultHandler.convert<GoldBean>(it, GoldBean::class.java), "")
            // After a paid claim the status is posted again, so chargeRewardLive is refreshed
            // after the claim; a failed claim only reaches onGoldError.
            requestChangeStatus(status)
        }, callback::onGoldError)
    }
}
