/*
 * Shows a withdrawal-task notice and reports a status through OnResultListener: 1 from the confirm
 * button and 0 from a cancel. showDialog sets cancelability before calling show, so the flag is in
 * place when the dialog is created.
 */
package com.garrilix.answer.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.answer.R

/**
 * A withdrawal task reached: going on reports 1 to the listener; cancelling the dialog (when it is cancelable)
 * reports 0.
 */
class TxTaskDialogFragment : DialogFragment() {
    /**
     * A fun interface, so Kotlin callers can pass a lambda that takes the status.
     */
    fun interface OnResultListener {
        fun onResult(status: Int)
    }

    private var listener: OnResultListener? = null

    fun setOnResultListener(listener: OnResultListener) {
        this.listener = listener
    }

    fun showDialog(manager: FragmentManager, tag: String, cancelable: Boolean) {
        // With false, back press and outside taps are ignored and onCancel never runs, so the only
        // result is 1.
        isCancelable = cancelable
        show(manager, tag)
    }

    fun isShowing(): Boolean = isAdded

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_tx_task, container, false)
        root.findViewById<View>(R.id.confirmTv)!!.setOnClickListener {
            // dismiss() does not count as a cancel, so confirming reports only 1 and never 0 as
            // well.
            dismiss()
            listener?.onResult(1)
        }
        return root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onResult(0)
    }

    companion object {
        @JvmStatic
        fun newInstance() = TxTaskDialogFragment()
    }
}
