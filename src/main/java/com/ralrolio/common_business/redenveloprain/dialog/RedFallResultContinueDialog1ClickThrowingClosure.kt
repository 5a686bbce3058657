package com.ralrolio.common_business.redenveloprain.dialog

/**
 * AspectJ around-closure: runs the woven click body with the arguments kept in its state.
 */
class RedFallResultContinueDialog1ClickThrowingClosure
    (
    state: kotlin.Array<out kotlin.Any?>
) : org.aspectj.runtime.internal.AroundClosure(
    state
) {
    // Runs onClickThrowing on the target, view and join point kept in state; args is never read,
    // null returned.
    override fun run(args: kotlin.Array<out kotlin.Any?>): kotlin.Any? {
        val target = state[0] as `RedFallResultContinueDialog$1`
        val p1 = state[1] as android.view.View
        val p2 = state[2] as org.aspectj.lang.JoinPoint
        `RedFallResultContinueDialog$1`.onClickThrowing(target,p1,p2)

        return null
    }

}
