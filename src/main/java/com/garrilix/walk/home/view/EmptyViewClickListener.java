/*
 * A click listener for the step page's empty view whose onClick doesn't run the body itself. It
 * builds an AspectJ join point and hands a closure to SingleClickAspect's aroundClick. The static
 * handleClick holds the body and calls HomeStepView.onEmptyViewClick only when
 * ClickThrottle.canClickFast() allows it.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import com.garrilix.common.utils.ClickThrottle;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointFactory;
import unnamed.SingleClickAspect;

/** The empty view's retry click, woven: the body retries the page's load. */
class EmptyViewClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        JoinPointFactory factory = new JoinPointFactory("HomeStepView.java", EmptyViewClickListener.class);
        // The static part describes this class's public onClick(View) returning void, so the
        // aspect's join point names that method.
        onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.garrilix.walk.home.view.EmptyViewClickListener", "android.view.View", "v", "", "void"), 0);
    }

    final HomeStepView homeStepView;

    EmptyViewClickListener(HomeStepView homeStepView) {
        this.homeStepView = homeStepView;
    }

    static final void handleClick(EmptyViewClickListener listener, View v, JoinPoint joinPoint) {
        if (ClickThrottle.canClickFast()) {
            listener.homeStepView.onEmptyViewClick();
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, v);
        // Packed as listener, view, join point, the same order as handleClick's parameters.
        Object[] args = {this, v, joinPoint};
        SingleClickAspect.aspectOf().aroundClick(new ClickInvoker2(args).linkClosureAndJoinPoint(69648));
    }
}
