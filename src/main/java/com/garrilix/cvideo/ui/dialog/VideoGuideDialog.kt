/*
 * Shows a guide popup one at a time. The companion keeps the current instance, and show() builds
 * it on the given Activity with tap-outside and back dismissal. dismiss() both releases that
 * reference and records in SpHelper that the guide was shown.
 */
package com.garrilix.cvideo.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.common.utils.DialogUtils
import com.garrilix.cvideo.R
import com.garrilix.cvideo.databinding.DialogVideoGuideBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import unnamed.SpHelper
import unnamed.click

@SuppressLint("ViewConstructor")
class VideoGuideDialog(
    mActivity: Activity,
) : FullScreenPopupView(mActivity) {

    companion object {
        private var currentPopup: BasePopupView? = null
        /**
         * A single popup is kept while it is in use; a visible one is dismissed and then shown
         * again. It is built on the Activity passed in the current call.
         */
        fun show(mActivity: Activity): BasePopupView {

            // Dismissing runs the override below, which nulls currentPopup, so a popup visible at
            // this point is replaced by a freshly built one.
            if (currentPopup?.isShow() == true) {
                currentPopup?.dismiss()
            }

            // This is an identity check, so a popup created on another Activity is never reused.
            if (currentPopup == null || currentPopup?.context !== mActivity) {
                val builder = DialogUtils.createPopupBuilder(mActivity)
                builder.dismissOnTouchOutside(true)
                builder.dismissOnBackPressed(true)
                currentPopup = VideoGuideDialog(mActivity).also { builder.asCustom(it) }
            }

            currentPopup?.show()
            return currentPopup!!
        }
    }

    private var binding: DialogVideoGuideBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_guide
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        val mResultLauncher = this
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            guideLay?.click { mResultLauncher.dismiss() }
        }


    }

    override fun dismiss() {
        super.dismiss()
        // Only the tracked instance clears the reference, so dismissing an older popup leaves a
        // newer one in place.
        if (currentPopup === this) currentPopup = null
        SpHelper.putBoolean("KEY_IS_SHOWN_VIDEO_GUIDE",true)
    }
}
