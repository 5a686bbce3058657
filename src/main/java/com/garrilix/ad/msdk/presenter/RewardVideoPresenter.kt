package com.garrilix.ad.msdk.presenter

import android.app.Activity

/** The reward video for a request type under the name the home page uses: [RewardSinglePresenter] does the work. */
class RewardVideoPresenter private constructor(private val presenter: RewardSinglePresenter) {

    fun showRewardVideo(activity: Activity, type: Int) = presenter.showRewardVideo(type, activity)

    companion object {
        @JvmStatic
        fun getInstance(activity: Activity): RewardVideoPresenter = RewardVideoPresenter(RewardSinglePresenter.getInstance(activity))
    }
}
