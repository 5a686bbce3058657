// Stand-in for CountdownView (cn.iwgang.countdownview): a text view that counts a time down as HH:mm:ss.
package cn.iwgang.countdownview

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * A text view that sets the time as its text, unlike the library's CountdownView, which draws it
 * itself.
 */
open class CountdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private var timer: CountDownTimer? = null
    private var remainTime = 0L

    fun start(millis: Long) {
        timer?.cancel()
        show(millis)
        timer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) = show(millisUntilFinished)
            override fun onFinish() = show(0)
        }.start()
    }

    fun getRemainTime(): Long = remainTime

    private fun show(millis: Long) {
        remainTime = millis
        val seconds = (millis + 999) / 1000
        text = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
