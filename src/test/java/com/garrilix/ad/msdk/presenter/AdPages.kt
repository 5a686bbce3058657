package com.garrilix.ad.msdk.presenter

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/** Runs what the main looper holds (the ad stand-in answers there). */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The shown view with this text under [root], or null. */
fun findText(root: View, text: String): View? {
    if (root is TextView && root.isShown && root.text.toString() == text) return root
    if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
    return null
}

/** Waits out the 5 s reward-video click window, which other tests may have used (it is process-wide). */
fun waitRewardClickWindow() = Thread.sleep(5100)
