/*
 * Shows toasts through the application context. Each text wrapper forwards to show, and among them
 * only showLong asks for the long duration. showCustom instead displays the caller's own view for
 * the short duration.
 */
package com.garrilix.common.utils

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.garrilix.common.app.AppHolder

/** Short messages at the bottom of the screen; an empty message shows nothing. */
object ToastUtils {

    @JvmStatic
    @JvmOverloads
    fun show(msg: CharSequence?, long: Boolean = false) {
        // Null and empty text both return here, so no wrapper needs its own check.
        if (msg.isNullOrEmpty()) return
        Toast.makeText(AppHolder.context, msg, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(msg: CharSequence?) = show(msg)

    @JvmStatic
    fun showShort(msg: CharSequence?) = show(msg)

    @JvmStatic
    fun showLong(msg: CharSequence?) = show(msg, true)

    @JvmStatic
    fun showError(msg: CharSequence?) = show(msg)

    @JvmStatic
    fun showErrorToast(msg: CharSequence?) = show(msg)

    @JvmStatic
    fun showWarning(msg: CharSequence?) = show(msg)

    @JvmStatic
    fun showInfo(msg: CharSequence?) = show(msg)

    @JvmStatic
    fun showSuccess(msg: CharSequence?) = show(msg)

    /** Shows the caller's own view as the toast. */
    @JvmStatic
    fun showCustom(activity: Activity?, view: View) {
        // A null activity falls back to the application context for building the toast.
        val toast = Toast(activity ?: AppHolder.context)
        @Suppress("DEPRECATION")
        toast.view = view
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }
}
