/*
 * Shows the home guide over the header card's first slot, but only while isNeedShowHomeGuide is
 * set and no other guide is up. refresh posts a HomeGuideEvent before building the guide. The
 * callbacks keep the shared state in GuideMainUtils in step: true while the guide is shown, false
 * after it is dismissed. Dismissal also clears the flag, so the guide does not come back.
 */
package com.garrilix.walk.guide

import android.app.Activity
import android.view.View
import com.binioter.guideview.GuideBuilder
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus

/** The home page's guide: once asked for, it points at the header card's first slot, and a tap there takes it. */
class GuideHomeHelper private constructor(private val activity: Activity) {

    fun refresh() {
        if (!isNeedShowHomeGuide || GuideMainUtils.isGuideShowing()) return
        // If the target view is not in the activity's layout, nothing is posted or shown.
        val target = activity.findViewById<View>(R.id.task_lay_left_top) ?: return
        EventBus.getDefault().post(HomeGuideEvent(10000))
        val guide = GuideBuilder().setTargetView(target).ଌ(object : GuideBuilder.u1014 {
            override fun onShown() {
                GuideMainUtils.getInstance().guideState().value = true
            }

            override fun onDismiss() {
                isNeedShowHomeGuide = false
                GuideMainUtils.getInstance().guideState().value = false
            }

            override fun ࢥ() {
                EventBus.getDefault().post(GuideTouchEvent(1))
            }

            override fun Ⴙ() {}
        }).န()
        guide.show(activity)
    }

    companion object {
        @JvmStatic
        var isNeedShowHomeGuide = false

        @JvmStatic
        fun getInstance(activity: Activity) = GuideHomeHelper(activity)
    }
}
