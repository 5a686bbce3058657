package com.garrilix.walk.utils

import android.app.Activity
import android.widget.Toast

/** Tells the user of a reward. */
object RewardToast {
    @JvmStatic
    fun show(activity: Activity, text: String) = Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
}
