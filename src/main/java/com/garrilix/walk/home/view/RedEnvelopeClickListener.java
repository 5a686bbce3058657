/*
 * Opens the cash red envelope page from the home step view's red envelope entry. onClick builds an
 * AspectJ join point from the static part made once in the static block. It packs the listener,
 * the view and the join point in handleClick's parameter order and passes a closure over them to
 * SingleClickAspect's aroundClick.
 */
package com.garrilix.walk.home.view;

import android.content.Intent;
import android.view.View;

import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointFactory;
import unnamed.SingleClickAspect;

/** The red envelope entry's click, woven: the body opens the cash red envelope page. */
class RedEnvelopeClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        JoinPointFactory factory = new JoinPointFactory("HomeStepView.java", RedEnvelopeClickListener.class);
        onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.garrilix.walk.home.view.RedEnvelopeClickListener", "android.view.View", "v", "", "void"), 0);
    }

    final HomeStepView homeStepView;

    RedEnvelopeClickListener(HomeStepView homeStepView) {
        this.homeStepView = homeStepView;
    }

    static final void handleClick(RedEnvelopeClickListener listener, View v, JoinPoint joinPoint) {
        // The Intent needs the step view's activity as its context, so without one the click is
        // dropped.
        if (listener.homeStepView.activity == null) {
            return;
        }
        listener.homeStepView.activity.startActivity(new Intent(listener.homeStepView.activity, CashRedEnvelopeActivity.class));
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, v);
        // The order must match handleClick(listener, v, joinPoint).
        Object[] args = {this, v, joinPoint};
        SingleClickAspect.aspectOf().aroundClick(new ClickInvoker4(args).linkClosureAndJoinPoint(69648));
    }
}
