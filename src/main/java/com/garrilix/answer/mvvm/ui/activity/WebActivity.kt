/*
 * Shows a web page whose address comes from the launching intent's "web_url" extra. initView reads
 * the extras, records a count event, attaches the loading callback and starts the load; onCreate
 * hides the action bar, makes the status bar translucent and, when the alpha flag is set, turns
 * the title bar into a transparent overlay above the content. The callback mirrors title, progress
 * and error text into the binding, downloads are handed to an external browser, and finish walks
 * back through WebView history before closing. Pause, resume and destroy are forwarded to the
 * WebView.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrilix.answer.R
import com.garrilix.answer.databinding.ActivityWebBinding
import com.garrilix.common.helper.TitleHelper
import com.garrilix.common.helper.ToolbarHelper
import com.garrilix.common.network.ClickHandler
import com.garrilix.common.webview.WebViewViewModel
import com.garrilix.mvvm.base.BaseDbActivity
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.CountEventTracker
import unnamed.DensityUtils
import unnamed.StatusBarHelper
import unnamed.StatusBarHelper2
import unnamed.WebViewCallback

class WebActivity : BaseDbActivity<WebViewViewModel, ActivityWebBinding>(), ClickHandler,
    DownloadListener {

    /**
     * Null when the extra is absent, in which case loadUrl does nothing.
     */
    private var url: String? = ""
    /**
     * Set in initView but read in onCreate after super.onCreate returns, so the overlay styling
     * applies only if initView has run by then.
     */
    private var titleBarAlpha = false
    private fun bindPresenter() {
        mDatabind.setClickHandler(this)
    }

    private fun setupWebListener() {
        mDatabind.webView.setDownloadListener(this)
        mDatabind.webView.webLoadingListener = object : WebViewCallback {
            override fun onPageStarted(mWebView: WebView, url: String?, favicon: Bitmap?) {
                mDatabind.errorText = ""
                // The title is set here and again in onPageFinished because at load start the
                // WebView can still report the previous page's title; a null title leaves the text
                // null.
                mDatabind.includeTitleBar.tvTitle.text = mWebView.title?.let { TitleHelper.formatTitle(it) }
            }

            override fun onProgressChanged(mWebView: WebView, progress: Int) {
                mDatabind.progressBar.apply {
                    setProgress(progress)
                    // For example, progress 60 shows the bar at 60, 100 hides it, and the next
                    // load shows it again on its first report below 100.
                    visibility = if (progress >= 100) View.GONE else View.VISIBLE
                }
            }

            override fun onReceivedTitle(mWebView: WebView, title: String) {}
            override fun onReceivedHttpError(
                mWebView: WebView?,
                mWebResourceRequest: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
            }

            override fun onReceivedError(
                mWebView: WebView?,
                mWebResourceRequest: WebResourceRequest?,
                mWebResourceError: WebResourceError?
            ) {
                mDatabind.errorText = mWebResourceError?.description.toString()
            }

            override fun onPageFinished(mWebView: WebView, url: String?) {
                mDatabind.includeTitleBar.tvTitle.text = mWebView.title?.let { TitleHelper.formatTitle(it) }
            }
        }
    }

    private fun openInBrowser(url: String) {
        // Opens the link in whatever app handles VIEW for a browsable URI; if none exists the
        // exception is only logged and nothing opens.
        Log.d("跳转浏览器", url)
        Intent(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            data = Uri.parse(url)
            try {
                startActivity(this)
            } catch (e: ActivityNotFoundException) {
                Log.w("跳转浏览器", "No activity to open $url", e)
            }
        }
    }


    /**
     * Shared by the first load in initView and by retry.
     */
    private fun loadUrl() {
        val pageUrl = url
        if (pageUrl != null) {
            mDatabind.webView.loadUrl(pageUrl)
        }
    }

    /**
     * Every close path that calls finish, including the default back press, steps back in page
     * history first and closes only when there is none left.
     */
    override fun finish() {
        if (mDatabind.webView.canGoBack()) {
            mDatabind.webView.goBack()
        } else {
            super.finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.includeLoading.root.setBackgroundColor(Color.WHITE)
        ToolbarHelper.setupToolbar(this, mDatabind.includeTitleBar.tbTitleBar)

        // All three extras are optional; the alpha flag defaults to false.
        intent?.let {
            url = it.getStringExtra("web_url")
            it.getStringExtra("web_title")
            titleBarAlpha = it.getBooleanExtra("web_titlebar_bg_is_alpha", false)
        }
        // One tracking event per initView call.
        CountEventTracker.getInstance().track(this, "count_into_webview")
        setupWebListener()
        loadUrl()
    }

    override fun layoutId() = R.layout.activity_web

    override fun retry() {
        loadUrl()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.apply {
            if (isShowing) {
                hide()
            }
        }
        StatusBarHelper2.makeTranslucent(this)
        // Pads the top container by the status bar height so its content starts below the now
        // translucent status bar.
        StatusBarHelper.setTopPadding(mDatabind.flTranslucent, StatusBarHelper2.statusBarHeight(this))
        if (titleBarAlpha) {
            StatusBarHelper2.setLightStatusBar(this)
            mDatabind.flTranslucent.setBackgroundColor(Color.TRANSPARENT)
            mDatabind.includeTitleBar.tvTitle.gone()
            mDatabind.includeTitleBar.tbTitleBar.setBackgroundColor(Color.TRANSPARENT)
            mDatabind.includeTitleBar.tbTitleBar.setNavigationIcon(R.mipmap.arrow_left_game)

            // Constraining the content to the parent's top lets the page extend beneath the
            // transparent title bar.
            val layoutParams = mDatabind.contentLayout.getLayoutParams() as ConstraintLayout.LayoutParams
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            mDatabind.contentLayout.setLayoutParams(layoutParams)

            val titleBarParams: ViewGroup.LayoutParams = mDatabind.includeTitleBar.tbTitleBar.getLayoutParams()
            // A fixed title bar height of 37 dp, converted to pixels.
            titleBarParams.height = DensityUtils.dpToPx(37)
            mDatabind.includeTitleBar.tbTitleBar.setLayoutParams(titleBarParams)
        }
        bindPresenter()
    }

    override fun onDestroy() {
        // The WebView is torn down before super.onDestroy while the binding is still reachable.
        mDatabind.webView.apply {
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // Any non-empty download URL goes to an external app; null or empty URLs are ignored.
        if (!TextUtils.isEmpty(url)) {
            url?.let { openInBrowser(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Forwarding the lifecycle lets the WebView pause and resume its page work with the
        // activity.
        mDatabind.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mDatabind.webView.onResume()
    }
}
