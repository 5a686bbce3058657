/*
 * Shows a full-screen popup over a dimmed backdrop and reports which of its two buttons was
 * pressed to the caller's callback as an integer. onCreate binds the layout and wires both
 * buttons. Each button handler closes the popup first and then passes 0 for confirm or 1 for
 * cancel.
 */
package com.ralrolio.common_business.ninelottery_zfb.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogNineLotteryCloseBinding
import com.garrilix.common.app.AppHolder
import com.garrilix.common.utils.DensityUtils
import com.lxj.xpopup.impl.FullScreenPopupView
import unnamed.SingleClick

@SuppressLint("ViewConstructor")
class NineLotteryCloseDialog(
    activity: Activity,
    private val callback: (Int) -> Unit
) : FullScreenPopupView(activity) {

    /**
     * Stays null until onCreate binds the content view, so anything reading it earlier sees null.
     */
    var binding: DialogNineLotteryCloseBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_nine_lottery_close

    override fun getMaxWidth(): Int {
        return DensityUtils.dp2px(AppHolder.maxDialogWidth)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Dim the background behind the dialog
        dialog?.also {
            val params = it.window?.attributes
            params!!.dimAmount = 0.7f
            it.window?.attributes = params
            // The 0.7 dim amount only takes effect once FLAG_DIM_BEHIND is added, and the
            // attributes are reassigned so the window applies the change.
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        binding = DataBindingUtil.bind(contentView)
        binding?.run {
            confirmButton.setOnClickListener(object : View.OnClickListener {
                @SingleClick
                override fun onClick(view: View) {
                    dismiss()
                    callback.invoke(0)
                }
            })
            cancelButton.setOnClickListener(object : View.OnClickListener {
                @SingleClick
                override fun onClick(view: View) {
                    dismiss()
                    callback.invoke(1)
                }
            })
        }
    }

    /**
     * Only the two button handlers invoke the callback, so a dismissal that comes from elsewhere
     * reports no choice.
     */
    override fun onDismiss() {
        super.onDismiss()
    }

}
