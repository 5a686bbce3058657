/*
 * Shows the limited-time challenge offer and forwards each of its three buttons to a Listener.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView

/** The limited-time challenge: sign up, read its rules, or close. */
@SuppressLint("ViewConstructor")
class LimitedActivityDialog(activity: Activity, private val listener: Listener) : BaseCenterPopupView(activity) {

    interface Listener {
        fun onSignupClick()

        fun onRulesClick()

        fun onCloseClick()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_limited_activity

    override fun initView() {
        super.initView()
        // Sign-up and rules leave the popup open; dismissing it then is up to the listener.
        popupImplView.findViewById<View>(R.id.tv_signup)!!.setOnClickListener { listener.onSignupClick() }
        popupImplView.findViewById<View>(R.id.tv_rules)!!.setOnClickListener { listener.onRulesClick() }
        popupImplView.findViewById<View>(R.id.iv_close)!!.setOnClickListener {
            // Close is the only button that dismisses, and it does so before telling the listener.
            dismiss()
            listener.onCloseClick()
        }
    }
}
