/*
 * Runs MainChargeItemViewBinder.ViewHolder.handleClick with the holder, clicked view and join
 * point held in state, in that order (any other order fails the casts), and returns null.
 */
package com.garrilix.walk.home.view.binder

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AroundClosure

class ChargeClickClosure(closureArgs: Array<Any?>) : AroundClosure(closureArgs) {
    override fun run(args: Array<Any?>): Any? {
        val closureState = state
        MainChargeItemViewBinder.ViewHolder.handleClick(
            closureState[0] as MainChargeItemViewBinder.ViewHolder,
            closureState[1] as View,
            closureState[2] as JoinPoint
        )
        return null
    }
}
