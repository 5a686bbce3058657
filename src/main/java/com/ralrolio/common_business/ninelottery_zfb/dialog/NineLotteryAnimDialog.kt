/*
 * Full-screen popup that plays a coin animation once, then closes itself and opens
 * ZfbNineLotteryFragment in BaseReplaceFragmentActivity. onCreate dims the window behind it,
 * records a start-up flag through SpHelper and starts the animation. The end callback of the
 * animation drives both the dismissal and the navigation. The start-up flag is written as soon as
 * the popup is created, whether or not the animation finishes.
 */
package com.ralrolio.common_business.ninelottery_zfb.dialog

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogNineLotteryAnimBinding
import com.ralrolio.common_business.ninelottery_zfb.ui.ZfbNineLotteryFragment
import com.garrilix.common.app.AppHolder
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.DensityUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.impl.FullScreenPopupView
import unnamed.SpHelper

@SuppressLint("ViewConstructor")
class NineLotteryAnimDialog(private val activity: Activity) : FullScreenPopupView(activity) {
    var binding: DialogNineLotteryAnimBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_nine_lottery_anim
    }

    /**
     * Caps the popup width at the full screen width, measured on the application context.
     */
    override fun getMaxWidth(): Int {
        return DensityUtils.getScreenWidth(AppHolder.application)
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        // Dims what lies behind the dialog to 0.7. The attributes are written back so the new
        // dimAmount takes effect.
        dialog?.apply {
            val params = window?.attributes
            params!!.dimAmount = 0.7f
            window?.attributes = params
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }


        //标记启动时已展示过九宫格抽奖动画
        SpHelper.putBoolean("is_start_app_show_nine_lottery", true)


        //初始化binding
        binding = DataBindingUtil.bind(contentView)
        binding?.apply {
            // Played once only, so onAnimationEnd fires a single time and triggers the hand-off.
            coinIconLottie.loop(false)
            coinIconLottie.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }
                override fun onAnimationEnd(anim: Animator) {
                    Log.e("lottery_dev","动画结束")
                    dismiss()
                    // The dismissal comes before the throttle check, so a throttled end still
                    // closes the popup but opens no fragment.
                    if (!ClickThrottle.canClick()) return
                    BaseReplaceFragmentActivity.start(
                            ZfbNineLotteryFragment(),
                            activity
                    )
                }
                override fun onAnimationCancel(animation: Animator) {
                }
                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            coinIconLottie.playAnimation()
        }


    }


    /**
     * Calls pauseAnimation() on coinIconLottie after the super call. If the view was never bound, binding is
     * null and this step is skipped.
     */
    override fun onDismiss() {
        super.onDismiss()
        binding?.coinIconLottie?.pauseAnimation()
    }
}
