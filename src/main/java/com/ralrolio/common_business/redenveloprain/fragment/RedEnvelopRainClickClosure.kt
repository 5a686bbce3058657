package com.ralrolio.common_business.redenveloprain.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import org.aspectj.lang.JoinPoint
import unnamed.AspectClosure
import unnamed.TypeConversions

/**
 * The state array must hold the click target, adapter, view, position and join point in that
 * order.
 */
class RedEnvelopRainClickClosure(array: Array<Any?>) : AspectClosure(array) {
    override fun run(
        array: Array<Any?>,
    ): Any? {
        val local = state
        `RedEnvelopRainFragment$1`.handleItemClick(
            local[0] as `RedEnvelopRainFragment$1`,
            local[1] as BaseQuickAdapter<Any, *>,
            local[2] as View,
            TypeConversions.toInt(local[3]),
            local[4] as JoinPoint
        )
        // Always null; handleItemClick's result is not passed on.
        return null
    }
}
