package com.garrilix.common.utils

import android.app.Activity
import com.lxj.xpopup.XPopup

/** The popup builder that the app's dialogs start from. */
object DialogUtils {
    @JvmStatic
    fun createBuilder(activity: Activity): XPopup.Builder = XPopup.Builder(activity)

    @JvmStatic
    fun createPopupBuilder(activity: Activity): XPopup.Builder = createBuilder(activity)
}
