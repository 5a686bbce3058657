package com.garrilix.cvideo.utils

import android.webkit.JavascriptInterface

/** The ring page's bridge (the page's object KuYinExt): the page closes its window through closeWindow(). */
class WindowCloseBridge(private val close: () -> Unit) {
    @JavascriptInterface
    fun closeWindow() = close()
}
