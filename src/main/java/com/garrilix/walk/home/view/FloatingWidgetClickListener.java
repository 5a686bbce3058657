/*
 * Handles the home step view's floating widget click through an AspectJ around advice. onClick
 * builds a join point from the static part made once in the static block. It packs the listener,
 * the view and the join point in handleClick's parameter order and passes a closure over them to
 * SingleClickAspect's aroundClick.
 */
package com.garrilix.walk.home.view;

import android.view.View;


import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointFactory;
import unnamed.SingleClickAspect;

/** The floating widget's click, woven: the body hands it to the page's callback. */
class FloatingWidgetClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        JoinPointFactory factory = new JoinPointFactory("HomeStepView.java", FloatingWidgetClickListener.class);
        // The static part describes a public onClick(View v) on this class that returns void.
        onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.garrilix.walk.home.view.FloatingWidgetClickListener", "android.view.View", "v", "", "void"), 0);
    }

    final HomeStepView homeStepView;

    FloatingWidgetClickListener(HomeStepView homeStepView) {
        this.homeStepView = homeStepView;
    }

    static final void handleClick(FloatingWidgetClickListener listener, View v, JoinPoint joinPoint) {
        // If the step view has no callback set, the click does nothing.
        if (listener.homeStepView.callback != null) {
            listener.homeStepView.callback.onFloatingWidgetClick();
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, v);
        // The order must match handleClick(listener, v, joinPoint).
        Object[] args = {this, v, joinPoint};
        SingleClickAspect.aspectOf().aroundClick(new ClickInvoker3(args).linkClosureAndJoinPoint(69648));
    }
}
