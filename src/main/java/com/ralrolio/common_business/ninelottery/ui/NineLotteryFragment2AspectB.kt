/*
 * Unpacks the captured second-listener click state and hands it to proceedClickBody, letting any
 * Throwable it raises propagate.
 */
package com.ralrolio.common_business.ninelottery.ui

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AjcClosure

/**
 * 点击切面的环绕闭包，继续执行 NineLotteryFragment 第二个点击监听的方法体
 */
class NineLotteryFragment2AspectB(state: Array<Any?>) : AjcClosure(state) {
    @Throws(Throwable::class)
    override fun run(args: Array<Any?>): Any? {
        val closureState = state
        // Slots 0 to 2 must hold the listener, the View and the JoinPoint in that order, or the
        // casts fail. Null is returned because the body yields nothing.
        `NineLotteryFragment$2`.proceedClickBody(
            closureState[0] as `NineLotteryFragment$2`,
            closureState[1] as View,
            closureState[2] as JoinPoint
        )
        return null
    }
}
