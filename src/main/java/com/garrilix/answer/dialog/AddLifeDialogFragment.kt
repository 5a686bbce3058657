/*
 * Shows the out-of-lives prompt in the withdraw-status layout, which TxFailDialogFragment also
 * uses, and fills it with the lives from the LiveBean passed to showDialog. Callers create the
 * dialog, set a DialogResultListener, then call showDialog. showDialog stores the bean before
 * showing, so onCreateView can read it. Every outcome reaches the listener as an int code; with no
 * listener set, the codes are dropped.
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
import com.garrilix.common.bean.ccy.LiveBean
import unnamed.DialogResultListener

/** Out of lives on the legacy idiom page: the button reports 0 (a life for a video), cancelling 1, the close button 2. */
class AddLifeDialogFragment : DialogFragment() {
    private var listener: DialogResultListener? = null
    private var live: LiveBean? = null

    fun setListener(listener: DialogResultListener) {
        this.listener = listener
    }

    fun showDialog(manager: FragmentManager, tag: String, liveBean: LiveBean?) {
        live = liveBean
        show(manager, tag)
    }

    /**
     * isAdded is true from the show commit until the fragment is removed, so it also covers a
     * dialog that is still attaching.
     */
    fun isShowing(): Boolean = isAdded

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_withdraw_status, container, false)
        root.findViewById<TextView>(R.id.titleTv)!!.apply {
            // The title view is forced visible whatever its state in the shared layout, so the
            // heading always shows.
            visibility = View.VISIBLE
            text = "体力不足"
        }
        // With no bean or no lives value the count falls back to 0, so a null bean reads "当前体力 0".
        root.findViewById<TextView>(R.id.contentTv)!!.text = "当前体力 ${live?.lives ?: 0}\n看视频领取体力继续闯关"
        root.findViewById<TextView>(R.id.submitBtnTv)!!.apply {
            text = "看视频领体力"
            setOnClickListener {
                // Dismissing before reporting 0 means a listener that starts a video finds the
                // dialog already closing.
                dismiss()
                listener?.onResult(0)
            }
        }
        root.findViewById<View>(R.id.close_btn)!!.setOnClickListener { listener?.onResult(2) }
        return root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back press or an outside tap lands here; a button's dismiss() does not, so 1 is reported
        // only for a real cancel.
        listener?.onResult(1)
    }

    companion object {
        @JvmStatic
        fun newInstance() = AddLifeDialogFragment()
    }
}
