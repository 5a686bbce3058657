package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogNewerSignInBinding
import com.garrilix.walk.home.adapter.SignInTaskNewAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * The newer sign-in popup, on its binding: the sign-in days and today's day (day 1 marks the sign with the video
 * icon); the close button closes, a tap on the popup signs ([onSign]) and closes.
 */
@SuppressLint("ViewConstructor")
class NewerSignInDialog(
    activity: Activity,
    private val signInData: SignInDataHomeBean?,
    private val onSign: Runnable,
) : CenterPopupView(activity) {

    /** The binding's click variable (BR.handler). */
    interface ClickHandler {
        fun onCloseClick()
        fun onConfirmClick()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_newer_sign_in

    override fun onCreate() {
        super.onCreate()
        DataBindingUtil.bind<DialogNewerSignInBinding>(contentView)?.also {
            val days = signInData?.daily_gold.orEmpty()
            it.rvSignIn.adapter = SignInTaskNewAdapter().apply { setList(days) }
            it.setDay(days.firstOrNull { day -> day.is_today }?.day)
            it.setHandler(object : ClickHandler {
                override fun onCloseClick() = dismiss()
                override fun onConfirmClick() {
                    dismiss()
                    onSign.run()
                }
            })
            it.executePendingBindings()
        }
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, signInData: SignInDataHomeBean?, onSign: Runnable) {
            XPopup.Builder(activity).asCustom(NewerSignInDialog(activity, signInData, onSign)).show()
        }
    }
}
