/*
 * A centered, dimmed popup whose width matches the screen and whose height, both maximum and
 * actual, comes from DialogHeightUtils.getDialogHeight. Tapping closeIv only dismisses the popup.
 * Tapping confirmIv dismisses it and runs callback, but only when ClickThrottle.canClickFast()
 * allows the tap. Unlike the other popups in this package, it extends CenterPopupView directly.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppHolder
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.DensityUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedHomeBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.DialogHeightUtils

@SuppressLint("ViewConstructor")
class RedHomeDialog(activity: Activity, private val callback: () -> Unit) :
    CenterPopupView(activity) {

    /**
     * The close path never runs callback, so the caller is not told about a cancel.
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // When canClickFast() returns false, the tap does nothing: the popup stays open and
        // callback is not run.
        if (!ClickThrottle.canClickFast()) {
            return
        }
        dismiss()
        callback()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_home
    }

    /**
     * Uses the same value that initPopupContent sets as the content height, so the maximum and the actual height
     * match.
     */
    override fun getMaxHeight(): Int {
        return DialogHeightUtils.getDialogHeight(AppHolder.appContext)
    }
    override fun getMaxWidth(): Int {
        return (DensityUtils.getScreenWidth(AppHolder.appContext))
    }

    override fun initPopupContent() {
        super.initPopupContent()
        val layoutParams = popupContentView.layoutParams
        layoutParams.height = (DialogHeightUtils.getDialogHeight(AppHolder.appContext))
        Log.e("zhangsan","展示红包雨弹窗高度:"+layoutParams.height)
        popupContentView.layoutParams = layoutParams
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        if (dialog != null) {
            val attributes = dialog?.window?.attributes
            // The dim is applied only when FLAG_DIM_BEHIND is added below.
            attributes!!.dimAmount = 0.7f
            dialog?.window?.attributes = attributes
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // A null binding leaves both icons without listeners, so the popup can then only be closed
        // by other means.
        val binding: DialogRedHomeBinding? = DataBindingUtil.bind(contentView)
        if (null != binding) {
            binding.closeIv.setOnClickListener {
                onCancelClick(it)
            }
            binding.confirmIv.setOnClickListener {
                onConfirmClick(it)
            }
        }
    }
}
