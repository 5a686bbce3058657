/*
 * Hosts a JLWebView that loads the "url" intent extra and exposes a JavaScript bridge named
 * "android" to the page. In the bridge, getId returns the "id" extra and every other method
 * delegates to WebJsInterface. The activity forwards pause, resume, destroy, back navigation and
 * file-chooser results to the web view.
 */
package com.garrilix.walk.home.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface

import com.garrilix.common.utils.ActivityUtils
import com.garrilix.common.webview.JLWebView
import com.garrilix.common.webview.WebJsInterface
import com.garrilix.common.webview.WebViewViewModel
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ActivityReportWebBinding

import unnamed.StatusBarHelper2

class WebReportActivity : BaseDbActivity<WebViewViewModel, ActivityReportWebBinding>() {

    /**
     * Created lazily on first use in initWebView, then attached to the data-bound container there.
     */
    private val jlWebView by lazy { JLWebView(this, this) }
    private var reportUrl: String = ""
    private var reportId: String = ""

    /**
     * The bridge is added before loadUrl so that it is present when the page loads. Missing extras
     * become empty strings.
     */
    override fun initView(savedInstanceState: Bundle?) {
        reportUrl = intent.getStringExtra("url") ?: ""
        reportId = intent.getStringExtra("id") ?: ""
        ActivityUtils.init(this)
        initWebView()
        loadReportUrl()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper2.transparentStatusBar(this)
        StatusBarHelper2.setDarkStatusBarText(this)
    }

    override fun layoutId(): Int {
        return R.layout.activity_report_web;
    }

    override fun onDestroy() {
        jlWebView.destroy()
        // Destroys the web view first, then detaches it from the container, and only then calls
        // super.
        mDatabind.webContainer.removeView(jlWebView)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back steps through the web history first and closes the activity only when no page is
        // left.
        if (jlWebView.canGoBack()) {
            jlWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Each override repeats @JavascriptInterface so that the method on this subclass can be
        // called from page scripts. Only getId changes behaviour.
        val javascriptInterface = object : WebJsInterface(this) {
            @JavascriptInterface
            override fun getAppId(): String {
                return super.getAppId()
            }

            @JavascriptInterface
            override fun getCurChannel(): String {
                return super.getCurChannel()
            }

            @JavascriptInterface
            override fun getCurHost(): String {
                return super.getCurHost()
            }

            @android.webkit.JavascriptInterface
            override fun getId(): String {
                return reportId
            }

            @JavascriptInterface
            override fun getUid(): String {
                return super.getUid()
            }

            @JavascriptInterface
            override fun getVersion(): String {
                return super.getVersion()
            }
        }
        // Whenever the bridge calls this listener, the activity closes.
        javascriptInterface.setJSListener {
            finish()
        }
        jlWebView.addJavascriptInterface(javascriptInterface, "android")
        // Clearing the container leaves the web view as its only child.
        mDatabind.webContainer.removeAllViews()
        mDatabind.webContainer.addView(jlWebView)
    }

    private fun loadReportUrl() {
        reportUrl?.let {
            jlWebView.loadUrl(it)
        }
    }

    override fun onPause() {
        super.onPause()
        jlWebView.onPause()
    }

    override fun onResume() {
        super.onResume()
        jlWebView.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Stays null when the result is not OK or carries no data, and null is what is passed on
        // in that case.
        var results: Array<Uri?>? = null
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val dataString = data.dataString
                val clipData = data.clipData
                if (clipData != null) {
                    results = Array(clipData.itemCount) { index ->
                        clipData.getItemAt(index).uri
                    }
                }
                // A non-null dataString replaces any URIs collected from clipData, leaving a
                // single-element array.
                if (dataString != null) {
                    results = arrayOf(Uri.parse(dataString))
                }
            }
        }
        jlWebView.onFileChooserResult(results)
    }
}
