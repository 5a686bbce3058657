package com.ralrolio.common_business.redenveloprain.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointFactory;
import unnamed.SingleClickAspect;

/** The woven close listener of RedFallResultAdDialog: a tap goes through the click aspect (a quick second tap is dropped), then the body. */
class RedFallResultAdDialog$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        JoinPointFactory factory = new JoinPointFactory("RedFallResultAdDialog.kt", RedFallResultAdDialog$1.class);
        onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.ralrolio.common_business.redenveloprain.dialog.RedFallResultAdDialog$1", "android.view.View", "v", "", "void"), 41);
    }

    private final RedFallResultAdDialog dialog;

    RedFallResultAdDialog$1(RedFallResultAdDialog dialog) {
        this.dialog = dialog;
    }

    /** Click body: the close: it closes and reports 0 (the round's money is left). */
    static final void onClick(RedFallResultAdDialog$1 listener, View v, JoinPoint joinPoint) {
        listener.dialog.answer(0);
    }

    /** The advised click: the click aspect let it through, so the body runs through its closure. */
    static final void onClickThrowing(RedFallResultAdDialog$1 listener, View v, JoinPoint joinPoint) {
        new RedFallResultAdDialog1ClickClosure(new Object[]{listener, v, joinPoint}).run(new Object[0]);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, v);
        Object[] args = {this, v, joinPoint};
        SingleClickAspect.aspectOf().aroundClick(new RedFallResultAdDialog1ClickThrowingClosure(args).linkClosureAndJoinPoint(69648));
    }
}
