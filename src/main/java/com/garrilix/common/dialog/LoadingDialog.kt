/*
 * Builds its view in code, a white box with a spinner above the message. Its three close methods
 * all end in the same guarded dismiss.
 */
package com.garrilix.common.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A small dialog with a spinner and a message, shown while an ad loads. */
class LoadingDialog(activity: Activity?, message: String, cancelable: Boolean, cancelOnTouchOutside: Boolean) :
    Dialog(activity!!) {

    init {
        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER
        // Raw pixels, not dp, so the padding looks smaller on denser screens.
        box.setPadding(48, 48, 48, 48)
        box.setBackgroundColor(Color.WHITE)
        box.addView(ProgressBar(context))
        val text = TextView(context)
        text.text = message
        text.setTextColor(Color.DKGRAY)
        box.addView(text)
        setContentView(box)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelOnTouchOutside)
    }

    fun dismissDialog() {
        // Dismisses only while showing, so repeated close calls do nothing.
        if (isShowing) dismiss()
    }

    fun closeDialog() = dismissDialog()

    fun hideDialog() = dismissDialog()
}
