package com.garrilix.walk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Base of the queued dialogs: inflates [getLayoutId] and hands the view to [setupWindow] once the
 * dialog window exists.
 */
abstract class BaseDialogFragment : DialogFragment() {

    abstract fun getLayoutId(): Int

    /** Sets up the dialog window and the inflated [view]. */
    open fun setupWindow(view: View) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindow(view)
    }

    /** Closes the dialog: [isDismiss] true through the usual dismiss, false also after the state was saved. */
    fun closeDialog(isDismiss: Boolean) {
        if (isDismiss) dismiss() else dismissAllowingStateLoss()
    }
}
