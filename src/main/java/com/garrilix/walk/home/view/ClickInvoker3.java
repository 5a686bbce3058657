/*
 * Closure whose run ignores its argument, casts state entries 0, 1 and 2 to
 * FloatingWidgetClickListener, View and JoinPoint, calls handleClick and returns null.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectClosure;

public class ClickInvoker3 extends AspectClosure {
    public ClickInvoker3(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        Object[] array = state;
        FloatingWidgetClickListener.handleClick((FloatingWidgetClickListener) array[0], (View) array[1], (JoinPoint) array[2]);
        return null;
    }
}
