package unnamed

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.garrilix.common.utils.DensityUtils

/** Binding adapters of the data-bound layouts that start view animations. */
object BindingAnimations {

    /** Turns [view] on and on through [degrees], each turn taking [duration] ms, after [delay] ms. */
    @JvmStatic
    fun runRotation(view: View, degrees: Int, duration: Int, delay: Int) {
        ObjectAnimator.ofFloat(view, View.ROTATION, 0f, degrees.toFloat()).apply {
            this.duration = duration.toLong()
            startDelay = delay.toLong()
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    /** Moves [view] by ([dx], [dy]) dp over [duration] ms, after [delay] ms. */
    @JvmStatic
    fun runTranslation(view: View, dx: Int, dy: Int, duration: Int, delay: Int) {
        view.animate().translationX(DensityUtils.dp2px(dx.toFloat()).toFloat())
            .translationY(DensityUtils.dp2px(dy.toFloat()).toFloat())
            .setDuration(duration.toLong()).setStartDelay(delay.toLong()).start()
    }
}

/** Binding adapters that set layout attributes. */
object ViewBindingAdapters {

    /** Sets the margins of [view] in dp. */
    @JvmStatic
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(DensityUtils.dp2px(left.toFloat()), DensityUtils.dp2px(top.toFloat()),
            DensityUtils.dp2px(right.toFloat()), DensityUtils.dp2px(bottom.toFloat()))
        view.layoutParams = params
    }
}
