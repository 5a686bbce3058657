package com.ralrolio.common_business.redenveloprain.dialog

/**
 * AspectJ around-closure: runs the woven click body with the arguments kept in its state.
 */
class RedFallResultAdDialog1ClickThrowingClosure
    (
    state: kotlin.Array<out kotlin.Any?>
) : org.aspectj.runtime.internal.AroundClosure(
    state
) {
    // Forwards to onClickThrowing with state slots 0 to 2; args is ignored and the result is
    // always null.
    override fun run(args: kotlin.Array<out kotlin.Any?>): kotlin.Any? {
        val target = state[0] as `RedFallResultAdDialog$1`
        val p1 = state[1] as android.view.View
        val p2 = state[2] as org.aspectj.lang.JoinPoint
        `RedFallResultAdDialog$1`.onClickThrowing(target,p1,p2)

        return null
    }

}
