package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The app pages' WebView: JavaScript on, links open in place, and a page's file chooser runs on
 * [activity]; the activity hands the chosen files back through [onFileChooserResult].
 */
@SuppressLint("SetJavaScriptEnabled")
class JLWebView(context: Context, private val activity: Activity) : WebView(context) {

    private var filePathCallback: ValueCallback<Array<Uri?>?>? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = WebViewClient()
        webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
                @Suppress("UNCHECKED_CAST")
                filePathCallback = callback as ValueCallback<Array<Uri?>?>
                activity.startActivityForResult(params.createIntent(), FILE_CHOOSER)
                return true
            }
        }
    }

    fun onFileChooserResult(results: Array<Uri?>?) {
        filePathCallback?.onReceiveValue(results)
        filePathCallback = null
    }

    companion object {
        const val FILE_CHOOSER = 10
    }
}
