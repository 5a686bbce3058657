/*
 * Hosts ringUrl in a full-screen popup built around a JLWebView that initWebView creates and adds
 * to dialogContentLay. Page downloads leave the app through a browsable ACTION_VIEW intent, and a
 * JavaScript object named KuYinExt can close the popup. Back walks the page history through
 * goBackOrDismiss until ringUrl is reached. onDestroy first runs the close callback and then tears
 * the WebView down, after which goBackOrDismiss only dismisses.
 */
package com.garrilix.cvideo.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.LinearLayout
import com.garrilix.common.webview.JLWebView
import com.garrilix.cvideo.R
import com.garrilix.cvideo.utils.WindowCloseBridge
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import java.net.URLDecoder
import unnamed.PopupEventListener
import unnamed.WebViewCallback

@SuppressLint("ViewConstructor")
class VideoRingDialog(private val activity: Activity, private val ringUrl: String, private val close: () -> Unit) :
  FullScreenPopupView(activity), WebViewCallback,
  DownloadListener {

  override fun getImplLayoutId(): Int {
    return R.layout.dialog_empty_view
  }

  override fun onDownloadStart(
    url: String?,
    userAgent: String?,
    contentDisposition: String?,
    mimetype: String?,
    contentLength: Long
  ) {
    // A null or empty URL is ignored; if no app can open the link, the exception is only printed
    // and the popup stays.
    if (!TextUtils.isEmpty(url)) {
      val intent = Intent(Intent.ACTION_VIEW)
      intent.addCategory(Intent.CATEGORY_BROWSABLE)
      intent.data = Uri.parse(url)
      try {
        activity.startActivity(intent)
      } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
      }
    }
  }

  @SuppressLint("ClickableViewAccessibility", "SetTextI18n", "RestrictedApi")
  override fun onCreate() {
    super.onCreate()
    val window = hostWindow
    // Clearing FLAG_ALT_FOCUSABLE_IM lets the window work with the soft keyboard, and
    // ADJUST_RESIZE shrinks the page above the keyboard rather than letting it be covered.
    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    initWebView()
    popupInfo.`ⅵ` = object : PopupEventListener {
      // Back is routed to goBackOrDismiss; every other callback is left empty.
      override fun onBackPressed(popupView: BasePopupView?): Boolean {
        goBackOrDismiss()
        return true
      }

      override fun onCreated(popupView: BasePopupView?) {}

      override fun beforeShow(popupView: BasePopupView?) {}

      override fun onKeyboardHeightChanged(popupView: BasePopupView?, height: Int) {}

      override fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {}

      override fun onShow(popupView: BasePopupView?) {}

      override fun beforeDismiss(popupView: BasePopupView?) {}

      override fun onDismiss(popupView: BasePopupView?) {}

      override fun onClickOutside(popupView: BasePopupView?) {}
    }
  }

  private fun initWebView() {
    val view = JLWebView(activity, activity)
    webView = view
    webView?.addJavascriptInterface(WindowCloseBridge {
      // JavaScript interface calls arrive on a WebView background thread, so the dismissal is
      // posted to the view's thread.
      view.post { dismiss() }
    }, "KuYinExt")
    webView?.setWebLoadingListener(this)
    webView?.setDownloadListener(this)
    // Third-party cookies are accepted for this WebView only.
    CookieManager.getInstance().setAcceptThirdPartyCookies(view, true)
    webView?.setBackgroundColor(Color.TRANSPARENT)
    val layoutParams = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT,
      LinearLayout.LayoutParams.MATCH_PARENT
    )
    val contentLay = findViewById<LinearLayout>(R.id.dialogContentLay)!!
    contentLay.addView(webView, layoutParams)
    webView?.loadUrl(ringUrl)
  }


  override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
  }

  override fun onPageFinished(view: WebView?, url: String?) {
  }

  override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
  }

  override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {}

  override fun onReceivedTitle(view: WebView?, title: String?) {
  }

  override fun onProgressChanged(view: WebView?, newProgress: Int) {
  }

  private var webView: JLWebView? = null

  override fun onDestroy() {
    super.onDestroy()
    close.invoke()
    destroyWebView()
  }

  private fun destroyWebView() {
    val temp = webView ?: return
    // Clearing the field first makes a second call return early and sends later Back presses
    // straight to dismiss.
    webView = null
    temp.destroy()
    // The view is detached after destroy only if it still has a parent.
    val parent = temp.parent as? ViewGroup ?: return
    parent.removeView(temp)
  }

  private fun decodeUrl(url: String?): String? {
    if (url == null) return null
    // Malformed escapes make URLDecoder throw, so the raw text is kept: "a%20b" becomes "a b",
    // while "50%" comes back unchanged.
    return try { URLDecoder.decode(url) } catch (e: IllegalArgumentException) { url }
  }

  private fun goBackOrDismiss() {
    // Without a WebView or any history, the popup closes instead of navigating.
    val targetView = webView ?: return dismiss()
    if (!targetView.canGoBack()) {
      return dismiss()
    }
    // The current URL and ringUrl are both decoded before they are compared. An
    // empty value on either side also closes the dialog.
    val mUrl = decodeUrl(targetView.curLoadUrl)
    //当前URL不是指定URL时后退，否则关闭弹窗
    if (TextUtils.isEmpty(mUrl) || TextUtils.isEmpty(ringUrl) || decodeUrl(ringUrl) == mUrl) {
      dismiss()
    } else {
      // Goes back one history entry per Back press.
      targetView.goBack()
    }
  }

}
