package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity

/** The day's rain chances are used up: 0 goes back home, 1 opens a new red envelope. */
@SuppressLint("ViewConstructor")
class RedCountConsumeFinishDialog(activity: Activity, callback: (Int) -> Unit) :
    RedNoticeDialog(activity, "今日机会已用完", "完成任务可获得更多机会，明天再来", "继续领红包", callback)
