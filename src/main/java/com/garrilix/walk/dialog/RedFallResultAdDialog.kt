/*
 * A centered popup over a dimmed background that reports the user's choice through callback. The
 * popup is as wide as the screen and taller than the screen. Tapping closeIv sends 0, and tapping
 * lottieRight sends 1; both paths call dismiss() before the callback runs.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppHolder
import com.garrilix.common.bean.OldRedFallInfoBean
import com.garrilix.common.utils.DensityUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedFallResultAdBinding

@SuppressLint("ViewConstructor")
class RedFallResultAdDialog(
    activity: Activity,
    redFallInfo: OldRedFallInfoBean,
    private val callback: (Int) -> Unit,
) :
    BaseCenterPopupView(activity) {

    private fun onCancelClick(view: View) {
        dismiss()
        callback(0)
    }

    private fun onConfirmClick(view: View) {
        dismiss()
        callback(1)
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_fall_result_ad
    }

    override fun getMaxWidth(): Int {
        return (DensityUtils.getScreenWidth(AppHolder.appContext))
    }

    override fun initPopupContent() {
        super.initPopupContent()
        val layoutParams = popupContentView.layoutParams
        // The height is the screen height plus 100 px; on a 2340 px tall screen, the content
        // becomes 2440 px.
        layoutParams.height =
            (DensityUtils.getScreenHeight(AppHolder.appContext)) + 100
        popupContentView.layoutParams = layoutParams
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // dimAmount 0.6 only darkens the background once FLAG_DIM_BEHIND is also set.
        if (dialog != null) {
            val attributes = dialog?.window?.attributes
            attributes!!.dimAmount = 0.6f
            dialog?.window?.attributes = attributes
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // If contentView has no data-binding layout, binding is null: no click listener is
        // attached, and neither callback value can be sent.
        val binding: DialogRedFallResultAdBinding? = DataBindingUtil.bind(contentView)
        if (null != binding) {
            binding.closeIv.setOnClickListener {
                onCancelClick(it)
            }
            binding.lottieRight.setOnClickListener {
                onConfirmClick(it)
            }
        }
    }


}
