/*
 * Animates small picture views over the activity's content frame, from one view's window position
 * to another's. Positions are taken in window coordinates and shifted by the content frame's own
 * offset. Each start adds one piece and tracks it in a list. The list decides when onAnimStart
 * fires (only when nothing is flying) and makes sure each piece reports onAnimEnd at most once.
 * stop cancels and removes all pieces, and those report no arrival.
 */
package com.garrilix.answer.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.garrilix.answer.R

/**
 * Flies a small picture (a red packet for key "red", else a coin) from one view to another over the activity's
 * content, in [spacingMillis]; each start() sends one more. The listener hears the first start and each arrival;
 * stop() takes the pictures still flying away.
 */
class AnimManager private constructor(private val builder: Builder) {

    /**
     * The piece's side length in dp; SMALL gives 24 dp.
     */
    enum class AnimModule(val sizeDp: Int) { SMALL(24) }

    /**
     * onAnimStart fires when a start begins with no piece in flight. onAnimEnd fires once for each
     * piece that reaches its target.
     */
    interface Listener {
        fun onAnimStart(manager: AnimManager?)

        fun onAnimEnd(manager: AnimManager)
    }

    /**
     * Pieces added and not yet arrived or stopped.
     */
    private val flying = ArrayList<View>()

    fun start() {
        // Any unset activity, source or target view makes start do nothing, with no callback.
        val activity = builder.context ?: return
        val from = builder.from ?: return
        val to = builder.to ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // A start while another piece is still flying does not call onAnimStart again.
        if (flying.isEmpty()) builder.listener?.onAnimStart(this)
        // dp to pixels; for example, 24 dp at density 3.0 is 72 px.
        val size = (builder.module.sizeDp * activity.resources.displayMetrics.density).toInt()
        val origin = IntArray(2).also { content.getLocationInWindow(it) }
        val start = IntArray(2).also { from.getLocationInWindow(it) }
        val end = IntArray(2).also { to.getLocationInWindow(it) }
        val piece = ImageView(activity).apply {
            setImageResource(if (builder.key == "red") R.mipmap.red_packet_icon else R.mipmap.icon_answer_energy)
            // Window coordinates minus the content frame's, so the piece sits over the source
            // inside content. For example, a source at (100, 400) with content at (0, 80) is
            // placed at (100, 320).
            x = (start[0] - origin[0]).toFloat()
            y = (start[1] - origin[1]).toFloat()
        }
        content.addView(piece, FrameLayout.LayoutParams(size, size))
        flying.add(piece)
        // The target is converted the same way; the flight takes spacingMillis, by default 1000
        // ms.
        piece.animate().x((end[0] - origin[0]).toFloat()).y((end[1] - origin[1]).toFloat())
            .setDuration(builder.spacingMillis)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Only a piece still in the list is removed and reported. A piece already
                    // taken by stop is ignored, so it is never reported twice.
                    if (flying.remove(piece)) {
                        content.removeView(piece)
                        builder.listener?.onAnimEnd(this@AnimManager)
                    }
                }
            })
    }

    fun stop() {
        // The loop runs over a copy because it removes from flying while iterating.
        for (piece in ArrayList(flying)) {
            // Removed before the cancel, so an end callback that follows the cancel finds the
            // piece gone and reports no arrival.
            flying.remove(piece)
            piece.animate().cancel()
            (piece.parent as? ViewGroup)?.removeView(piece)
        }
    }

    class Builder {
        internal var context: Activity? = null
        internal var module = AnimModule.SMALL
        internal var from: View? = null
        internal var to: View? = null
        internal var listener: Listener? = null
        /**
         * Only the value "red" picks the red packet picture; any other key, including the default
         * empty one, picks the coin.
         */
        internal var key = ""
        internal var spacingMillis = 1000L

        fun context(activity: Activity) = apply { context = activity }

        fun module(module: AnimModule) = apply { this.module = module }

        /**
         * Sets the source view that pieces fly from.
         */
        fun formView(view: View) = apply { from = view }

        /**
         * Sets the single target view.
         */
        fun toViews(view: View) = apply { to = view }

        fun listener(listener: Listener) = apply { this.listener = listener }

        fun key(key: String) = apply { this.key = key }

        fun spacingMillis(millis: Long) = apply { spacingMillis = millis }

        /**
         * The manager reads the builder's fields at each start, so the builder should not be
         * changed after build.
         */
        fun build() = AnimManager(this)
    }
}
