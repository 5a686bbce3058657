/*
 * A screen-wide centered popup that shows the red value of a RedFallPackageBean. When btnConfirm
 * is tapped, it cancels timer, dismisses itself and reports 0 through callback. Only the secondary
 * constructor sets packageBean and callback, so popups must be created through it before confirm
 * can be clicked. This class never assigns timer; it only cancels whatever CountDownTimer is held
 * there.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppHolder
import com.garrilix.common.bean.RedFallPackageBean
import com.garrilix.common.utils.DensityUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedFallResultBinding

@SuppressLint("ViewConstructor")
class RedFallResultDialog protected constructor(context: Context) :
    BaseCenterPopupView(context) {
    /**
     * A lateinit property, so reading it before the secondary constructor assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: (Int) -> Unit
    private var packageBean: RedFallPackageBean? = null
    var binding: DialogRedFallResultBinding? = null
    var timer: CountDownTimer? = null

    constructor(context: Context, packageBean: RedFallPackageBean, callback: (Int) -> Unit) : this(context) {
        this.packageBean = packageBean
        this.callback = callback
    }

    private fun onConfirmClick(view: View) {
        //点击确定停止倒计时
        timer?.cancel()
        dismiss()
        callback(0)
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_fall_result
    }

    override fun getMaxWidth(): Int {
        return (DensityUtils.getScreenWidth(AppHolder.appContext))
    }

    override fun initPopupContent() {
        super.initPopupContent()
        val layoutParams = popupContentView.layoutParams
        // As in the ad variant, a 2340 px screen gives a 2440 px content height.
        layoutParams.height = (DensityUtils.getScreenHeight(AppHolder.appContext)) + 100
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
        // This colours the popup view itself, behind the bound content.
        setBackgroundColor(context.resources.getColor(R.color.color2190A0))
        binding = DataBindingUtil.bind(contentView)
        if (null != binding) {
            // A null packageBean makes the safe call yield null, so the text shows "null";
            // otherwise it shows red's toString().
            binding?.tvMoney?.text = packageBean?.red.toString()
            binding?.btnConfirm?.setOnClickListener {
                onConfirmClick(it)
            }
        }
    }
}
