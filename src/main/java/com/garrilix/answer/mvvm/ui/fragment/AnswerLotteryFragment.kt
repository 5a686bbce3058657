package com.garrilix.answer.mvvm.ui.fragment

import android.app.Activity
import android.os.Bundle
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentAnswerLotteryBinding
import com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel
import com.garrilix.common.utils.ToastUtil
import com.garrilix.mvvm.base.BaseVmDbFragment
import unnamed.StatusBarUtil
import unnamed.ViewHeightUtil

/**
 * The challenge's lottery wheel, opened by the answer page for a result: a draw asks the server, the wheel turns
 * to the prize and the page shows the draws left. Closing returns to the answer page, which reloads its question.
 */
class AnswerLotteryFragment : BaseVmDbFragment<AnswerLotteryViewModel, FragmentAnswerLotteryBinding>() {

    override fun layoutId(): Int = R.layout.fragment_answer_lottery

    override fun initView(savedInstanceState: Bundle?) {
        activity?.let {
            StatusBarUtil.setTranslucent(it)
            ViewHeightUtil.setHeight(mDatabind.flTranslucent, StatusBarUtil.getStatusBarHeight(it))
        }
        mDatabind.fragment = this
        mDatabind.viewModel = mViewModel
        mDatabind.wheelSurfView.setRotateListener { _, des ->
            ToastUtil.show("恭喜获得$des")
            mViewModel.requestLottery()
        }
    }

    override fun createObserver() {
        mViewModel.lottery.observe(viewLifecycleOwner) { mDatabind.wheelSurfView.setConfig(it.prizes ?: emptyList()) }
        mViewModel.drawResult.observe(viewLifecycleOwner) { mDatabind.wheelSurfView.startRotate(it.index) }
        mViewModel.drawFail.observe(viewLifecycleOwner) { ToastUtil.show(it.errMsg) }
    }

    override fun initData() {
        mViewModel.requestLottery()
    }

    fun onLotteryClick() {
        if (!mDatabind.wheelSurfView.isRotating()) mViewModel.draw()
    }

    fun onCloseClick() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }
}
