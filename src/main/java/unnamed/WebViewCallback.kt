package unnamed

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

/** What a page host hears of a WebView's loading. */
interface WebViewCallback {
    fun onPageStarted(mWebView: WebView, url: String?, favicon: Bitmap?)
    fun onProgressChanged(mWebView: WebView, progress: Int)
    fun onReceivedTitle(mWebView: WebView, title: String)
    fun onReceivedHttpError(mWebView: WebView?, mWebResourceRequest: WebResourceRequest?, errorResponse: WebResourceResponse?)
    fun onReceivedError(mWebView: WebView?, mWebResourceRequest: WebResourceRequest?, mWebResourceError: WebResourceError?)
    fun onPageFinished(mWebView: WebView, url: String?)
}
