package com.garrilix.cddn.ui.dialog

import androidx.fragment.app.FragmentActivity
import com.common.withdraw.dialog.PayBindDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * The withdrawal's "bind Alipay first" popup (the withdraw base's PayBindDialog for Alipay): its bind button calls
 * [onSure] with true, its other button with false; either closes it, and the caller may show it again.
 */
object BindPayTypeDialog {
    @JvmStatic
    fun show(activity: FragmentActivity, onSure: (Boolean) -> Unit): BasePopupView =
        XPopup.Builder(activity).dismissOnTouchOutside(false)
            .asCustom(PayBindDialog(activity, 2, { onSure(true) }, { onSure(false) })).show()
}
