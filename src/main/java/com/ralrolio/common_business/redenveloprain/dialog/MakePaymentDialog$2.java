package com.ralrolio.common_business.redenveloprain.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointFactory;
import unnamed.SingleClickAspect;

/** The woven confirm listener of MakePaymentDialog: a tap goes through the click aspect (a quick second tap is dropped), then the body. */
class MakePaymentDialog$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        JoinPointFactory factory = new JoinPointFactory("MakePaymentDialog.kt", MakePaymentDialog$2.class);
        onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.ralrolio.common_business.redenveloprain.dialog.MakePaymentDialog$2", "android.view.View", "v", "", "void"), 42);
    }

    private final MakePaymentDialog dialog;

    MakePaymentDialog$2(MakePaymentDialog dialog) {
        this.dialog = dialog;
    }

    /** Click body: the payout's confirm: it closes and reports 1. */
    static final void onClick(MakePaymentDialog$2 listener, View v, JoinPoint joinPoint) {
        listener.dialog.answer(1);
    }

    /** The advised click: the click aspect let it through, so the body runs through its closure. */
    static final void onClickThrowing(MakePaymentDialog$2 listener, View v, JoinPoint joinPoint) {
        new MakePaymentDialog2ClickClosure(new Object[]{listener, v, joinPoint}).run(new Object[0]);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, v);
        Object[] args = {this, v, joinPoint};
        SingleClickAspect.aspectOf().aroundClick(new MakePaymentDialog2ClickThrowingClosure(args).linkClosureAndJoinPoint(69648));
    }
}
