/*
 * Closure whose run ignores its argument, casts state entries 0, 1 and 2 to
 * RedEnvelopeClickListener, View and JoinPoint, calls handleClick and returns null.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectClosure;

public class ClickInvoker4 extends AspectClosure {
    public ClickInvoker4(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        Object[] array = state;
        RedEnvelopeClickListener.handleClick((RedEnvelopeClickListener) array[0], (View) array[1], (JoinPoint) array[2]);
        return null;
    }
}
