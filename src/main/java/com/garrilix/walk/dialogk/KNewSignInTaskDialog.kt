/*
 * Shows the daily sign-in popup: a grid of days, a calendar-reminder switch and a sign-in button
 * that hands today's reward entry back to the caller. Callers must use the data-carrying
 * constructor. onCreate reads the lateinit signInData, activity and callbacks, and these would
 * throw if only the protected constructor ran. onCreate first marks every day with today's day
 * number and the last day with itemType 1, then passes the list to the adapter. The button's image
 * and click handling both depend on the entry found there.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppHolder
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.SignInTaskNewAdapter
import com.garrilix.walk.utils.CalendarRemindHelper
import com.garrilix.walk.widget.SmallTrackSwitch
import unnamed.CountEventTracker
import unnamed.DensityUtils

@SuppressLint("ViewConstructor")
class KNewSignInTaskDialog protected constructor(context: Context) : BaseCenterPopupView(context) {
    /**
     * The lateinit fields are assigned by the public constructor.
     */
    private lateinit var signInData: SignInDataHomeBean
    /**
     * Stays null when no entry has is_today set; if several are set, the last one wins.
     */
    private var todayGold: SignInDataHomeBean.DailyGold? = null
    private val itemAdapter: SignInTaskNewAdapter by lazy {
        SignInTaskNewAdapter(
        )
    }
    private lateinit var goldCallback: ((SignInDataHomeBean.DailyGold) -> Unit)
    private lateinit var closeCallback: (() -> Unit)
    private lateinit var activity: Activity

    constructor(
        activity: Activity,
        signInData: SignInDataHomeBean,
        goldCallback: (SignInDataHomeBean.DailyGold) -> Unit,
        closeCallback: () -> Unit
    ) : this(activity) {
        this.activity = activity
        this.signInData = signInData
        this.goldCallback = goldCallback
        this.closeCallback = closeCallback
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_sign_in_task_k
    }

    override fun onCreate() {
        super.onCreate()
        //提现提醒主开关
        findViewById<SmallTrackSwitch>(R.id.reminder_sign_switch)?.apply {
            setShowText(false)
            setChecked(CalendarRemindHelper.isRemindEnabled(activity))
            setOnCheckedChangeListener { button, b ->
                if (b == CalendarRemindHelper.isRemindEnabled(activity)) return@setOnCheckedChangeListener
                if (b) {
                    CountEventTracker.getInstance()
                        .onEvent(AppHolder.app, "homepg_signbegin_click")
                }
                val calendarRemindHelper = CalendarRemindHelper()
                calendarRemindHelper.setCalendarRemind(
                    39321,
                    activity,
                    null,
                    b
                )
                // After the change is requested, the switch is set back to its previous position
                // rather than left at the tapped value.
                this.setChecked(!b)
            }
        }
        findViewById<RecyclerView>(R.id.signInRv)?.apply {
            addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    DensityUtils.dp2px(4),
                    DensityUtils.dp2px(10),
                    false
                )
            )
            adapter = itemAdapter
        }
        if (signInData.daily_gold.isNotEmpty()) {
            // Example: for days 1 to 7 with day 3 flagged is_today, every item gets today = 3.
            // With no flag set, every item gets 0.
            var today = 0
            signInData.daily_gold.forEach {
                if (it.is_today) {
                    today = it.day
                    todayGold = it
                }
            }
            signInData.daily_gold.forEach {
                it.today = today
            }
            // The isNotEmpty check keeps this index at 0 or more, and the final day gets its own
            // item type.
            signInData.daily_gold[signInData.daily_gold.size - 1].itemType = 1
            itemAdapter.setList(signInData.daily_gold)
        }
        findViewById<ImageView>(R.id.closeIv)?.apply {
            setOnClickListener {
                // The caller is notified before the popup is dismissed.
                closeCallback()
                dismiss()
            }
        }
        findViewById<ImageView>(R.id.signInBtn)?.apply {
            val mAnim = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)
            animation = mAnim
            // A positive jlsp_num picks the ad variant of the button image; a missing todayGold
            // counts as 0.
            val reward = todayGold?.jlsp_num ?: 0
            if (reward > 0) {
                setImageResource(R.mipmap.sign_in_dialog_pic_btn_ad)
            } else {
                setImageResource(R.mipmap.sign_in_dialog_pic_btn)
            }
            setOnClickListener {
                val gold = todayGold
                // Without today's entry the tap does nothing and the popup stays open.
                if ((null != gold) && gold.is_today) {
                    CountEventTracker.getInstance().onEvent(activity, "homepage_sign_click")
                    goldCallback.invoke(gold)
                    dismiss()
                }
            }
        }
    }
}
