// Stand-in for com.hjq.bar (TitleBar library): a title bar with a back button on the left and a centred title.
package com.hjq.bar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

fun interface OnTitleBarListener {
    fun onLeftClick(titleBar: TitleBar?)
}

/**
 * XML attributes reach only FrameLayout here, so a title or left text set in layout XML is
 * ignored, unlike the TitleBar library.
 */
open class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val leftView = TextView(context).apply { text = "返回"; gravity = Gravity.CENTER; setPadding(30, 0, 30, 0) }
    private val titleView = TextView(context).apply { gravity = Gravity.CENTER; textSize = 17f }
    private var listener: OnTitleBarListener? = null

    init {
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(leftView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START or Gravity.CENTER_VERTICAL))
        leftView.setOnClickListener { listener?.onLeftClick(this) }
        minimumHeight = (48 * resources.displayMetrics.density).toInt()
    }

    fun setTitle(title: CharSequence?): TitleBar = apply { titleView.text = title }

    fun getLeftView(): TextView = leftView

    fun setOnTitleBarListener(listener: OnTitleBarListener?): TitleBar = apply { this.listener = listener }
}
