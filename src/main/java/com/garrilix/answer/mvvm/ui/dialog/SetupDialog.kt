/*
 * Shows a settings dialog with a background-music switch and a link to the activity rules. The
 * music state is stored in SpHelper under KEY_OPEN_ANSWER_MUSIC, which defaults to true when
 * unset. The switch inverts the stored value, shows it and tells the SetupMusicListener. The rules
 * entry closes the dialog and opens WebActivity with the link from the view model.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil

import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogSetupBinding
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.helper.ToastHelper

import unnamed.SpHelper

/**
 * 设置弹窗
 */
@SuppressLint("ViewConstructor")
class SetupDialog protected constructor(context: Context) : BaseCenterPopupView(context) {

    /**
     * Only the public constructor sets these. After the context-only one, the click handlers
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AnswerHomeViewModel
    private lateinit var listener: SetupMusicListener
    /**
     * Null until initView binds popupImplView.
     */
    private var binding: DialogSetupBinding? = null

    constructor(
        context: Context,
        viewModel: AnswerHomeViewModel,
        listener: SetupMusicListener
    ) : this(context) {
        this.viewModel = viewModel
        this.listener = listener
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_setup

    override fun initView() {
        super.initView()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.click = SetupClickHandler()
        // With no stored value the switch starts on, matching the default used in onMusicToggle.
        binding?.musicOn = SpHelper.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
    }

    /**
     * 点击事件处理类
     */
    inner class SetupClickHandler {
        fun onCancel() {
            dismiss()
        }

        fun onRulesClick() {
            // The dialog closes first, so it is gone whether the link opens or the toast appears.
            dismiss()
            val rulesLink = viewModel.answerHome.value?.data?.ctivity_rules_link
            if (!TextUtils.isEmpty(rulesLink)) {
                // The rules URL goes in web_url, and web_titlebar_bg_is_alpha is set to true.
                val params = bundleOf(
                    "web_url" to rulesLink,
                    "web_titlebar_bg_is_alpha" to true
                )

                context.startActivity(
                    Intent(context, WebActivity::class.java).apply {
                        putExtras(params)
                    }
                )
            } else {
                ToastHelper.showToast("暂无链接")
            }
        }

        fun onMusicToggle() {
            binding?.let {
                // The stored value, not the switch's shown state, decides the toggle. If true is
                // stored, the view shows off, false is saved and onMusicOff runs.
                val currentMusicState = SpHelper.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
                it.musicOn = !currentMusicState
                val newMusicState = !currentMusicState
                SpHelper.putBoolean("KEY_OPEN_ANSWER_MUSIC", newMusicState)

                if (newMusicState) {
                    listener.onMusicOn()
                } else {
                    listener.onMusicOff()
                }
            }
        }
    }

    /**
     * Each toggle that runs makes exactly one of these calls, with the state just saved.
     */
    interface SetupMusicListener {
        fun onMusicOn()
        fun onMusicOff()
    }
}
