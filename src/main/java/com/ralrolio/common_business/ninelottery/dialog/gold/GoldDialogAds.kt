/*
 * Decides how the gold reward dialog's double button and its plain path trigger ads, driven by two
 * integer switches in AdConfigManager.appConfig.ad_cddn_list. For doubling, the switch picks a
 * direct gold request, a rewarded video shown by the dialog, a full-screen video or an
 * interstitial. The full-screen and interstitial ads call requestDoubleGold from their callbacks,
 * which reports back through GoldListener. The plain path shares showCounter across calls and
 * passes isDouble false, so its ad callbacks request no gold.
 */
package com.ralrolio.common_business.ninelottery.dialog.gold

import android.text.TextUtils
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.EventCodes
import com.garrilix.common.utils.ToastUtils
import unnamed.AdCloseListener
import unnamed.AdConfigManager
import unnamed.GoldListener
import unnamed.GoldRequest
import unnamed.Logger
import unnamed.UserManager

object GoldDialogAds {
    /**
     * Shared by every showNonDoubleAd call for the life of the object, and starts at 1 so the
     * first ad comes on the third call.
     */
    private var showCounter = 1

    /**
     * A 200 errorCode hands the bean to onGoldResult tagged "double". Any other code toasts
     * bean.msg and forwards it as an error. A transport failure sends one fixed message whatever
     * its code. A null bean produces no callback at all.
     */
    private fun requestDoubleGold(
        did: String,
        listener: GoldListener?
    ) {
        GoldRequest(object : GoldCallback<GoldBean?> { 
            override fun onSuccess(bean: GoldBean?, errorCode: Int) {
                bean?.let {
                    if (errorCode==200) {
                        listener?.onGoldResult(it, "double")
                    } else {
                        ToastUtils.showToast(it.msg)
                        listener?.onRewardError(it.msg)
                    }
                }
            }

            override fun onFailure(errMsg: String, code: Int) {
                listener?.onRewardError("网络错误、请稍后重试")
            }
        }).request(

            UserManager.getInstance().getUserId(),did,""
        )
    }

    /**
     * 抽取激励视频的播放方法
     */
    private fun showRewardVideo(
        dialog: BaseNineLotteryDialogFragment,
        did: String,
        goldId: Int,
        isDouble: Boolean,
        listener: GoldListener?
    ) {
        // The dialog does the playback. did is set only when doubling, so the plain path sends an
        // empty did, and goldId travels as the ad position.
        val rewardParam = RewardVideoParam()
        rewardParam.type = 2000
        rewardParam.taskId = ""
        rewardParam.did  = if (isDouble) did else ""
        rewardParam.position = goldId
        dialog.showRewardVideo(rewardParam)
    }

    private fun showInterFull(
        dialog: BaseNineLotteryDialogFragment,
        did: String,
        goldId: Int,
        isDouble: Boolean,
        listener: GoldListener?
    ) {
        InterFullSinglePresenter.getInstance(dialog.requireActivity())
            .showInterFullAd(
                goldId,
                object : AdCloseListener {
                    override fun onAdShow() {

                    }

                    // Per-display guard: onAdReward and onAdClose may both fire, and whichever
                    // comes first makes the only double-gold request, so gold is not requested
                    // twice.
                    private var requested = false

                    override fun onAdReward() {
                        if (isDouble && !requested) {
                            requested = true
                            requestDoubleGold(did, listener)
                        }
                    }

                    override fun onAdClose() {
                        if (isDouble && !requested) {
                            requested = true
                            requestDoubleGold(did, listener)
                        }
                    }
                },
                dialog.requireActivity()
            )

    }

    /**
     * 展示全屏视频
     */
    private fun showFullScreenVideo(
        dialog: BaseNineLotteryDialogFragment,
        did: String,
        goldId: Int,
        isDouble: Boolean,
        listener: GoldListener?
    ) {
        //全屏视频
        FullScreenPresenter.getInstance(dialog.requireActivity())
            .showFullScreenAd(
                goldId,
                object : AdCloseListener {
                    override fun onAdShow() {
                    }
                    // The same one-shot guard as in showInterFull, scoped to this full-screen ad's
                    // listener.
                    private var requested = false
                    override fun onAdReward() {
                        if (isDouble && !requested) {
                            requested = true
                            requestDoubleGold(did, listener)
                        }
                    }
                    override fun onAdClose() {
                        if (isDouble && !requested) {
                            requested = true
                            requestDoubleGold(did, listener)
                        }
                    }
                },
                dialog.requireActivity()
            )
    }
    /**
     * 按照广告缓存点显示双倍广告
     */
    fun clickDoubleButton(
        dialog: BaseNineLotteryDialogFragment,
        mDid: String,
        goldListener: GoldListener
    ) {
        // Missing config falls back to a direct gold request with no ad.
        val mAdCddnBean = AdConfigManager.appConfig.ad_cddn_list
        if (mAdCddnBean == null) {
            requestDoubleGold(mDid,goldListener)
            return
        }
        val code = EventCodes.POSITION_GOLD_DOUBLE
        // 0 requests gold directly, and 1 to 3 pick rewarded, full-screen or interstitial ads. Any
        // other value does nothing, and the listener is never called.
        when (mAdCddnBean.cddn_ad_jbjljgtcfb) {
            0 -> {
                requestDoubleGold(mDid,goldListener)
            }
            1 -> {
                Logger.d("GoldDialog", "clickDoubleBtn: rewardVideo")
                showRewardVideo(dialog, mDid, code, true, goldListener)
            }
            2 -> {
                Logger.d("GoldDialog", "clickDoubleBtn: fullVideo")
                showFullScreenVideo(dialog, mDid, code, true, goldListener)
            }
            3 -> {
                Logger.d("GoldDialog", "clickDoubleBtn: interFull")
                showInterFull(dialog, mDid, code, true, goldListener)

            }
        }
    }

    /**
     * 是否能显示双倍广告
     */
    fun canShowDoubleAd(mDid: String):Boolean {
        if (TextUtils.isEmpty(mDid)) {
            return false
        }

        val mAdCddnBean = AdConfigManager.appConfig.ad_cddn_list ?: return false

        // A 0 setting reports false here, although clickDoubleButton still requests gold directly
        // for it.
        if (mAdCddnBean.cddn_ad_jbjljgtcfb  in 1..3) {
            return true
        }

        return false
    }

    /**
     *  不点击双倍按钮的时候，每调用三次依据广告的缓存点设置播放一次广告
     */
    fun showNonDoubleAd(dialog: BaseNineLotteryDialogFragment) {
        // Post-increment means the counter values 1 and 2 return, and 3 proceeds because 3 % 3 ==
        // 0, so ads come on calls 3, 6, 9. The count advances even when the config is missing.
        if (showCounter++ % 3 != 0) return
        val mAdCddnBean = AdConfigManager.appConfig.ad_cddn_list?: return
        val code =  EventCodes.POSITION_GOLD_NORMAL
        // Unlike the double path, 0 or an unknown value shows nothing, yet the log below still
        // runs.
        when (mAdCddnBean.cddn_ad_jbjljgtc) {
            1 -> {
                Logger.d("GoldDialog", "showNotClickDoubleBtnAd: rewardVideo")
                showRewardVideo(dialog, "", code, false, null)
            }
            2 -> {
                Logger.d("GoldDialog", "showNotClickDoubleBtnAd: fullVideo")
                showFullScreenVideo(dialog, "", code, false, null)
            }
            3 -> {
                Logger.d("GoldDialog", "showNotClickDoubleBtnAd: interVideo")
                showInterFull(dialog, "", code, false, null)
            }
        }
        Logger.d("GoldDialog", "showNotClickDoubleBtnAd")
    }
}
