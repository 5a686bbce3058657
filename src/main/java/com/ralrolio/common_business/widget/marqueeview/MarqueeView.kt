/*
 * Cycles a text view through a list of lines. A new list stops the pending switch, resets to the
 * first line and shows it at once; showNext then reposts itself every interval while there is more
 * than one line. Detaching stops the timer, and attaching starts it again.
 */
package com.ralrolio.common_business.widget.marqueeview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** One line that shows its texts in turn, a new one every [INTERVAL] ms. */
class MarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var texts: List<CharSequence> = emptyList()
    private var index = 0
    private val next = Runnable { showNext() }

    init {
        setOnClickListener(`MarqueeView$3`())
    }

    fun setTextList(list: List<String>) = start(list)

    fun setData(list: List<MarqueeTextSource>?) = start(list.orEmpty().map { it.text })

    private fun start(list: List<CharSequence>) {
        removeCallbacks(next)
        texts = list
        index = 0
        showNext()
    }

    private fun showNext() {
        if (texts.isEmpty()) return
        // The index keeps growing and is taken modulo the size, so with three lines an index of 4
        // shows texts[1].
        text = texts[index++ % texts.size]
        if (texts.size > 1) postDelayed(next, INTERVAL)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(next)
        if (texts.size > 1) postDelayed(next, INTERVAL)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val INTERVAL = 3000L
    }
}
