package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity

/** 100 yuan are collected: the button goes on to the withdrawal; closing only closes. */
@SuppressLint("ViewConstructor")
class BaiMoneyOverDialog(activity: Activity, onConfirm: () -> Unit) :
    RedNoticeDialog(activity, "恭喜集满100元", "立即提现到你的账户", "去提现", { if (it == 1) onConfirm() })
