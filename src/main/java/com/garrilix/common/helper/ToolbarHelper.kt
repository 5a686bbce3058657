package com.garrilix.common.helper

import android.app.Activity
import androidx.appcompat.widget.Toolbar

/** A page's toolbar: its navigation button goes back as the system back key does. */
object ToolbarHelper {
    @JvmStatic
    fun setupToolbar(activity: Activity, toolbar: Toolbar) {
        toolbar.setNavigationOnClickListener { activity.onBackPressed() }
    }
}
