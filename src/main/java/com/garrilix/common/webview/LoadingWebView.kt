/*
 * Reports the loading of a WebView with JavaScript and DOM storage on to an optional listener. The
 * listener can be set or swapped at any time, since each callback reads webLoadingListener only
 * when it fires. Start, finish, progress, title and HTTP errors pass straight through, while
 * general load errors pass only for the main frame.
 */
package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.WebViewCallback

/** A WebView with JavaScript on that reports its loading (start, progress, title, errors, end) to [webLoadingListener]. */
class LoadingWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    var webLoadingListener: WebViewCallback? = null

    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                webLoadingListener?.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                webLoadingListener?.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Subresource failures, such as a missing image, are dropped, so the listener sees
                // only page-level errors; a null request is still passed on.
                if (request == null || request.isForMainFrame) webLoadingListener?.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                webLoadingListener?.onReceivedHttpError(view, request, errorResponse)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                webLoadingListener?.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                // A null title is sent as an empty string, so the listener always gets non-null
                // text.
                webLoadingListener?.onReceivedTitle(view, title ?: "")
            }
        }
    }
}
