/*
 * Shows the fixed idiom-board guide layout; it takes no arguments and reports nothing back.
 */
package com.garrilix.answer.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.garrilix.answer.R

/** How to play: the rules of the idiom board; its button closes it. */
class IdiomGuideDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_idiom_guide, container, false)
        root.findViewById<View>(R.id.confirmTv)!!.setOnClickListener { dismiss() }
        return root
    }

    /**
     * True from the show commit until the fragment is removed, including while the dialog is still
     * attaching.
     */
    fun isShowing(): Boolean = isAdded

    companion object {
        @JvmStatic
        fun newInstance() = IdiomGuideDialogFragment()
    }
}
