package com.garrilix.common.utils

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

/** The soft keyboard of an activity's window. */
object ActivityUtils {

    /** The window shrinks above the keyboard, so a focused input (also in a web page) stays in sight. */
    @JvmStatic
    fun init(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    @JvmStatic
    fun hideSoftInput(activity: Activity?) {
        val window = activity?.window ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((window.currentFocus ?: window.decorView).windowToken, 0)
    }
}
