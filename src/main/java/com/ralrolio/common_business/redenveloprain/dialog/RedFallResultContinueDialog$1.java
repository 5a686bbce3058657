package com.ralrolio.common_business.redenveloprain.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointFactory;
import unnamed.SingleClickAspect;

/** The woven continue listener of RedFallResultContinueDialog: a tap goes through the click aspect (a quick second tap is dropped), then the body. */
class RedFallResultContinueDialog$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        JoinPointFactory factory = new JoinPointFactory("RedFallResultContinueDialog.kt", RedFallResultContinueDialog$1.class);
        onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.ralrolio.common_business.redenveloprain.dialog.RedFallResultContinueDialog$1", "android.view.View", "v", "", "void"), 41);
    }

    private final RedFallResultContinueDialog dialog;

    RedFallResultContinueDialog$1(RedFallResultContinueDialog dialog) {
        this.dialog = dialog;
    }

    /** Click body: the continue button: it closes and reports 1. */
    static final void onClick(RedFallResultContinueDialog$1 listener, View v, JoinPoint joinPoint) {
        listener.dialog.answer(1);
    }

    /** The advised click: the click aspect let it through, so the body runs through its closure. */
    static final void onClickThrowing(RedFallResultContinueDialog$1 listener, View v, JoinPoint joinPoint) {
        new RedFallResultContinueDialog1ClickClosure(new Object[]{listener, v, joinPoint}).run(new Object[0]);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, v);
        Object[] args = {this, v, joinPoint};
        SingleClickAspect.aspectOf().aroundClick(new RedFallResultContinueDialog1ClickThrowingClosure(args).linkClosureAndJoinPoint(69648));
    }
}
