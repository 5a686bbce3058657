/*
 * Tap throttling for views, plus dp and drawable shortcuts; every alias routes to clickNoRepeat,
 * most with its 500 ms default.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat

/** Runs [action] for a tap, then drops taps on this view for [interval] ms. */
fun View.clickNoRepeat(interval: Long = 500, action: (View) -> Unit) {
    // Captured only by the listener below, so each installed listener keeps its own time; starting
    // at 0 lets the first tap through.
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        // A dropped tap leaves last unchanged, so with 500 ms, taps at 0, 300 and 600 ms run at 0
        // and 600 only.
        if (now - last > interval) {
            last = now
            action(it)
        }
    }
}

fun View.click(action: (View) -> Unit) = clickNoRepeat(action = action)

fun View.setClick(action: (View) -> Unit) = clickNoRepeat(action = action)

fun View.clickThrottle(action: (View) -> Unit) = clickNoRepeat(action = action)

fun View.setOnThrottleClick(action: (View) -> Unit) = clickNoRepeat(action = action)

fun View.clickWithDelay(interval: Long, action: (View) -> Unit) = clickNoRepeat(interval, action)

object ViewClickExt {
    fun clickNoRepeat(view: View, interval: Long = 500, click: (View) -> Unit) = view.clickNoRepeat(interval, click)
}

fun dp(value: Int): Int = DensityUtils.dp2px(value)

fun dp2px(value: Int): Int = DensityUtils.dp2px(value)

fun Int.dpToPx(): Int = DensityUtils.dp2px(this)

fun getCompatDrawable(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)
