/*
 * Binds the header card of a multitype list: NewMainStepItemViewBinder inflates the card and each
 * ViewHolder keeps the bound NewHomeMainUserInfo's three task slots, sign task and reward flags.
 * Every click goes through onClick, which wraps the holder, view and a join point in a
 * StepClickClosure for ClickAspect; the closure calls the companion's handleClick, which
 * dispatches on the view id to toasts, EventBus events, TaskCallback calls or activity starts.
 * While the card is attached the holder is registered on EventBus so a GuideTouchEvent can replay
 * clicks. bind must run before clicks can use its state.
 */
package com.garrilix.walk.home.view.binder

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.iwgang.countdownview.CountdownView
import com.garrilix.common.app.AppHolder
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.GetTaskListEvent
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import me.drakeet.multitype.ItemViewBinder
import org.aspectj.lang.JoinPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdConfigManager
import unnamed.ClickAspect
import unnamed.CountEventTracker
import unnamed.Factory
import unnamed.GoldRewardListener
import unnamed.Logger
import unnamed.TaskCallback
import unnamed.UiHandler
import unnamed.UiTask

class NewMainStepItemViewBinder :
    ItemViewBinder<NewHomeMainUserInfo, NewMainStepItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return ViewHolder(inflater.inflate(R.layout.layout_new_main_header_card, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: NewHomeMainUserInfo) {
        // bind only copies fields into the holder and touches no views.
        holder.bind(item)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ), View.OnClickListener,
        GoldRewardListener, View.OnAttachStateChangeListener {
        /**
         * Set through setTaskCallback; every use is null-checked, so with no callback the sign,
         * help and zfblxj task clicks do nothing beyond their toasts and reports.
         */
        private var taskCallback: TaskCallback? = null

        // 时间
        private var countDownView: CountdownView? = null

        // 上次的倒计时时间
        private var countDownTime: Long = 0

        // 左上角的布局
        private lateinit var leftTopLayout: RelativeLayout
        /**
         * Bottom-left slot, fed by the second entry of task_infor_list; like the other two slots
         * it is tapped directly or through guide position 3 when it holds the lmkhb task.
         */
        private lateinit var leftBottomLayout: RelativeLayout

        // 右上角布局
        private lateinit var rightTopLayout: RelativeLayout

        // 滴滴的动画
        private var layoutAnimation: Animation? = null

        // 各个布局的任务数据以及是否可以点击的标识位
        private var topLeftTask: MainHeaderTaskBean? = null
        /**
         * Each slot's Task and TaskType come from the same bean in bind; the ready flag is set
         * only there, so a slot that is cooling stays blocked until the next bind.
         */
        private var topLeftReady = false
        private var topLeftTaskType: String? = null
        private var bottomLeftTask: MainHeaderTaskBean? = null
        private var bottomLeftReady = false
        private var bottomLeftTaskType: String? = null
        private var topRightTask: MainHeaderTaskBean? = null
        private var topRightReady = false
        private var topRightTaskType: String? = null
        private var signTask: HomeSignTask? = null
        /**
         * Copied from WalkingRewards.isIs_ydb; when false the step button only shows a toast.
         */
        private var stepRewardReady = false

        // 手气红包相关状态
        private var luckCountDownEnabled = false // 手气红包入口是否可点击
        /**
         * handleClick checks this before luckCountDownEnabled, so when both are true the
         * finished-for-today toast wins.
         */
        private var luckCountDownDisabled = false // 手气红包是否领取完毕（明天再来）

        override fun onClick(v: View) {
            // Builds a join point from the static part with this as target and v as argument, then
            // gives ClickAspect.aroundClick a StepClickClosure carrying holder, view and join
            // point; handleClick is reached through that closure's run, so all click logic lives
            // in handleClick.
            val joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v)
            ClickAspect.aspectOf().aroundClick(
                StepClickClosure(
                    arrayOf<Any?>(
                        this,
                        v,
                        joinPoint
                    )
                ).linkClosureAndJoinPoint(69648)
            )
        }

        /**
         * Delivered only while the card is attached, since registration happens in
         * onViewAttachedToWindow and is undone on detach.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onGuideTouchEvent(guideTouchEvent: GuideTouchEvent) {
            // Replays a tap with performClick, so it takes the same onClick path including
            // ClickThrottle. Position 3 taps the slot holding the lmkhb task; with currentPosition
            // -1 nothing happens, and unlisted positions are ignored.
            when (guideTouchEvent.position) {
                1 -> guideViewOne.performClick()
                2 -> guideViewTwo.performClick()
                3 -> {
                    when (NewMainStepItemViewBinder.currentPosition) {
                        0 -> leftTopLayout.performClick()
                        1 -> leftBottomLayout.performClick()
                        2 -> rightTopLayout.performClick()
                    }
                }
                4 -> guideViewFour.performClick()
            }
        }

        /**
         * Set in init to the same view as leftTopLayout.
         */
        private lateinit var guideViewOne: View
        private lateinit var guideViewTwo: TextView
        private lateinit var guideViewFour: TextView
        /**
         * Kept only for the feedback link, which handleClick reads with !!, so bind must have run
         * before feedback_tv is tapped.
         */
        private var userInfo: NewHomeMainUserInfo? = null

        /**
         * 设置当前数据
         */
        fun bind(walkHomeBean : NewHomeMainUserInfo) {
            userInfo = walkHomeBean
            // task_infor_list needs at least two entries and task_red_list at least one, otherwise
            // these index reads throw.
            topLeftTask = walkHomeBean.data.task_infor_list[0]
            bottomLeftTask = walkHomeBean.data.task_infor_list[1]
            topRightTask = walkHomeBean.data.task_red_list[0]
            signTask = walkHomeBean.data.everydaysign
            luckCountDownEnabled = walkHomeBean.data.luckSqhbCommParamBean.isIs_limit
            luckCountDownDisabled = walkHomeBean.data.luckSqhbCommParamBean.isIs_regular
            stepRewardReady = walkHomeBean.data?.WalkingRewards?.isIs_ydb!!
            // A slot is ready once its cooling time is down to 1 s (the header's timer stops there).
            topLeftReady = topLeftTask!!.times <= 1
            bottomLeftReady = bottomLeftTask!!.times <= 1
            topRightReady = topRightTask!!.times <= 1
            topLeftTaskType = topLeftTask!!.type
            bottomLeftTaskType = bottomLeftTask!!.type
            topRightTaskType = topRightTask!!.type
            // Index of the first lmkhb slot in the order top-left, bottom-left, top-right, or -1;
            // types x, lmkhb, lmkhb give 1. Stored in the companion, so the last holder bound sets
            // it for all.
            currentPosition = listOf(topLeftTaskType, bottomLeftTaskType, topRightTaskType).indexOf("lmkhb")
        }

        fun setTaskCallback(callback: TaskCallback?) {
            taskCallback = callback
        }

        override fun onViewAttachedToWindow(v: View) {
            // The isRegistered check lets repeated attaches pass, since EventBus rejects
            // registering the same subscriber twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            // countDownTime is written only on detach and starts at 0, so the first attach starts
            // nothing and later attaches resume from the saved remaining time.
            if (countDownView != null && countDownTime > 0) {
                countDownView!!.start(countDownTime)
            }
            if (layoutAnimation != null) {
                // clearAnimation before startAnimation restarts the one shared scale animation on
                // each visible slot; slots not VISIBLE are left alone.
                if (rightTopLayout.visibility == View.VISIBLE) {
                    rightTopLayout.clearAnimation()
                    rightTopLayout.startAnimation(layoutAnimation)
                }
                if (leftTopLayout.visibility == View.VISIBLE) {
                    leftTopLayout.clearAnimation()
                    leftTopLayout.startAnimation(layoutAnimation)
                }
                if (leftBottomLayout.visibility == View.VISIBLE) {
                    leftBottomLayout.clearAnimation()
                    leftBottomLayout.startAnimation(layoutAnimation)
                }
            }
            // Paired with removeObserver on detach, so each attach adds the observer once and each
            // detach removes it.
            GuideMainUtils.getInstance().guideState()
                .observeForever(guideStateObserver)
            Logger.d(
                "MainFlowTopItemViewBinder",
                "CountDown onViewAttachedToWindow  CountDownTime = $countDownTime"
            )
        }

        override fun onViewDetachedFromWindow(v: View) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            if (null != countDownView) {
                // Remaining time is saved so the next attach resumes from it instead of starting
                // over.
                countDownTime = countDownView!!.getRemainTime()
            }
            GuideMainUtils.getInstance().guideState()
                .removeObserver(guideStateObserver)
            Logger.d(
                "MainFlowTopItemViewBinder",
                "CountDown onViewDetachedFromWindow  CountDownTime = $countDownTime"
            )
        }

        /**
         * 领取金币成功的回调
         */
        override fun onGoldRewardSuccess(goldBean: GoldBean, msg: String) {
            // Asks for a fresh task list 1200 ms after a successful reward by posting
            // GetTaskListEvent; the holder's own state is not changed here.
            UiHandler.postDelayed(object : UiTask() {
                public override fun run() {
                    EventBus.getDefault().post(GetTaskListEvent())
                }
            }, 1200)
        }

        /**
         * 领取的请求错误回调
         */
        override fun onRequestError(errMsg: String) {
            // Errors are only logged: no toast and no change to state.
            Logger.d("MainFlowTopItemViewBinder", "errMsg = $errMsg")
        }

        // 引导状态观察者
        private var guideStateObserver: Observer<Boolean?>

        /**
         * 构造函数
         */
        init {
            // 倒计时
            countDownView = itemView.findViewById<CountdownView>(R.id.count_down)
            // Loaded once per holder and shared by all three slots in onViewAttachedToWindow.
            layoutAnimation = AnimationUtils.loadAnimation(itemView.context, R.anim.btn_scale_anim)
            // 左上角的布局
            leftTopLayout = itemView.findViewById<RelativeLayout>(R.id.task_lay_left_top)!!
            // Every clickable view, the three slots included, uses this holder as listener, so
            // handleClick tells them apart only by view id.
            leftTopLayout!!.setOnClickListener(this@ViewHolder)
            // 左下角的布局
            leftBottomLayout = itemView.findViewById<RelativeLayout>(R.id.task_lay_left_bottom)!!
            leftBottomLayout!!.setOnClickListener(this@ViewHolder)
            // 右上角的布局
            rightTopLayout = itemView.findViewById<RelativeLayout>(R.id.task_lay_right_top)!!
            rightTopLayout!!.setOnClickListener(this@ViewHolder)
            // 手气红包点击
            itemView.findViewById<View>(R.id.count_down_lay_1)!!.setOnClickListener(this)
            // 领取按钮点击
            itemView.findViewById<View>(R.id.stepClickGetGoldBtn)!!.setOnClickListener(this)
            // 帮助点击事件
            itemView.findViewById<View>(R.id.helpTv)!!.setOnClickListener(this)

            //签到
            itemView.findViewById<View>(R.id.qd_img)!!.setOnClickListener(this)

            itemView.findViewById<View>(R.id.charge_img)!!.setOnClickListener(this)

            itemView.findViewById<View>(R.id.chb_img)!!.setOnClickListener(this)

            itemView.findViewById<View>(R.id.withdrawTv)!!.setOnClickListener(this)

            guideViewOne = leftTopLayout
            // Guide targets 2 and 4 are views that already have this listener, so a guide replay
            // behaves like a user tap.
            guideViewTwo = itemView.findViewById<TextView>(R.id.stepClickGetGoldBtn)!!
            guideViewFour = itemView.findViewById<TextView>(R.id.withdrawTv)!!

            // 反馈
            itemView.findViewById<View>(R.id.feedback_tv)!!.setOnClickListener(this)
            itemView.findViewById<View>(R.id.withdrawMoneyTv)!!.setOnClickListener(this)
            // A no-op observer, kept as one instance so attach and detach add and remove the same
            // object.
            guideStateObserver = Observer { }

            // Without this listener the attach and detach callbacks never run, so EventBus
            // registration, the countdown, the animations and the guide observer would not be
            // managed.
            itemView.addOnAttachStateChangeListener(this)
        }

        companion object {
            private val onClickJoinPoint: JoinPoint.StaticPart?

            init {
                // Built once when the companion initializes and reused by every onClick as the
                // static half of its join point; it describes ViewHolder's onClick taking View v
                // and returning void.
                val factory: Factory = Factory("NewMainStepItemViewBinder.kt", ViewHolder::class.java)
                onClickJoinPoint =
                    factory.makeSJP(
                        "method-execution",
                        factory.makeMethodSig("1", "onClick", "com.garrilix.walk.home.view.binder.NewMainStepItemViewBinder\$ViewHolder", "android.view.View", "v", "", "void"),
                        0
                    )
            }

            fun handleClick(`holder`: ViewHolder, v: View, joinPoint: JoinPoint) {
                // When ClickThrottle.canClickOnce() returns false the whole click is dropped
                // before any id check.
                if (!ClickThrottle.canClickOnce()) {
                    return
                }
                val context = `holder`.itemView.context ?: return
                // Dispatch goes by view id alone, the first match wins and an unknown id does
                // nothing. The intents for withdrawTv, chb_img and charge_img differ only in
                // EXTRA_TYPE: 10, 3 and 4.
                if (R.id.withdrawTv == v.id) {
                    val intent = Intent(context, InnerSplashActivityNew::class.java)
                    intent.putExtra(InnerSplashActivityNew.EXTRA_TYPE, 10)
                    context.startActivity(intent)
                    CountEventTracker.getInstance()
                        .reportEvent(AppHolder.pageCode, "homepg_jbtx_click")
                } else
                // 左上角
                    if (R.id.task_lay_left_top == v.id) {
                        // Each task slot follows the same steps: no bean returns silently, not
                        // ready shows the cooling toast, a zfblxj task reports the cash icon and
                        // calls onTaskClick only while getRemain_num() is above 0 (null counts as
                        // 0), else the daily-limit toast; any other type posts YunDongEvent with
                        // task_id and POSITION_MONEY_RED for lmkhb or POSITION_RED otherwise, then
                        // reports the matching icon click.
                        val bean = `holder`.topLeftTask ?: return
                        if (!`holder`.topLeftReady) {
                            ToastUtils.showToast("红包冷却中，请稍后再来!")
                            return
                        }
                        if ("zfblxj" == bean.type) {
                            CountEventTracker.getInstance().reportEventWithParam(
                                AppHolder.pageCode,
                                "cashicon-click",
                                "cashicon-click-count(点击次数)"
                            )
                            if (`holder`.topLeftTask?.getRemain_num() ?: 0 > 0) {
                                if (`holder`.taskCallback != null) {
                                    `holder`.taskCallback!!.onTaskClick(
                                        `holder`.topLeftTask
                                    )
                                }
                            } else {
                                ToastUtils.showToast("今日领取已达上限，请明日再来~")
                            }
                            return
                        } else {
                            val type =
                                if ("lmkhb" == `holder`.topLeftTaskType) YunDongEvent.POSITION_MONEY_RED else YunDongEvent.POSITION_RED
                            EventBus.getDefault().post(YunDongEvent("${bean.task_id}", false, type))
                            if ("lmkhb" == `holder`.topLeftTaskType) {
                                CountEventTracker.getInstance()
                                    .reportEvent(AppHolder.pageCode, "homepg_flowhbicon_click")
                            } else {
                                CountEventTracker.getInstance()
                                    .reportEvent(AppHolder.pageCode, "homepg_flowjbicon_click")
                            }
                        }
                    } else  // 左下角
                        if (R.id.task_lay_left_bottom == v.id) {
                            // Same steps as the top-left slot, applied to bottomLeftTask.
                            val bean = `holder`.bottomLeftTask ?: return
                            if (!`holder`.bottomLeftReady) {
                                ToastUtils.showToast("红包冷却中，请稍后再来!")
                                return
                            }
                            if ("zfblxj" == bean.type) {
                                CountEventTracker.getInstance().reportEventWithParam(
                                    AppHolder.pageCode,
                                    "cashicon-click",
                                    "cashicon-click-count(点击次数)"
                                )
                                if (`holder`.bottomLeftTask?.getRemain_num() ?: 0 > 0) {
                                    if (`holder`.taskCallback != null) {
                                        `holder`.taskCallback!!.onTaskClick(
                                            `holder`.bottomLeftTask
                                        )
                                    }
                                } else {
                                    ToastUtils.showToast("今日领取已达上限，请明日再来~")
                                }
                                return
                            } else {
                                val type =
                                    if ("lmkhb" == `holder`.bottomLeftTaskType) YunDongEvent.POSITION_MONEY_RED else YunDongEvent.POSITION_RED
                                EventBus.getDefault()
                                    .post(YunDongEvent("${bean.task_id}", false, type))
                                if ("lmkhb" == `holder`.bottomLeftTaskType) {
                                    CountEventTracker.getInstance()
                                        .reportEvent(AppHolder.pageCode, "homepg_flowhbicon_click")
                                } else {
                                    CountEventTracker.getInstance()
                                        .reportEvent(AppHolder.pageCode, "homepg_flowjbicon_click")
                                }
                            }
                        } else  // 右上角
                            if (R.id.task_lay_right_top == v.id) {
                                // Same steps again, applied to topRightTask from task_red_list.
                                val bean = `holder`.topRightTask ?: return
                                if (!`holder`.topRightReady) {
                                    ToastUtils.showToast("红包冷却中，请稍后再来!")
                                    return
                                }
                                if ("zfblxj" == bean.type) {
                                    CountEventTracker.getInstance().reportEventWithParam(
                                        AppHolder.pageCode,
                                        "cashicon-click",
                                        "cashicon-click-count(点击次数)"
                                    )
                                    if (`holder`.topRightTask?.getRemain_num() ?: 0 > 0) {
                                        if (`holder`.taskCallback != null) {
                                            `holder`.taskCallback!!.onTaskClick(
                                                `holder`.topRightTask
                                            )
                                        }
                                    } else {
                                        ToastUtils.showToast("今日领取已达上限，请明日再来~")
                                    }
                                    return
                                } else {
                                    val type =
                                        if ("lmkhb" == `holder`.topRightTaskType) YunDongEvent.POSITION_MONEY_RED else YunDongEvent.POSITION_RED
                                    EventBus.getDefault()
                                        .post(YunDongEvent("${bean.task_id}", false, type))
                                    if ("lmkhb" == `holder`.topRightTaskType) {
                                        CountEventTracker.getInstance().reportEvent(
                                            AppHolder.pageCode,
                                            "homepg_flowhbicon_click"
                                        )
                                    } else {
                                        CountEventTracker.getInstance().reportEvent(
                                            AppHolder.pageCode,
                                            "homepg_flowjbicon_click"
                                        )
                                    }
                                }
                            } else if (R.id.count_down_lay_1 == v.id) {
                                Log.e(
                                    "MainFlowTopItemViewBinder",
                                    "手气红包 mDisableClickLuckCountDownImg = " + `holder`.luckCountDownDisabled + " mEnableClickLuckCountDownImg = " + `holder`.luckCountDownEnabled
                                )
                                // Disabled is tested first, so a finished day beats an enabled
                                // entry; enabled posts the limitSqhb EventCodes, and neither flag
                                // set means the entry is still cooling.
                                if (`holder`.luckCountDownDisabled) {
                                    ToastUtils.showToast("今日手气红包领取完毕，请明天再来")
                                } else if (`holder`.luckCountDownEnabled) {
                                    EventBus.getDefault().post(
                                        EventCodes(
                                            true, "limitSqhb",
                                            EventCodes.POSITION_LUCK_RED, ""
                                        )
                                    )
                                } else {
                                    ToastUtils.showToast("手气红包冷却中，请稍后再来")
                                }
                            } else if (R.id.chb_img == v.id) {

                                val intent = Intent(context, InnerSplashActivityNew::class.java)
                                intent.putExtra(InnerSplashActivityNew.EXTRA_TYPE, 3)
                                context.startActivity(intent)
                            } else
                                if (R.id.qd_img == v.id) {
                                    `holder`.taskCallback?.onSignTask(`holder`.signTask)
                                } else if (R.id.charge_img == v.id) {
                                    val intent = Intent(context, InnerSplashActivityNew::class.java)
                                    intent.putExtra(InnerSplashActivityNew.EXTRA_TYPE, 4)
                                    context.startActivity(intent)
                                } else
                                    if (R.id.stepClickGetGoldBtn == v.id) {
                                        // Gated only on stepRewardReady from the last bind, so
                                        // after a reward the button stays blocked until bind runs
                                        // again with the flag set.
                                        if (!`holder`.stepRewardReady) {
                                            ToastUtils.showToast("你刚兑换了金币，请再积累步数后来领取吧!")
                                            return
                                        }
                                        // The second YunDongEvent argument is the inverse of
                                        // isCd_reward_ad, read from AdConfigManager at click time.
                                        val isDouble = AdConfigManager.config.isCd_reward_ad

                                        EventBus.getDefault().post(
                                            YunDongEvent(
                                                "",
                                                !isDouble,
                                                YunDongEvent.POSITION_STEP
                                            )
                                        )
                                        CountEventTracker.getInstance()
                                            .reportEvent(
                                                AppHolder.pageCode,
                                                "homepg_walkingreward_click"
                                            )
                                    } else if (R.id.helpTv == v.id) {
                                        `holder`.taskCallback?.onHelpClick()
                                    } else if (R.id.withdrawMoneyTv == v.id) {
                                        CountEventTracker.getInstance()
                                            .reportEvent(AppHolder.pageCode, "homepg_hbtx_click")
                                        EventBus.getDefault().post(MoneyWithDrawEvent())
                                    } else if (R.id.feedback_tv == v.id) {
                                        val intent = Intent(context, WebViewActivity::class.java)
                                        val bundle = Bundle()
                                        // Uses userInfo with !!, so this branch needs bind to have
                                        // run; kf_url from the bound data becomes the page URL.
                                        bundle.putString("Url", `holder`.userInfo!!.data.kf_url)
                                        bundle.putString("Task", "H5")
                                        bundle.putString("Title", "意见反馈")
                                        bundle.putBoolean("isShowClose", true)
                                        intent.putExtras(bundle)
                                        context.startActivity(intent)
                                    }
            }
        }
    }

    companion object {
        /**
         * Written only by bind and read by onGuideTouchEvent; one value serves every holder, and
         * -1 means no lmkhb slot or nothing bound yet.
         */
        var currentPosition = -1
            private set
    }
}
