package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView

/** No lives left: take [lifeValue] free energy (the caller dismisses once it arrives), or close. */
@SuppressLint("ViewConstructor")
class EnergyOverDialog(
    activity: Activity,
    private val lifeValue: Int,
    private val onFreeEnergy: () -> Unit,
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_energy_over

    override fun initView() {
        super.initView()
        popupImplView.findViewById<TextView>(R.id.tv_tips)!!.text = "体力值已用完，免费领取${lifeValue}点体力"
        popupImplView.findViewById<View>(R.id.tv_free)!!.setOnClickListener { onFreeEnergy() }
        popupImplView.findViewById<View>(R.id.iv_close)!!.setOnClickListener { dismiss() }
    }
}
