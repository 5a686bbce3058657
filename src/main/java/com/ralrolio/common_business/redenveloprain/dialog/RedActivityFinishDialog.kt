package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity

/** The rain's round is over: 0 goes back home, 1 opens a new red envelope. */
@SuppressLint("ViewConstructor")
class RedActivityFinishDialog(activity: Activity, callback: (Int) -> Unit) :
    RedNoticeDialog(activity, "本轮活动已结束", "新一轮100元红包已准备好", "再领一个", callback)
