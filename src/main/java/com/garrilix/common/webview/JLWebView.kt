/*
 * Hosts app pages in a WebView with JavaScript and DOM storage on, passes every loading callback
 * to one optional listener, and runs a page's file picker through the owning activity. A picker
 * request stores the page's callback and starts the chooser for a result with request code
 * FILE_CHOOSER. The activity must then pass the returned uris to onFileChooserResult, which
 * answers the page once and clears the callback. curLoadUrl is updated both by loadUrl and by each
 * page start.
 */
package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.WebViewCallback

/**
 * The app pages' WebView: JavaScript on, links open in place, and a page's file chooser runs on
 * [activity]; the activity hands the chosen files back through [onFileChooserResult]. The page's
 * loading goes to the listener of [setWebLoadingListener]; [curLoadUrl] is the page last loaded.
 */
@SuppressLint("SetJavaScriptEnabled")
class JLWebView(context: Context, private val activity: Activity) : WebView(context) {

    /**
     * Holds the page's pending picker callback between onShowFileChooser and onFileChooserResult;
     * it is null before any picker opens and after each result.
     */
    private var filePathCallback: ValueCallback<Array<Uri?>?>? = null
    private var loadingListener: WebViewCallback? = null

    var curLoadUrl: String = ""
        private set

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // Catches navigations that did not go through loadUrl, such as followed links; a
                // null url is stored as empty.
                curLoadUrl = url ?: ""
                loadingListener?.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                loadingListener?.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                loadingListener?.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                loadingListener?.onReceivedHttpError(view, request, errorResponse)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                loadingListener?.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                loadingListener?.onReceivedTitle(view, title ?: "")
            }

            override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
                @Suppress("UNCHECKED_CAST")
                filePathCallback = callback as ValueCallback<Array<Uri?>?>
                // Returning true tells the WebView the chooser is handled, and the page waits
                // until onFileChooserResult delivers the uris.
                activity.startActivityForResult(params.createIntent(), FILE_CHOOSER)
                return true
            }
        }
    }

    fun setWebLoadingListener(listener: WebViewCallback?) {
        loadingListener = listener
    }

    override fun loadUrl(url: String) {
        curLoadUrl = url
        super.loadUrl(url)
    }

    fun onFileChooserResult(results: Array<Uri?>?) {
        // Passing null tells the page the pick was cancelled; clearing the callback afterwards
        // makes a second result do nothing.
        filePathCallback?.onReceiveValue(results)
        filePathCallback = null
    }

    companion object {
        const val FILE_CHOOSER = 10
    }
}
