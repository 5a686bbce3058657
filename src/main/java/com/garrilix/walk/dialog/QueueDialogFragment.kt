/*
 * A full-screen dialog fragment whose layout and content setup come from a
 * QueueDialogFragmentInitializer supplied by the caller. setConfig must run before the base class
 * asks getLayoutId for a layout, or the id is 0. When setupWindow runs, the window is made
 * transparent, undimmed and full-screen, and then the initializer's onDialogReady fills in the
 * view. If that callback throws, the dialog closes itself. The type value is stored for callers to
 * read and is not used by the fragment's own logic.
 */
package com.garrilix.walk.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

class QueueDialogFragment : BaseDialogFragment() {

    /**
     * The caller supplies the layout resource id through layout, and onDialogReady receives the
     * dialog and the view passed to setupWindow so it can bind content.
     */
    interface QueueDialogFragmentInitializer {
        fun onDialogReady(dialog: Dialog, view: View)
        val layout: Int
    }

    /**
     * 当前类别
     */
    var type: Int = 0
        /**
         * Only setConfig changes it, so it stays 0 if setConfig is never called.
         */
        private set


    /**
     * Null until setConfig runs; while it is null, getLayoutId returns 0 and setupWindow skips the
     * content callback.
     */
    private var listener: QueueDialogFragmentInitializer? = null


    override fun getLayoutId(): Int {
        return listener?.layout ?: 0
    }

    /**
     * 设置全屏透明窗口,并回调初始化布局
     */
    override fun setupWindow(view: View) {
        // If there is no dialog or window yet, setupWindow returns here and onDialogReady is never
        // invoked.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // Zero dim, zero decor padding and a transparent decor background together let the layout
        // itself cover the whole screen with nothing drawn behind it.
        window.setDimAmount(0f)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.decorView.setPadding(0, 0, 0, 0)
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        val attr = window.attributes
        attr.width = WindowManager.LayoutParams.MATCH_PARENT
        attr.height = WindowManager.LayoutParams.MATCH_PARENT
        // On API 28 and later, content may extend into short-edge display cutouts, and the layout
        // flags place it under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val cutoutAttr = window.attributes
            cutoutAttr.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = cutoutAttr
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        // Assigning the attributes back applies the MATCH_PARENT width and height, because
        // changing attr alone does not notify the window.
        window.attributes = attr

        // An exception from the caller's setup is caught here and closes the dialog through
        // dismissDialog(false).
        runCatching {
            listener?.onDialogReady(dialog, view)
        }.onFailure {
            dismissDialog(false)
        }
    }

    fun dismissDialog(isDismiss: Boolean) {
        closeDialog(isDismiss)
    }

    /**
     * 设置初始化回调和当前Dialog的类别
     *
     */
    fun setConfig(param: QueueDialogFragmentInitializer, type: Int) {
        this.listener = param
        this.type = type
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * The arguments Bundle stays empty, because all configuration comes through setConfig.
         */
        fun newInstance(): QueueDialogFragment {
            val fragment = QueueDialogFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
