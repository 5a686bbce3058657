/*
 * Runs a red envelope rain round inside a fragment. A short delay hides the intro views and plays
 * a scale countdown on ivCountdown. When the countdown ends, it asks the view model for rain info,
 * and that info starts the falling view and the view model's timer. Each tapped packet raises the
 * view model's clickCount. When the timer emits -1, the rain stops, the tally shows for two
 * seconds, and a result dialog either finishes the activity or starts an ad through the view
 * model. Reward, gold and daily task LiveData then drive a gold dialog and a toast, and the finish
 * and close streams end the activity.
 */
package com.garrilix.walk.redenveloprain.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.OldRedFallInfoBean
import com.garrilix.common.bean.RedFallPackageBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.DensityUtils
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentRedEnvelopRainFallBinding
import com.garrilix.walk.dialog.RedFallResultAdDialog
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.redenveloprain.view.RedPacketFallingView
import com.garrilix.walk.redenveloprain.viewmodel.RedEnvelopRainFallingViewModel
import com.lxj.xpopup.XPopup

import unnamed.StatusBarHelper
import unnamed.StatusBarHelper2
import unnamed.GsonUtils
import unnamed.SafeRunnable
import unnamed.ThreadHelper

/**
 * 红包雨下落页面
 */
class RedEnvelopRainFallingFragment : BaseVmDbFragment<RedEnvelopRainFallingViewModel, FragmentRedEnvelopRainFallBinding>() {

    private val TAG = "RedEnvelopRainFallingFragment"
    //缩放动画
    var scaleAnimation: Animation? = null


    /**
     * Counts scale plays still to run. The first end drops it to 1, so the animation replays with
     * the go image. The second end drops it to 0, which triggers requestRedFallInfo.
     */
    var animCount = 2

    /**
     * Used only for the 2000 ms delay before the result dialog. onDestroy clears its pending
     * callbacks.
     */
    private var handler: Handler? = Handler()

    override fun layoutId(): Int {
        return R.layout.fragment_red_envelop_rain_fall
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending hideCountdownAndShowAd, so no result dialog is built after the fragment
        // is destroyed.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun initView(savedInstanceState: Bundle?) {
        activity?.let {
            StatusBarHelper2.setTransparentStatusBar(it)
            StatusBarHelper2.setStatusBarLightMode(it)
            // The status bar is made transparent, so the flStatusBar spacer is sized to the bar's
            // height to keep content below it.
            StatusBarHelper.setViewHeight(mDatabind.flStatusBar, StatusBarHelper2.getStatusBarHeight(activity))
        }
        initListeners()
    }

    override fun createObserver() {

        // 观察红包信息
        mViewModel.redFallInfoData().observe(this) {
            // Arrival of the info is what moves the page from the countdown phase to the rain
            // phase.
            onRedFallInfoLoaded(it)
        }

        // 观察倒计时
        mViewModel.countdownData().observe(this) { time ->
            onCountdownChanged(time)
        }


        // 观察红包奖励
        mViewModel.redPackageData().observe(this) { rewardData ->
            onRewardReceived(rewardData)
        }

        // 观察金币奖励
        mViewModel.goldData().observe(this) { event ->
            onGoldReceived(event)
        }

        // 观察每日任务变化（提现红包提示）
        mViewModel.dailyTaskData().observe(this) { result ->
            onDailyTaskChanged(result)
        }
        //观察关闭页面
        mViewModel.finishData().observe(this) { result ->
            onNoticeObserved(result)
        }
        // Like finishData, any emission on this stream finishes the activity, whatever its value.
        mViewModel.closeData().observe(this){
            onCloseObserved(it)
        }
    }


    private fun onBackClick(it: View?) {

        activity?.finish()
    }

    private fun onCloseClick(it: View?) {
        activity?.finish()
    }

    private fun initListeners() {
        //关闭按钮
        mDatabind.ivClose.setOnClickListener {
            onCloseClick(it)
        }

        //返回按钮
        mDatabind.ivBack.setOnClickListener {
            onBackClick(it)
        }

        // After 100 ms, swaps the intro layout for the countdown layout, draws the falling view's
        // static layers and starts the first scale play.
        ThreadHelper.postDelayed(object : SafeRunnable() {
            override fun run() {
                mDatabind.layoutIntro.visibility = View.GONE
                mDatabind.ivClose.visibility = View.GONE
                mDatabind.layoutRule.visibility = View.GONE
                mDatabind.layoutTip.visibility = View.GONE
                mDatabind.ivCountdown.visibility = View.VISIBLE
                mDatabind.layoutTop.visibility = View.GONE
                mDatabind.layoutTimer.visibility = View.VISIBLE
                mDatabind.redPacketView.drawStaticLayers()
                startScaleAnimation()
            }
        }, 100)

        mDatabind.redPacketView.setOnRedPacketClickListener(object :
            RedPacketFallingView.OnRedPacketClickListener {
            @SuppressLint("SetTextI18n")
            override fun onRedPacketClick(packet: RedPacketFallingView.FallingItem, screenX: Int, screenY: Int) {
                // 累加点中的红包数
                mViewModel.clickCount = mViewModel.clickCount + 1
                // Shows a "1" collect effect at the packet's position for each tap.
                mDatabind.collectAnimView.showClickResult(packet.x, packet.y, screenX, screenY, "1",true)
            }
        })
    }


    /**
     * 开始缩放动画
     */
    private fun startScaleAnimation() {
        Log.e("devuser", "开启anim0000---:")
        scaleAnimation = AnimationUtils.loadAnimation(activity, R.anim.number_scale_anim)
        mDatabind.ivCountdown.startAnimation(scaleAnimation)
        // 可以给动画加一个监听事件
        scaleAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // 动画开始执行的时候要做什么
            }

            override fun onAnimationEnd(animation: Animation) {
                // 动画完成的时候要做什么, 比如隐藏控件或者显示其他控件
                Log.e("devuser", "onAnimationEnd0000---:")
                animCount--
                if (animCount == 0) {
                    // Cancels the animation, drops the listener and clears the view, so this last
                    // end triggers no more replays.
                    scaleAnimation?.cancel()
                    scaleAnimation?.setAnimationListener(null)
                    mDatabind.ivCountdown.clearAnimation()
                    ThreadHelper.postDelayed(object : SafeRunnable() {
                        override fun run() {
                            if (!isPageClosed() && mViewModel != null) {
                                // Asks for rain info 300 ms later, only while the page is still
                                // open.
                                mViewModel.requestRedFallInfo()
                            }
                        }
                    }, 300)
                    return
                }

                // Waits 500 ms between plays before swapping the image and replaying.
                ThreadHelper.postDelayed(object : SafeRunnable() {
                    override fun run() {
                        if (isPageClosed()) {
                            return
                        }

                        // Here animCount is 1, so the go image is picked. The ready image is
                        // chosen only when the count is 2.
                        mDatabind.ivCountdown.setImageResource(if (animCount == 2) R.mipmap.icon_red_fall_ready else R.mipmap.icon_red_fall_go)
                        if (animCount < 2) {
                            val layoutParams = mDatabind.ivCountdown.layoutParams
                            // Widens the view to 266 dp for the go image. The width is not
                            // restored afterwards.
                            layoutParams.width = DensityUtils.dp2px(context, 266f)

                            mDatabind.ivCountdown.layoutParams = layoutParams

                        }
                        if (scaleAnimation != null) {
                            // Replays the same Animation object, so the listener above fires again
                            // at its end.
                            mDatabind.ivCountdown.startAnimation(scaleAnimation)
                        }
                    }
                }, 500)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
    }

    private fun onRedFallInfoLoaded(data: OldRedFallInfoBean?) {
        // 加载红包雨信息
        mDatabind.layoutRule.visibility = View.GONE
        mDatabind.ivCountdown.visibility = View.GONE
        mDatabind.redPacketView.visibility = View.VISIBLE
        mDatabind.ivClose.visibility = View.GONE
        mDatabind.layoutHint.visibility = View.GONE
        mDatabind.ivHint.visibility = View.GONE
        mDatabind.layoutRain.visibility = View.VISIBLE
        // Zeroes the tally before the timer starts, so the result counts only taps from this
        // round.
        mViewModel.clickCount = 0
        mViewModel.startCountdown()
        mDatabind.redPacketView.start2()



    }

    @SuppressLint("SetTextI18n")
    private fun onCountdownChanged(time: Long?) {
        // Any value except -1 is written as text and returns. For example, 5 shows "5" and null
        // shows "null". Only -1 ends the rain.
        if (time == null || time != -1L) {
            mDatabind.tvCountdown.text = "$time"
            return
        }
        // 倒计时结束，红包雨停止
        mDatabind.redPacketView.reset()
        // Stops the falling view and shows the tally. For example, 12 taps show "+12".
        mDatabind.layoutResult.visibility = View.VISIBLE
        mDatabind.tvRedCount.text = "+${mViewModel.clickCount}"
        handler?.postDelayed({
            hideCountdownAndShowAd()
        }, 2000)
    }

    @SuppressLint("SetTextI18n")
    private fun onRewardReceived(rewardData: RedFallPackageBean) {
        // 收到红包奖励
        Log.e("devuser", "领取金币:${GsonUtils.toJson(rewardData)}")
        // Refreshes the daily task, so onDailyTaskChanged can check hbyrwtx progress after a
        // reward.
        mViewModel.requestDailyTask()
        rewardData.let { reward ->
            // 显示金币弹窗
            showGoldDialog(reward.gold.toString(),reward.did)
        }
    }

    private fun onNoticeObserved(result: Boolean?) {
        activity?.finish()
    }

    private fun onCloseObserved(result: Boolean?) {
        activity?.finish()
    }

    /**
     * 隐藏结果，显示广告结果弹窗
     */
    private fun hideCountdownAndShowAd() {
        mDatabind.layoutResult.visibility = View.GONE
        showAdResultDialog()
    }

    private fun showAdResultDialog() {
        // Gives the dialog the latest rain info held by the LiveData.
        val data = mViewModel.redFallInfoData().value
        activity?.also {
            XPopup.Builder(it)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(RedFallResultAdDialog(it, data!!) { action ->
                    if (action == 0) {
                        activity?.finish()
                    } else {
                        mViewModel.watchAd(requireActivity(), EventCodes.RED_FALL_AD, data?.ad_type!!)
                    }
                }).show()
        }
    }

    private fun onFallDialogDismissed(action: Int) {
        // Only action 0 closes the page. Other actions leave it open.
        if (action == 0) {
            activity?.finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onGoldReceived(event: GoldBean) {
        // Gold from goldData carries no did, so an empty string is passed.
        showGoldDialog(event.gold.toString(), "")
    }

    fun showGoldDialog(gold: String?, did: String) {
        if (isPageClosed()) return
        // When ClickThrottle rejects the call, no dialog is shown for this reward.
        if (ClickThrottle.canClickFast()) {
            val dialog = ShowGoldDialogFragment.newInstance()
            dialog.setData(gold, RefreshHomeEvent.POSITION_RED_FALL, false, "红包雨结果弹窗", did)
            dialog.setOnActionListener { action ->
                onFallDialogDismissed(action)
            }
            // The dialog is attached to childFragmentManager under TAG, so it is tied to this
            // fragment.
            dialog.show(childFragmentManager, TAG)
        }
    }

    private fun onDailyTaskChanged(result: DailyTaskResultBean.Result?) {
        if (isPageClosed() || result == null) return
        
        // 检查是否需要显示提现任务完成提示
        result.hbyrwtx?.let { task ->
            val finishNum = task.finish_num
            // Needs a positive finish_num that equals need_num and a task where is_tx() is false.
            // For example, 3 of 3 shows the toast after 500 ms, while 0 of 0 never does.
            if (finishNum > 0 && finishNum == task.need_num && !task.is_tx()) {
                // 红包雨任务已达标，延迟显示提示
                mDatabind.root.postDelayed({
                    // Posted on the root view rather than the handler, so onDestroy does not
                    // remove it.
                    showWithdrawTaskToast()
                }, 500)
            }
        }
    }

    private fun showWithdrawTaskToast() {
        ToastHelper.show(
            "恭喜完成提现任务！\n返回每日任务列表可领取提现奖励"
        )
    }
}
