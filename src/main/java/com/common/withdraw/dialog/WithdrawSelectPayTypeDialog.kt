/*
 * Shows a centred popup for picking pay type 1 or 2 and reports the choice through callback.
 * Tapping type1 or type2 sets payType and swaps which option is selected and which panel is shown.
 * Confirm dismisses the popup and passes the current payType, while close dismisses it and passes
 * 0.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeBinding
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(context: Activity, amount: Double, private val callback: (Int) -> Unit) :
    CenterPopupView(context) {
    /**
     * Starts at 2 to match the initial selection made in onCreate; only the type1 and type2 clicks
     * change it.
     */
    var payType = 2

    override fun getImplLayoutId() = R.layout.dialog_withdraw_select_pay_type

    override fun onDestroy() {
        super.onDestroy()
        Log.e("zhangsan", "onDestroy---")
    }

    override fun onCreate() {
        super.onCreate()

        val bind = DataBindingUtil.bind<DialogWithdrawSelectPayTypeBinding>(contentView)
        if(bind != null){
            // Close reports 0, a value neither type button sets, so the callback can tell closing
            // apart from a choice.
            bind.close.setOnClickListener {
                dismiss()
                callback.invoke(0)
            }
            // After these four lines type2 is selected, type1 is not, and type2Panel is visible;
            // type1Panel keeps the visibility from its layout.
            bind.type1.isSelected = true
            bind.type2.isSelected = true

            bind.type1.isSelected = false
            bind.type2Panel.visibility = VISIBLE

            bind.type1.setOnClickListener {
                payType = 1
                bind.type1.isSelected = true
                bind.type2.isSelected = false

                bind.type1Panel.visibility = VISIBLE
                bind.type2Panel.visibility = GONE
            }

            bind.type2.setOnClickListener {
                payType = 2
                bind.type2.isSelected = true
                bind.type1.isSelected = false

                bind.type2Panel.visibility = VISIBLE
                bind.type1Panel.visibility = GONE
            }

            // Sends the pay type last chosen, 1 or 2, after calling dismiss().
            bind.confirm.setOnClickListener {
                if(payType == 2){
                    dismiss()
                    callback.invoke(2)
                }else {
                    dismiss()
                    callback.invoke(1)
                }
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("zhangsan", "onDismiss---")
    }

    fun setChecked(checked: Boolean) {

    }
}
