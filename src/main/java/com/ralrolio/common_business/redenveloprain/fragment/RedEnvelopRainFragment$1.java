/*
 * Wraps the task list's child-click listener so that each tap first goes through the click aspect
 * and does not call the page's handler itself. The static part describing onItemChildClick is
 * built once when the class loads. On each tap, a join point is built from the adapter, view and
 * position, packed with this listener into an argument array, and handed in a closure to
 * aroundClick. handleItemClick is the body that forwards the tap to the wrapped taskStep.
 */
package com.ralrolio.common_business.redenveloprain.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointFactory;
import unnamed.SingleClickAspect;

/** The task list's button listener: a tap goes through the click aspect, then the page's task step. */
class RedEnvelopRainFragment$1 implements OnItemChildClickListener {
    /**
     * One static part is shared by every instance; only the join point is built per tap.
     */
    private static JoinPoint.StaticPart itemClickStaticPart;

    static {
        JoinPointFactory factory = new JoinPointFactory("RedEnvelopRainFragment.kt", RedEnvelopRainFragment$1.class);
        itemClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onItemChildClick",
                "com.ralrolio.common_business.redenveloprain.fragment.RedEnvelopRainFragment$1",
                "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 788);
    }

    /**
     * This is the page's own handler, set once in the constructor.
     */
    private final OnItemChildClickListener taskStep;

    RedEnvelopRainFragment$1(OnItemChildClickListener taskStep) {
        this.taskStep = taskStep;
    }

    /** Click body: the page's step for the tapped task. */
    static final void handleItemClick(RedEnvelopRainFragment$1 listener, BaseQuickAdapter<Object, ?> adapter, View view, int position, JoinPoint joinPoint) {
        // The adapter, view and position are forwarded unchanged.
        listener.taskStep.onItemChildClick(adapter, view, position);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The position is boxed into the argument array together with the adapter and view.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(itemClickStaticPart, this, this, new Object[]{adapter, view, position});
        Object[] args = {this, adapter, view, position, joinPoint};
        // This method never calls taskStep itself; whether the handler runs is left to the
        // aspect's aroundClick.
        SingleClickAspect.aspectOf().aroundClick(new RedEnvelopRainClickClosure(args).linkClosureAndJoinPoint(69648));
    }
}
