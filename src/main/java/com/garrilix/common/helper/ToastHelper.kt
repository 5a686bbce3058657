package com.garrilix.common.helper

import com.garrilix.common.utils.ToastUtils

/**
 * Other names for [ToastUtils]. The second flag asks for a centred toast, which text toasts no
 * longer honour from API 30, so only the length counts.
 */
object ToastHelper {

    @JvmStatic
    @JvmOverloads
    fun showToast(msg: CharSequence?, long: Boolean = false, center: Boolean = false) = ToastUtils.show(msg, long)

    @JvmStatic
    @JvmOverloads
    fun show(msg: CharSequence?, long: Boolean = false, center: Boolean = false) = ToastUtils.show(msg, long)

    @JvmStatic
    fun invoke(msg: CharSequence?) = ToastUtils.show(msg)
}
