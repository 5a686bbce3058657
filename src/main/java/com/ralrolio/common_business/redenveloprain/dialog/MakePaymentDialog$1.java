package com.ralrolio.common_business.redenveloprain.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointFactory;
import unnamed.SingleClickAspect;

/** The woven close listener of MakePaymentDialog: a tap goes through the click aspect (a quick second tap is dropped), then the body. */
class MakePaymentDialog$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        JoinPointFactory factory = new JoinPointFactory("MakePaymentDialog.kt", MakePaymentDialog$1.class);
        onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.ralrolio.common_business.redenveloprain.dialog.MakePaymentDialog$1", "android.view.View", "v", "", "void"), 41);
    }

    private final MakePaymentDialog dialog;

    MakePaymentDialog$1(MakePaymentDialog dialog) {
        this.dialog = dialog;
    }

    /** Click body: the close: it closes and reports 0. */
    static final void onClick(MakePaymentDialog$1 listener, View v, JoinPoint joinPoint) {
        listener.dialog.answer(0);
    }

    /** The advised click: the click aspect let it through, so the body runs through its closure. */
    static final void onClickThrowing(MakePaymentDialog$1 listener, View v, JoinPoint joinPoint) {
        new MakePaymentDialog1ClickClosure(new Object[]{listener, v, joinPoint}).run(new Object[0]);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, v);
        Object[] args = {this, v, joinPoint};
        SingleClickAspect.aspectOf().aroundClick(new MakePaymentDialog1ClickThrowingClosure(args).linkClosureAndJoinPoint(69648));
    }
}
