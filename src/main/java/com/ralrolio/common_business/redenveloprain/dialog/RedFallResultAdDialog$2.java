package com.ralrolio.common_business.redenveloprain.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointFactory;
import unnamed.SingleClickAspect;

/** The woven confirm listener of RedFallResultAdDialog: a tap goes through the click aspect (a quick second tap is dropped), then the body. */
class RedFallResultAdDialog$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        JoinPointFactory factory = new JoinPointFactory("RedFallResultAdDialog.kt", RedFallResultAdDialog$2.class);
        onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.ralrolio.common_business.redenveloprain.dialog.RedFallResultAdDialog$2", "android.view.View", "v", "", "void"), 42);
    }

    private final RedFallResultAdDialog dialog;

    RedFallResultAdDialog$2(RedFallResultAdDialog dialog) {
        this.dialog = dialog;
    }

    /** Click body: the video button: it closes and reports 1 (the video that pays the round). */
    static final void onClick(RedFallResultAdDialog$2 listener, View v, JoinPoint joinPoint) {
        listener.dialog.answer(1);
    }

    /** The advised click: the click aspect let it through, so the body runs through its closure. */
    static final void onClickThrowing(RedFallResultAdDialog$2 listener, View v, JoinPoint joinPoint) {
        new RedFallResultAdDialog2ClickClosure(new Object[]{listener, v, joinPoint}).run(new Object[0]);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, v);
        Object[] args = {this, v, joinPoint};
        SingleClickAspect.aspectOf().aroundClick(new RedFallResultAdDialog2ClickThrowingClosure(args).linkClosureAndJoinPoint(69648));
    }
}
