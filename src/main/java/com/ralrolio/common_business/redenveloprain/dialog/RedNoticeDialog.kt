package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.ralrolio.common_business.R

/**
 * A red-rain notice with a title, a text and one button: close reports 0, the button reports 1.
 * The finish dialogs of the red rain are notices with their own texts.
 */
@SuppressLint("ViewConstructor")
open class RedNoticeDialog(
    activity: Activity,
    private val title: String,
    private val desc: String,
    private val button: String,
    private val callback: (Int) -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_red_notice

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.red_notice_title)!!.text = title
        findViewById<TextView>(R.id.red_notice_desc)!!.text = desc
        findViewById<TextView>(R.id.red_notice_confirm)!!.apply {
            text = button
            setOnClickListener { finish(1) }
        }
        findViewById<View>(R.id.red_notice_close)!!.setOnClickListener { finish(0) }
    }

    private fun finish(type: Int) {
        dismiss()
        callback(type)
    }
}
