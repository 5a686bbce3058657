/*
 * Unpacks the state array captured at the click join point and hands it to runClickBody, ignoring
 * the run arguments.
 */
package com.ralrolio.common_business.ninelottery.ui

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AjcClosure

/**
 * 点击切面的环绕闭包，执行 NineLotteryFragment 第一个点击监听的原方法体
 */
class NineLotteryFragment1AspectA(state: Array<Any?>) : AjcClosure(state) {
    override fun run(args: Array<Any?>): Any? {
        val closureState = state
        // Slots are fixed as listener, clicked View, JoinPoint; any other order fails the casts.
        // The null return reflects the body having no result.
        `NineLotteryFragment$1`.runClickBody(
            closureState[0] as `NineLotteryFragment$1`,
            closureState[1] as View,
            closureState[2] as JoinPoint
        )
        return null
    }
}
