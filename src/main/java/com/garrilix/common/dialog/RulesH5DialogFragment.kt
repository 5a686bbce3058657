/*
 * showDialog stores the URL and then shows the dialog. onCreateView loads that URL into the
 * WebView and wires the close icon to dismiss.
 */
package com.garrilix.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.R

/** The rules page (a URL) in a WebView inside a dialog. */
class RulesH5DialogFragment : DialogFragment() {
    /**
     * Kept in a field, not in arguments, so a fragment the system recreates comes back with a null
     * rule and loads nothing.
     */
    private var rule: String? = null

    fun showDialog(manager: FragmentManager, rule: String?, tag: String) {
        this.rule = rule
        show(manager, tag)
    }

    /**
     * True while the fragment is attached to a manager.
     */
    fun isDialogShowing(): Boolean = isAdded

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_rules_h5, container, false)
        // A null rule leaves the WebView blank.
        rule?.let { root.findViewById<WebView>(R.id.webView)!!.loadUrl(it) }
        root.findViewById<View>(R.id.closeIv)!!.setOnClickListener { dismiss() }
        return root
    }

    companion object {
        @JvmStatic
        fun newInstance() = RulesH5DialogFragment()
    }
}
