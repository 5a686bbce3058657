package com.garrilix.walk.auth.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import com.garrilix.answer.mvvm.ui.dialog.SecurityVerificationDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.event.CloseMessageAuthEvent
import com.garrilix.common.helper.ToastHelper
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus

/**
 * The SMS phone check (route /b_walk_feed/MessageAuthActivity; extra "position", the caller's place): the security
 * verification popup sends the code (sms/send) and checks it by binding the phone (user/bind_phone). A pass posts
 * the UserVerityEvent for the position and closes the page; a wrong code is refused and the popup stays; closing
 * the popup without a pass posts CloseMessageAuthEvent and closes the page.
 */
class MessageAuthActivity : AppCompatActivity() {
    private var verified = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val position = intent.extras?.get("position")?.toString()
        val viewModel = ViewModelProvider(this)[AnswerHomeViewModel::class.java]
        val popup = XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(SecurityVerificationDialog(this, viewModel))
        popup.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event != Lifecycle.Event.ON_STOP) return@LifecycleEventObserver
            if (!verified) EventBus.getDefault().post(CloseMessageAuthEvent())
            finish()
        })
        viewModel.bindMobileResult.observe(this) { passed ->
            if (passed) {
                verified = true
                EventBus.getDefault().post(UserVerityEvent(position, true))
                popup.dismiss()
            } else {
                ToastHelper.showToast("验证失败，请重新验证!")
            }
        }
        popup.show()
    }
}
