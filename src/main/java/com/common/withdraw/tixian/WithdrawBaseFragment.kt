package com.common.withdraw.tixian

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ViewDataBinding
import com.garrilix.mvvm.base.BaseVmDbFragment

/**
 * Base of the pages that end in a withdrawal (the lotteries): a BaseVmDbFragment whose view model
 * runs WithdrawBaseViewModel's chain; the captcha and the phone check it asks for run as in
 * BaseWithdrawDialogFragment.
 */
abstract class WithdrawBaseFragment<VM : WithdrawBaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.init2(requireActivity())
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            mViewModel.startYiDunVerifyPhone()
        }
    }

    override fun createObserver() {
        mViewModel.captchaRequired.observe(this) { mViewModel.startCaptchaVerify() }
        mViewModel.phoneVerifyRequired.observe(this) { permissionLauncher?.launch(arrayOf("android.permission.READ_PHONE_STATE")) }
    }
}
