package com.ralrolio.common_business.redenveloprain.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointFactory;
import unnamed.SingleClickAspect;

/** The woven close listener of RedFallResultAdWithdrawDialog: a tap goes through the click aspect (a quick second tap is dropped), then the body. */
class RedFallResultAdWithdrawDialog$3 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        JoinPointFactory factory = new JoinPointFactory("RedFallResultAdWithdrawDialog.kt", RedFallResultAdWithdrawDialog$3.class);
        onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.ralrolio.common_business.redenveloprain.dialog.RedFallResultAdWithdrawDialog$3", "android.view.View", "v", "", "void"), 43);
    }

    private final RedFallResultAdWithdrawDialog dialog;

    RedFallResultAdWithdrawDialog$3(RedFallResultAdWithdrawDialog dialog) {
        this.dialog = dialog;
    }

    /** Click body: the close: it closes and reports 0. */
    static final void onClick(RedFallResultAdWithdrawDialog$3 listener, View v, JoinPoint joinPoint) {
        listener.dialog.answer(0);
    }

    /** The advised click: the click aspect let it through, so the body runs through its closure. */
    static final void onClickThrowing(RedFallResultAdWithdrawDialog$3 listener, View v, JoinPoint joinPoint) {
        new RedFallResultAdWithdrawDialog3ClickClosure(new Object[]{listener, v, joinPoint}).run(new Object[0]);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, v);
        Object[] args = {this, v, joinPoint};
        SingleClickAspect.aspectOf().aroundClick(new RedFallResultAdWithdrawDialog3ClickThrowingClosure(args).linkClosureAndJoinPoint(69648));
    }
}
