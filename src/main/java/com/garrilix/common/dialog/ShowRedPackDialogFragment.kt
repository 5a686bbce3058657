/*
 * showDialog stores the packet and then shows the dialog. onCreateView fills a withdraw-status
 * layout with a fixed title, the amount in yuan and a button. Both the button and the close icon
 * dismiss the dialog. Every dismissal, by button, icon or otherwise, reaches onDismiss, which
 * calls the listener.
 */
package com.garrilix.common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.R
import com.garrilix.common.bean.ccy.RedPackageBean
import unnamed.DialogCallback

/** The red packet just paid (its amount); closing it tells the listener. */
class ShowRedPackDialogFragment : DialogFragment() {
    private var listener: DialogCallback? = null
    /**
     * Like the listener, this is held in a field rather than arguments, so it is null after the
     * system recreates the fragment.
     */
    private var red: RedPackageBean? = null

    fun setListener(listener: DialogCallback) {
        this.listener = listener
    }

    fun showDialog(manager: FragmentManager, tag: String, redPackageBean: RedPackageBean?) {
        red = redPackageBean
        show(manager, tag)
    }

    fun isDialogShowing(): Boolean = isAdded

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_withdraw_status, container, false)
        root.findViewById<TextView>(R.id.titleTv)!!.apply {
            visibility = View.VISIBLE
            text = "恭喜获得红包"
        }
        // Uses the double's toString: red 5.0 prints as 5.0元, and a null bean shows only 元.
        root.findViewById<TextView>(R.id.contentTv)!!.text = "${red?.red ?: ""}元"
        root.findViewById<TextView>(R.id.submitBtnTv)!!.apply {
            text = "开心收下"
            setOnClickListener { dismiss() }
        }
        root.findViewById<View>(R.id.close_btn)!!.setOnClickListener { dismiss() }
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class handles the dismissal; with no listener set, nothing else
        // happens.
        listener?.onDismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance() = ShowRedPackDialogFragment()
    }
}
