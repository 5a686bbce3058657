/*
 * Runs a nine-cell grid lottery screen on top of NineLotteryViewModel. It requests lottery data,
 * renders counts and a marquee whenever lotteryInfo arrives, and starts draws through the view
 * model. When lotteryFinish fires, the result type picks what follows: a gold dialog, a withdraw
 * dialog that feeds startWithdraw, or a gift animation that ends in a reward video. Auto lottery
 * is a persisted flag read back into autoLottery, and the dialog dismiss callbacks and the info
 * observer call autoStartLottery, so draws chain while the count lasts. On the activity's
 * finishEvent it reports collected gold, stops the lottery and may request an interstitial.
 */
package com.ralrolio.common_business.ninelottery.ui

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.BaseAdapter
import androidx.lifecycle.Observer
import com.common.withdraw.tixian.WithdrawBaseFragment
import com.common.withdraw.tixian.WithdrawInfoBean
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.FragmentNineLotteryBinding
import com.ralrolio.common_business.ninelottery.dialog.HomeRandomTxDialog
import com.ralrolio.common_business.ninelottery.dialog.NewTwoWithdrawSuccessDialog
import com.ralrolio.common_business.ninelottery.dialog.gold.NineLotteryGoldDialogFragment
import com.ralrolio.common_business.ninelottery.viewmodel.NineLotteryViewModel
import com.garrilix.common.app.AppHolder
import com.garrilix.common.app.AppManager
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.WithdrawInfoData
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import org.greenrobot.eventbus.EventBus
import unnamed.AdConfigManager
import unnamed.AdLiveEvents
import unnamed.GsonUtils
import unnamed.NineLotteryAdapter
import unnamed.SingleClick
import unnamed.SpHelper
import unnamed.StatusBarHelper
import unnamed.StatusBarHelper2
import unnamed.clickNoRepeat

class NineLotteryFragment : WithdrawBaseFragment<NineLotteryViewModel, FragmentNineLotteryBinding>() {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Running sum of every gold value passed to showGoldDialog, reported in GoldCloseEvent on
     * finish; "30" then "50" gives 80, and a non-numeric value adds 0.
     */
    private var totalGold = 0
    private val tag = "NineLotteryFragment"
    /**
     * Set only from a result of type 3 or 4 (type 4 gives 1, type 3 gives 3) and passed to
     * showRewardVideo when the gift animation ends.
     */
    var videoType = 0
        private set
    /**
     * Holds only the value from the most recent gold dialog dismissal; onFinishObserved posts
     * GoldCloseEvent only when it is true.
     */
    private var isGetGold = false
    /**
     * Mirrors the "KEY_AUTO_LOTTERY" preference, which defaults to true, and is reloaded by
     * autoStartLottery and updateAutoLotteryIcon.
     */
    var autoLottery = false
        private set
    private var adapter: BaseAdapter? = null
    /**
     * Replaces the txType of the converted withdraw info whenever startWithdraw is called with
     * txType 1.
     */
    private var defaultTxType = 2

    companion object {
        /**
         * Lives in the companion, so it is shared by all instances; mode 1 requests the
         * interstitial only on the first finish that sees it false.
         */
        private var adShown = false
    }
    override fun layoutId() = R.layout.fragment_nine_lottery

    override fun createObserver() {
        super.createObserver()

        // Each emission rebuilds the grid adapter and the marquee; list, lunbo and each text must
        // be non-null or the !! throws. Auto lottery then starts unless interceptAutoLottery
        // returns true.
        mViewModel.lotteryInfo.observe(this) { info ->
            updateInfoViews(info)
            initLotteryAdapter(info.list!!)
            val list = arrayListOf<String>()
            info.lunbo!!.forEach { list.add(it.text!!) }
            // The marquee is hidden when lunbo has no entries.
            mDatabind.marqueeLayout.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE

            if (list.isNotEmpty()) mDatabind.marqueeView.setTextList(list)

            if (!mViewModel.interceptAutoLottery(requireActivity())) {
                autoStartLottery()
            }
        }

        // Only true values act. The start button is shown again, lotteryResult.type picks a
        // follow-up, and any other type, including null, goes straight to onLotteryResultHandled.
        mViewModel.lotteryFinish.observe(this, Observer {
            if (it) {
                mDatabind.startIv.visibility = View.VISIBLE
                val data = mViewModel.lotteryResult.value
                when (data?.type) {
                    1 -> {
                        showGoldDialog(data?.gold.toString(), data?.did.orEmpty())
                    }
                    2 -> {
                        showWithdrawMoneyDialog(data?.tixian_gui_ze?.money.toString())
                    }
                    3, 4 -> {
                        // 幸运礼包
                        Log.e("ralrolio", "幸运礼包-后台返回-type:${data?.type}")
                        // Example: type 4 gives videoType 1 and type 3 gives 3, before the gift
                        // animation plays.
                        videoType = if (data?.type == 4) {
                            1
                        } else {
                            3
                        }
                        Log.e("ralrolio", "幸运礼包--videoType:$videoType")
                        playAnimation()
                    }
                }
                mViewModel.onLotteryResultHandled()
            }
        })

        mViewModel.lotteryInfoUpdate.observe(this, Observer {
            updateInfoViews(it)
        })

        mViewModel.refreshAdapter.observe(this, Observer { adapter?.notifyDataSetChanged() })
        mViewModel.autoLotteryEvent.observe(this) { if (it == true) autoStartLottery() }
        // The money and txType come from the view model's current withdraw state, and txType must
        // be non-null. Dismissing the success dialog resumes auto lottery.
        mViewModel.withdrawSuccess.observe(this) { info ->
            val money = mViewModel.currentWithdrawData()?.money.toString()
            showWithdrawSuccessDialog(money, mViewModel.currentWithdrawInfo()?.txType!!)
        }

        mViewModel.dailyTaskResult.observe(this) { result ->
            if (mActivity.isDestroyed || result == null) return@observe
            result.xjdrwtx?.let { task ->
                if (task.finish_num > 0 && task.finish_num == task.need_num && !task.is_tx) {
                    mDatabind.root.postDelayed({
                        showTaskDoneToast()
                    }, 500)
                }
            }
        }
        (activity as BaseReplaceFragmentActivity).finishEvent.observe(this) { onFinishObserved(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        activity?.let {
            StatusBarHelper2.setTranslucent(it)
            StatusBarHelper2.setTextDark(it)
            StatusBarHelper.setViewHeight(mDatabind.flStatusBar, StatusBarHelper2.getStatusBarHeight(activity))
        }
        mViewModel.requestLotteryData("0", "1")
        showBannerAd()
        updateAutoLotteryIcon()
        mDatabind.lotteryGv.setOnItemClickListener { _, _, position, _ ->
            Log.e("ralrolio", "点击position:$position")
            // Only grid position 4 reacts. It passes isFastClick true, so with a zero count
            // nothing happens instead of a reward video.
            if (ClickThrottle.canClickSlow() && !mViewModel.isLotteryRunning()) {
                if (position == 4) {
                    startLottery(true)
                }
            }
        }
        // 开始抽奖
        mDatabind.startIv.clickNoRepeat {
            if (ClickThrottle.canClickSlow() && !mViewModel.isLotteryRunning()) {
                // The start button needs loaded info. It passes isFastClick false, so a zero count
                // leads to a reward video or onNoLotteryCount.
                if (mViewModel.lotteryInfo.value != null) {
                    startLottery(false)
                }
            }
        }
        // 控制自动抽奖
        mDatabind.autoLotteryLayout.setOnClickListener(`NineLotteryFragment$1` @SingleClick {
            // The preference is written first, so updateAutoLotteryIcon reloads the new value into
            // autoLottery before the check below.
            SpHelper.putBoolean("KEY_AUTO_LOTTERY", !autoLottery)
            updateAutoLotteryIcon()
            Log.e("666666","isAutoLottery:$autoLottery")
            Log.e("666666","isLotteryRunning:${mViewModel.isLotteryRunning()}")
            if (autoLottery && !mViewModel.isLotteryRunning()) {
                autoStartLottery()
            }
        })
        // 返回
        mDatabind.backIv.setOnClickListener(`NineLotteryFragment$2` @SingleClick {
            // Stops the lottery before finishing so that no draw keeps running after the screen
            // closes.
            mViewModel.stopLottery()
            activity?.finish()
        })
        (activity as BaseReplaceFragmentActivity).finishEvent.observe(this) { openRewardPage(it) }
    }

    private fun showBannerAd() {
        // The banner is skipped entirely when AppHolder.shouldHideAds returns true.
        if (AppHolder.shouldHideAds()) return
        BannerAdPresenter(requireActivity()).apply {
            setAdParams(1,"抽现金大奖底部")
            loadBanner(mDatabind.adContainer, requireActivity())
        }

    }

    private fun autoStartLottery() {
        // The preference is read on every call, so a toggle takes effect at the next dialog
        // dismissal or info update.
        autoLottery = SpHelper.getBoolean("KEY_AUTO_LOTTERY", true)
        val cxjdjNum = mViewModel.lotteryInfo.value?.cxjdj_num
        // Nothing is drawn until lotteryInfo is loaded with cxjdj_num set. It is reached from dialog
        // callbacks and the info observer.
        if (autoLottery && (cxjdjNum ?: 0) > 0) {
            startLottery(true)
        }
    }

    /**
     * 开始抽奖
     */
    private fun startLottery(isFastClick: Boolean) {
        // cxjdj_num must be non-null or the !! throws. lingqu_ad_type is read only when the count
        // is 0 and the call is not a fast click. Example: count 0 and type 2 from the start button
        // gives showRewardVideo(…, 20081, 2), while type 0 gives onNoLotteryCount.
        val data = mViewModel.lotteryInfo.value
        val lingquAdType = data?.lingqu_ad_type
        val cxjdjNum = data?.cxjdj_num
        if (cxjdjNum!! > 0) {
            mViewModel.drawLottery()
        } else {
            if (!isFastClick) {
                if (lingquAdType!! > 0) {
                    mViewModel.showRewardVideo(requireActivity(), 20081, lingquAdType) {}
                } else {
                    mViewModel.onNoLotteryCount()
                }
            }
        }
    }

    private fun onFinishObserved(it: Boolean) {
        Log.e("666666","抽现金大奖-finish-isGetGold:$isGetGold")
        // 领取了金币，告诉首页关闭弹窗
        if (isGetGold) {
            EventBus.getDefault().post(GoldCloseEvent("抽现金大奖金币弹窗", true, totalGold))
        }
        mViewModel.stopLottery()

        // 插全
        val cddnAdCcxjdjymfhcdy = AdConfigManager.appConfigBean.ad_cddn_list?.cddn_ad_ccxjdjymfhcdy ?: 0
        if (cddnAdCcxjdjymfhcdy == 1) {
            if (!adShown) {
                adShown = true
                AdLiveEvents.showInterstitialAd.value = true
            }
        } else  if (cddnAdCcxjdjymfhcdy == 2) {
            AdLiveEvents.showInterstitialAd.value = true
        }
    }

    private fun showTaskDoneToast() {
        ToastHelper.show("恭喜完成提现任务！\n返回每日任务列表可领取提现奖励")
    }

    /**
     * 提现成功弹窗
     */
    private fun showWithdrawSuccessDialog(money: String, txType: Int) {
        NewTwoWithdrawSuccessDialog.show(requireActivity(),
            money,0, 4, txType) {
            autoStartLottery()
        }

    }

    private fun updateInfoViews(data: NineLotteryBean) {
        // The ad hint is hidden once the count is above 0. With a count of 0 or less,
        // lingqu_ad_type 1 or 2 gives the ad-style button and any other type gives
        // circle_lottery_btn.
        mDatabind.lotteryNumTv.text = data.cxjdj_num.toString()
        mDatabind.limitTimeTv.text = "限时+${data.lingqu_ad_num}"
        // 抽现金大奖 - 1倍抽奖次数 > 0，不展示限时广告
        mDatabind.limitTimeTv.visibility = if (data.cxjdj_num!! > 0) View.GONE else View.VISIBLE
        // 1倍抽奖次数 <= 0，更新按钮为广告样式
        if (data.cxjdj_num!! <= 0) {
            mDatabind.startIv.setImageResource(if (data.lingqu_ad_type in 1..2) R.mipmap.circle_lottery_btn_ad else R.mipmap.circle_lottery_btn)
        } else {
            mDatabind.startIv.setImageResource(R.mipmap.icon_nine_lottery_start)
        }

    }

    /**
     * 九宫格列表
     */
    private fun initLotteryAdapter(data: MutableList<LotteryData>) {
        // A new adapter is created on each info emission; the refreshAdapter observer notifies
        // whichever adapter is current.
        adapter = NineLotteryAdapter(context, data)
        mDatabind.lotteryGv.adapter = adapter
    }


    /**
     * 展示幸运礼包动画
     */
    private fun playAnimation() {
        // Clearing earlier listeners keeps repeated gift results from stacking several
        // reward-video calls on one animation end.
        mDatabind.giftLottie.cancelAnimation()
        mDatabind.giftLottie.clearAnimation()
        mDatabind.giftLottie.removeAllAnimatorListeners()
        mDatabind.giftLayout.visibility = View.VISIBLE
        mDatabind.giftLottie.setImageAssetsFolder("giftlottery")
        mDatabind.giftLottie.setAnimation("gift_lottery.json")
        mDatabind.giftLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                Log.e("ralrolio","礼包动画结束----")
                // When canShowLotteryVideo returns false, no video is requested and the gift
                // layout stays visible.
                if (ClickThrottle.canShowLotteryVideo()) {
                    mDatabind.giftLayout.visibility = View.GONE
                    Log.e("ralrolio", "展示视频----:$videoType")
                    mViewModel.showRewardVideo(requireActivity(), 20080, videoType) {

                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        })
        mDatabind.giftLottie.playAnimation()
    }

    private fun updateAutoLotteryIcon() {
        autoLottery = SpHelper.getBoolean("KEY_AUTO_LOTTERY", true)
        mDatabind.autoLotteryIv.setImageResource(
            if (autoLottery) R.mipmap.luck_red_icon_select
            else R.mipmap.luck_red_icon_unselect)
    }

    fun showGoldDialog(gold: String?, did: String) {
        // Gold is added before the throttle check, so it counts toward totalGold even when the
        // dialog is suppressed.
        totalGold += (gold?.toIntOrNull() ?: 0)
        // 防连续点击
        if (!ClickThrottle.canClickSlow()) return
        val dialog = NineLotteryGoldDialogFragment.newInstance()
        dialog.setData(gold, RefreshHomeEvent.POSITION_NINE_LOTTERY, false, "抽现金大奖金币弹窗", did)
        // On dismissal the dialog stores its isGetGold result for the finish event and resumes
        // auto lottery.
        dialog.setListener { _, isGetGold ->
            this.isGetGold = isGetGold
            Log.e("666666","OnGoldDismiss:$isGetGold")
            autoStartLottery()
        }
        dialog.show(childFragmentManager, tag)
    }

    private fun showWithdrawMoneyDialog(money: String) {
        HomeRandomTxDialog.show(mActivity, money) {
            // Only choice 1 starts a withdrawal, using tixian_gui_ze from the same lotteryResult
            // that opened the dialog.
            if (it == 1) {
                val data = mViewModel.lotteryResult.value?.tixian_gui_ze
                startWithdraw(data, 1)
            }
        }
    }

    private fun startWithdraw(data: WithdrawInfoData?, txType: Int) {
        mViewModel.setWithdrawInfoData(data)
        // Example: money "0.5" makes canWithdraw true, "0.2" makes it false, and a null value
        // counts as 0.
        val itemMoney = (mViewModel.currentWithdrawData()?.money?.toFloat() ?: 0.00f)
        mViewModel.setCanWithdraw(itemMoney >= 0.3f)
        // Serializing and then parsing maps WithdrawInfoData onto WithdrawInfoBean by field name.
        // user_money is then copied from money, and the result must be non-null for withdraw.
        val txInfo = GsonUtils.fromJson(GsonUtils.toJson(data), WithdrawInfoBean::class.java)
        if (txType == 1) {
            txInfo?.txType = defaultTxType
        }
        txInfo?.user_money = txInfo?.money
        Log.e("ralrolio", "txInfo:${GsonUtils.toJson(txInfo)}")
        Log.e("ralrolio", "提现参数:${GsonUtils.toJson(txInfo)}")
        mViewModel.withdraw(requireActivity(), txInfo!!, txType)
    }

    private fun openRewardPage(it: Boolean) {

        // Hands the finishing activity to AppManager each time finishEvent is observed.
        AppManager.getInstance().onActivityFinish(activity)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The lottery is also stopped when the fragment is destroyed, not only on back or finish.
        mViewModel.stopLottery()
    }
}
