package com.garrilix.walk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.garrilix.walk.R

/** The gold a reward paid; its button closes it and tells the opener (action 0). */
class ShowGoldDialogFragment : DialogFragment() {
    private var gold: String? = null
    private var listener: ((Int) -> Unit)? = null

    /** [position], [refresh], [type] and [did] say where the gold came from; the dialog shows [gold]. */
    fun setData(gold: String?, position: Int, refresh: Boolean, type: String, did: String) {
        this.gold = gold
    }

    fun setOnActionListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_show_gold, container, false)
        root.findViewById<TextView>(R.id.goldTv)!!.text = getString(R.string.walk_dp_reward_gold, gold)
        root.findViewById<View>(R.id.confirmTv)!!.setOnClickListener {
            dismiss()
            listener?.invoke(0)
        }
        return root
    }

    companion object {
        fun newInstance() = ShowGoldDialogFragment()
    }
}
