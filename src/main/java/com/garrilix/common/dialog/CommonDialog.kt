package com.garrilix.common.dialog

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

/** A dialog that shows the caller's view (setView); with [transparent] only that view is drawn, on no frame. */
class CommonDialog(activity: Activity?, transparent: Boolean) : AlertDialog(activity!!) {

    init {
        if (transparent) window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
