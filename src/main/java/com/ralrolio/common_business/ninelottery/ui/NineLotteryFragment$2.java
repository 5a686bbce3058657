package com.ralrolio.common_business.ninelottery.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointFactory;
import unnamed.SingleClickAspect;

/** The woven listener of the page's back button: a tap goes through the click aspect (a quick second tap is dropped), then the page's step. */
class NineLotteryFragment$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        JoinPointFactory factory = new JoinPointFactory("NineLotteryFragment.kt", NineLotteryFragment$2.class);
        onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.ralrolio.common_business.ninelottery.ui.NineLotteryFragment$2", "android.view.View", "v", "", "void"), 176);
    }

    private final View.OnClickListener step;

    NineLotteryFragment$2(View.OnClickListener step) {
        this.step = step;
    }

    /** Click body: the page's step. */
    static final void runClickBody(NineLotteryFragment$2 listener, View v, JoinPoint joinPoint) {
        listener.step.onClick(v);
    }

    /** The advised click: the click aspect let it through, so the body runs through its closure. */
    static final void proceedClickBody(NineLotteryFragment$2 listener, View v, JoinPoint joinPoint) {
        new NineLotteryFragment2AspectA(new Object[]{listener, v, joinPoint}).run(new Object[0]);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, v);
        Object[] args = {this, v, joinPoint};
        SingleClickAspect.aspectOf().aroundClick(new NineLotteryFragment2AspectB(args).linkClosureAndJoinPoint(69648));
    }
}
