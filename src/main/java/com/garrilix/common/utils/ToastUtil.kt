/*
 * Forwards to ToastUtils: show and showShort give a short toast, showLong gives a long one, and
 * showCustomView shows the caller's view.
 */
package com.garrilix.common.utils

import android.app.Activity
import android.view.View

/** Other names for [ToastUtils]. */
object ToastUtil {

    @JvmStatic
    fun show(msg: CharSequence?) = ToastUtils.show(msg)

    @JvmStatic
    fun showShort(msg: CharSequence?) = ToastUtils.show(msg)

    @JvmStatic
    fun showLong(msg: CharSequence?) = ToastUtils.show(msg, true)

    @JvmStatic
    fun showCustomView(activity: Activity?, view: View) = ToastUtils.showCustom(activity, view)
}
