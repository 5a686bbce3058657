package com.garrilix.walk.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.walk.R
import unnamed.DpRewardDialogListener

/** The reward bubble's dialog: the gold of the round; close, or take it doubled with a video, or the normal way. */
class DpRewardDialogFragment : BaseDialogFragment() {
    private var gold = ""
    private var listener: DpRewardDialogListener? = null

    override fun getLayoutId(): Int = R.layout.dialog_dp_reward

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again by the system, the dialog has no listener: the bubble that took the choice went with the old page.
        if (savedInstanceState != null) dismiss()
    }

    override fun setupWindow(view: View) {
        view.findViewById<TextView>(R.id.tv_gold)!!.text = getString(R.string.walk_dp_reward_gold, gold)
        view.findViewById<View>(R.id.iv_close)!!.setOnClickListener { choose { onClose() } }
        view.findViewById<View>(R.id.btn_double)!!.setOnClickListener { choose { onDoubleReward() } }
        view.findViewById<View>(R.id.btn_normal)!!.setOnClickListener { choose { onNormalReward() } }
    }

    private fun choose(choice: DpRewardDialogListener.() -> Unit) {
        dismiss()
        listener?.choice()
    }

    fun showDialog(manager: FragmentManager, tag: String, gold: String) {
        this.gold = gold
        show(manager, tag)
    }

    fun isShowing(): Boolean = isAdded

    fun setOnRewardListener(listener: DpRewardDialogListener) {
        this.listener = listener
    }

    companion object {
        @JvmStatic
        fun newInstance() = DpRewardDialogFragment()
    }
}
