package com.garrilix.cddn.ui.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/** The daily sign-in's seven-day popup (the walk's KNewSignInTaskDialog): its button starts today's sign-in, its close button calls [onDismiss]. */
object TwoNewerSignInDialog {
    @JvmStatic
    fun show(
        activity: FragmentActivity,
        fragment: Fragment?,
        signInData: SignInDataHomeBean?,
        onSignInStart: (SignInDataHomeBean.DailyGold?) -> Unit,
        onDismiss: () -> Unit,
    ): BasePopupView =
        XPopup.Builder(activity).asCustom(KNewSignInTaskDialog(activity, signInData ?: SignInDataHomeBean(), onSignInStart, onDismiss)).show()
}
