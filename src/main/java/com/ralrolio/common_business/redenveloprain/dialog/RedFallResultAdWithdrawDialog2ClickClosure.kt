package com.ralrolio.common_business.redenveloprain.dialog

/**
 * AspectJ around-closure: runs the woven click body with the arguments kept in its state.
 */
class RedFallResultAdWithdrawDialog2ClickClosure
    (
    state: kotlin.Array<out kotlin.Any?>
) : org.aspectj.runtime.internal.AroundClosure(
    state
) {
    // Slots 0, 1 and 2 of state must be target, view and join point, or the casts throw; returns
    // null.
    override fun run(args: kotlin.Array<out kotlin.Any?>): kotlin.Any? {
        val target = state[0] as `RedFallResultAdWithdrawDialog$2`
        val p1 = state[1] as android.view.View
        val p2 = state[2] as org.aspectj.lang.JoinPoint
        `RedFallResultAdWithdrawDialog$2`.onClick(target,p1,p2)

        return null
    }

}
