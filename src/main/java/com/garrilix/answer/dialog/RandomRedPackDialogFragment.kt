/*
 * Shows a red-packet prompt whose title and video badge come from showDialog, then reports the
 * user's choice through OnRedPackListener. Callers need showDialog rather than show alone, since
 * it stores the title and flag that onCreateView reads. Without it the title stays empty and no
 * badge shows.
 */
package com.garrilix.answer.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.answer.R

/** A red packet to open (after a video when [needVideo]) or to close; the listener hears which. */
class RandomRedPackDialogFragment : DialogFragment() {
    interface OnRedPackListener {
        fun onClose()
        fun onOpen()
    }

    private var listener: OnRedPackListener? = null
    private var title = ""
    private var needVideo = false

    fun setOnRedPackListener(listener: OnRedPackListener) {
        this.listener = listener
    }

    fun showDialog(manager: FragmentManager, tag: String, title: String, needVideo: Boolean) {
        this.title = title
        this.needVideo = needVideo
        show(manager, tag)
    }

    fun isShowing(): Boolean = isAdded

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not cancelable, so back press and outside taps do nothing. The only ways out are the two
        // buttons, and each one reports to the listener.
        isCancelable = false
        val root = inflater.inflate(R.layout.dialog_random_red_pack, container, false)
        root.findViewById<TextView>(R.id.titleTv)!!.text = title
        // GONE rather than INVISIBLE, so the badge takes no space when no video is needed.
        root.findViewById<View>(R.id.videoIv)!!.visibility = if (needVideo) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.closeIv)!!.setOnClickListener {
            // Each button dismisses first and then calls the listener; the call is skipped when no
            // listener is set.
            dismiss()
            listener?.onClose()
        }
        root.findViewById<View>(R.id.openTv)!!.setOnClickListener {
            dismiss()
            listener?.onOpen()
        }
        return root
    }

    companion object {
        @JvmStatic
        fun newInstance() = RandomRedPackDialogFragment()
    }
}
