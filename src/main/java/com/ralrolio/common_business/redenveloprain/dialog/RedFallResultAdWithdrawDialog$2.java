package com.ralrolio.common_business.redenveloprain.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointFactory;
import unnamed.SingleClickAspect;

/** The woven confirm listener of RedFallResultAdWithdrawDialog: a tap goes through the click aspect (a quick second tap is dropped), then the body. */
class RedFallResultAdWithdrawDialog$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        JoinPointFactory factory = new JoinPointFactory("RedFallResultAdWithdrawDialog.kt", RedFallResultAdWithdrawDialog$2.class);
        onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.ralrolio.common_business.redenveloprain.dialog.RedFallResultAdWithdrawDialog$2", "android.view.View", "v", "", "void"), 42);
    }

    private final RedFallResultAdWithdrawDialog dialog;

    RedFallResultAdWithdrawDialog$2(RedFallResultAdWithdrawDialog dialog) {
        this.dialog = dialog;
    }

    /** Click body: the withdraw button: it closes and reports 1. */
    static final void onClick(RedFallResultAdWithdrawDialog$2 listener, View v, JoinPoint joinPoint) {
        listener.dialog.answer(1);
    }

    /** The advised click: the click aspect let it through, so the body runs through its closure. */
    static final void onClickThrowing(RedFallResultAdWithdrawDialog$2 listener, View v, JoinPoint joinPoint) {
        new RedFallResultAdWithdrawDialog2ClickClosure(new Object[]{listener, v, joinPoint}).run(new Object[0]);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, v);
        Object[] args = {this, v, joinPoint};
        SingleClickAspect.aspectOf().aroundClick(new RedFallResultAdWithdrawDialog2ClickThrowingClosure(args).linkClosureAndJoinPoint(69648));
    }
}
