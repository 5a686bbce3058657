/*
 * Shows the opened envelope popup from dialog_red_opened. It fills its texts from values stored in
 * SpHelper, wires the WeChat and Alipay buttons to choose, and wires the close button to a plain
 * dismiss.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.ralrolio.common_business.R
import unnamed.SpHelper

/**
 * The opened red envelope: the user picks where the money goes, 1 WeChat or 2 Alipay. The texts the
 * first-enter request stored ("opened_btn_text", "opened_bottom_text") are shown when present.
 */
@SuppressLint("ViewConstructor")
class RedEnvelopRainOpenedDialog(activity: Activity, private val callback: (Int) -> Unit) :
    CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_red_opened

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.red_opened_bottom)!!.text = SpHelper.getString("opened_bottom_text", "")
        val buttonText = SpHelper.getString("opened_btn_text", "")
        // With no stored button text, both buttons keep their layout labels. With one, each label
        // gets its channel added; for example, "领取" becomes "领取（微信）".
        if (buttonText.isNotEmpty()) {
            findViewById<TextView>(R.id.red_opened_wx)!!.text = "$buttonText（微信）"
            findViewById<TextView>(R.id.red_opened_zfb)!!.text = "$buttonText（支付宝）"
        }
        findViewById<View>(R.id.red_opened_wx)!!.setOnClickListener { choose(1) }
        findViewById<View>(R.id.red_opened_zfb)!!.setOnClickListener { choose(2) }
        // Closing never calls the callback, so the caller is not told that the user left.
        findViewById<View>(R.id.red_opened_close)!!.setOnClickListener { dismiss() }
    }

    /**
     * The popup is dismissed first, so the callback runs while it is already closing.
     */
    private fun choose(type: Int) {
        dismiss()
        callback(type)
    }
}
