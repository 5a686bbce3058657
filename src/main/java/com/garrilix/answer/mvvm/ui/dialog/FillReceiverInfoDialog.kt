package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogFillReceiverInfoBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel

/** The withdrawal's receiver: name, mobile and ID card, kept in the view model as they are typed. */
@SuppressLint("ViewConstructor")
class FillReceiverInfoDialog(
    context: Context,
    private val viewModel: AnswerHomeViewModel,
) : BaseCenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_fill_receiver_info

    override fun initView() {
        super.initView()
        DataBindingUtil.bind<DialogFillReceiverInfoBinding>(popupImplView)?.let {
            it.lifecycleOwner = this
            it.setViewModel(viewModel)
            it.setClickHandler(FillReceiverInfoClickHandler())
        }
    }

    inner class FillReceiverInfoClickHandler {
        /** The close button. */
        fun onFirstClick() {
            dismiss()
        }

        /** The confirm button. */
        fun onSecondClick() {
            dismiss()
        }
    }
}
