/*
 * Passes the holder, clicked view and join point kept in state, in that order, to
 * NewMainStepItemViewBinder.ViewHolder.handleClick and returns null; onClick builds it with
 * exactly that array.
 */
package com.garrilix.walk.home.view.binder

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AroundClosure

class StepClickClosure(closureArgs: Array<Any?>) : AroundClosure(closureArgs) {
    override fun run(args: Array<Any?>): Any? {
        val closureState = state
        NewMainStepItemViewBinder.ViewHolder.handleClick(
            closureState[0] as NewMainStepItemViewBinder.ViewHolder,
            closureState[1] as View,
            closureState[2] as JoinPoint
        )
        return null
    }
}
