/*
 * Explains a failed transfer in the shared withdraw-status layout, taking the title and text from
 * the RuleBean passed to showDialog. Both buttons only dismiss. The listener is told from
 * onDismiss, so it hears one onDismiss however the dialog closes, back press included.
 */
package com.garrilix.answer.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.RuleBean
import unnamed.DialogCallback

/** Why a withdrawal transfer failed: the rule's title and text; closing it tells the listener. */
class TxFailDialogFragment : DialogFragment() {
    private var listener: DialogCallback? = null
    private var rule: RuleBean? = null

    fun setListener(listener: DialogCallback) {
        this.listener = listener
    }

    fun showDialog(manager: FragmentManager, tag: String, ruleBean: RuleBean) {
        rule = ruleBean
        show(manager, tag)
    }

    fun isShowing(): Boolean = isAdded

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_withdraw_status, container, false)
        root.findViewById<TextView>(R.id.titleTv)!!.apply {
            visibility = View.VISIBLE
            // A null rule leaves the title and content empty, since setText treats null as empty
            // text.
            text = rule?.title
        }
        root.findViewById<TextView>(R.id.contentTv)!!.text = rule?.content
        // The same view is fetched twice: once as a TextView for its label and once as a View for
        // its click.
        root.findViewById<TextView>(R.id.submitBtnTv)!!.text = "知道了"
        root.findViewById<View>(R.id.submitBtnTv)!!.setOnClickListener { dismiss() }
        root.findViewById<View>(R.id.close_btn)!!.setOnClickListener { dismiss() }
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called for button dismisses and for cancels alike, so the listener gets one notice per
        // closing.
        listener?.onDismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance() = TxFailDialogFragment()
    }
}
