/*
 * Closure for BatteryView$1 clicks. run ignores its argument, casts state entries 0 to 2 in the
 * order onClick packed them, calls onClickBody and returns null.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectClosure;

public class BatteryViewClickInvoker1 extends AspectClosure {
    public BatteryViewClickInvoker1(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        Object[] array = state;
        BatteryView$1.onClickBody((BatteryView$1) array[0], (View) array[1], (JoinPoint) array[2]);
        return null;
    }
}
