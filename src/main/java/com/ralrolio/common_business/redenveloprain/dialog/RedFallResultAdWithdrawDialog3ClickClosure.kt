package com.ralrolio.common_business.redenveloprain.dialog

/**
 * AspectJ around-closure: runs the woven click body with the arguments kept in its state.
 */
class RedFallResultAdWithdrawDialog3ClickClosure
    (
    state: kotlin.Array<out kotlin.Any?>
) : org.aspectj.runtime.internal.AroundClosure(
    state
) {
    // Ignores args and reads target, view and join point from state slots 0 to 2; null is always
    // returned.
    override fun run(args: kotlin.Array<out kotlin.Any?>): kotlin.Any? {
        val target = state[0] as `RedFallResultAdWithdrawDialog$3`
        val p1 = state[1] as android.view.View
        val p2 = state[2] as org.aspectj.lang.JoinPoint
        `RedFallResultAdWithdrawDialog$3`.onClick(target,p1,p2)

        return null
    }

}
