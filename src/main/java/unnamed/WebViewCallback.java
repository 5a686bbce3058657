package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * What a page host hears of a WebView's loading. Declared in Java so that Kotlin hosts may take the
 * arguments as nullable (VideoRingDialog) or not (WebActivity).
 */
public interface WebViewCallback {
    void onPageStarted(WebView mWebView, String url, Bitmap favicon);

    void onProgressChanged(WebView mWebView, int progress);

    void onReceivedTitle(WebView mWebView, String title);

    void onReceivedHttpError(WebView mWebView, WebResourceRequest mWebResourceRequest, WebResourceResponse errorResponse);

    void onReceivedError(WebView mWebView, WebResourceRequest mWebResourceRequest, WebResourceError mWebResourceError);

    void onPageFinished(WebView mWebView, String url);
}
