/*
 * Shows the device battery state in a card by inflating a fixed layout as its only child and
 * switching its parts on ChargingUtils' level and charging flag. updateBatteryView is the one
 * refresh path: it runs on every attach, can be called again by the owner, and does nothing while
 * the view is detached. Charging shows the Lottie animation and a running wave, otherwise a static
 * picture and a stopped wave at the current level.
 */
package com.garrilix.walk.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.garrilix.walk.R
import com.garrilix.walk.utils.ChargingUtils
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible

class HomeBatteryView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    // 根布局
    private val rootView: View
    // 底层静态图片
    private val bottomImage: ImageView
    // 底层流动图片
    private val bottomAnimation: LottieAnimationView
    // 波纹进度
    private val progressView: WaveProgressView
    // 电量
    private val levelText: TextView
    // 状态提示
    private val statusHintText: TextView

    init {
        // Inflated with attachToRoot false and added explicitly, so rootView is the inflated
        // layout itself, which getMRootView returns, not this LinearLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.home_battery_view_layout, this, false)
        addView(rootView)

        bottomImage = rootView.findViewById<ImageView>(R.id.batteryBottomIv)!!
        bottomAnimation = rootView.findViewById<LottieAnimationView>(R.id.batteryBottomAnimationView)!!
        progressView = rootView.findViewById<WaveProgressView>(R.id.batteryProgressView)!!
        levelText = rootView.findViewById<TextView>(R.id.batteryLevelTv)!!
        statusHintText = rootView.findViewById<TextView>(R.id.batteryStatusHintTv)!!

    }

    fun getMRootView(): View {
        return rootView
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Refresh here because updateBatteryView returns early until isAttachedToWindow is true,
        // so calls made before attach change nothing.
        updateBatteryView()
    }

    fun setWaveAnimatorReplaceListener(listener: Runnable) {
        progressView.setAnimatorReplaceListener(listener)
    }

    fun updateBatteryView() {
        if (!isAttachedToWindow) {
            return
        }

        // The level is clamped to 1..100: 0 or a negative value becomes 1 and 120 becomes 100, so
        // the text never reads 0 and the full picture appears only at exactly 100.
        var batteryLevel: Int = ChargingUtils.getBatteryLevel(context)
        if (batteryLevel <= 0) {
            batteryLevel = 1
        }
        if (batteryLevel > 100) {
            batteryLevel = 100
        }
        val isCharging: Boolean = ChargingUtils.isCharging(context)

        if (isCharging) {
            bottomImage.invisible()

            bottomAnimation.visible()

            // Started through post and only when not already animating, so repeated refreshes
            // while charging do not restart the animation.
            bottomAnimation.post {
                if (!bottomAnimation.isAnimating) {
                    bottomAnimation.playAnimation()
                }
            }

            // setProgress is only called in the not-charging branch, so while charging the wave
            // keeps the progress it last had.
            if (!progressView.isWaveRunning()) {
                progressView.startWave()
            }
        } else {
            if (batteryLevel >= 100) {
                bottomImage.setImageResource(R.mipmap.home_view_pic_battery_full)
            } else {
                bottomImage.setImageResource(R.mipmap.home_view_pic_battery_no_full)
            }
            bottomImage.visible()

            bottomAnimation.gone()

            progressView.stopWave()

            progressView.setProgress(batteryLevel)
        }

        // 根据电量等级设置波纹颜色
        if (batteryLevel > 25) {
            // Colour pair chosen on the clamped level in either state: above 25 takes this pair,
            // 16 to 25 the second (20 and 25 both land there), 15 or below the third.
            progressView.setWaveColors(
                0xFF79FD9C.toInt(),
                0xFF43DD44.toInt()
            )
        } else if (batteryLevel > 15) {
            progressView.setWaveColors(
                0xFFFEDC5E.toInt(),
                0xFFFFA41C.toInt()
            )
        } else {
            progressView.setWaveColors(
                0xFFFD805F.toInt(),
                0xFFF43E1F.toInt()
            )
        }

        levelText.text = "$batteryLevel"

        statusHintText.text = if (isCharging) {
            "正在充电"
        } else {
            "可用电量"
        }
    }

}
