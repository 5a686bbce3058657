package com.garrilix.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.garrilix.ad.msdk.AdSdk
import unnamed.CountEventTracker

/**
 * The TuiA banner of a page. The TuiA ad service is not part of this build: a loaded banner is a plain view with the
 * word 广告; with all ads closed the view stays hidden.
 */
class TuiAAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun loadAd(slotId: String, type: Int) {
        if (AdSdk.getInstance().isCloseAllAd) {
            visibility = View.GONE
            return
        }
        removeAllViews()
        val banner = TextView(context)
        banner.text = "广告"
        banner.gravity = Gravity.CENTER
        banner.setTextColor(Color.WHITE)
        banner.setBackgroundColor(Color.DKGRAY)
        addView(banner, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        visibility = View.VISIBLE
        CountEventTracker.getInstance().trackEvent(context, "tuia_show", "$slotId $type")
    }
}
