package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * Pull-to-refresh container: a downward drag of its content, started while the content is at its
 * top, that goes past [triggerDistance] sets [isRefreshing] and calls the listener. The owner ends
 * the refresh with `isRefreshing = false`.
 */
class PullRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun interface OnRefreshListener {
        fun onRefresh()
    }

    private var listener: OnRefreshListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val triggerDistance = 64 * resources.displayMetrics.density
    private var downY = 0f
    private var dragging = false

    @set:JvmName("updateRefreshing")
    var isRefreshing = false

    /** [isRefreshing] under the setter's name, which the home pages call. */
    fun setRefreshing(refreshing: Boolean) {
        isRefreshing = refreshing
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener
    }

    private fun contentAtTop(): Boolean {
        val child: View = getChildAt(0) ?: return true
        return !child.canScrollVertically(-1)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled || isRefreshing) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downY = ev.y; dragging = false }
            MotionEvent.ACTION_MOVE -> if (ev.y - downY > touchSlop && contentAtTop()) dragging = true
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downY = ev.y; return contentAtTop() }
            MotionEvent.ACTION_UP -> {
                val pulled = dragging || ev.y - downY > touchSlop
                dragging = false
                if (pulled && ev.y - downY > triggerDistance && !isRefreshing) {
                    isRefreshing = true
                    listener?.onRefresh()
                }
            }
            MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return true
    }
}
