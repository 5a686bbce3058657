package com.garrilix.common.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** A web page with a title bar: the url and title come from the starter ("web_url"/"web_title", or "Url"/"Title"). */
class WebViewActivity : AppCompatActivity() {

    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = TextView(this).apply {
            text = intent.getStringExtra("web_title") ?: intent.getStringExtra("Title")
            textSize = 18f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor(intent.getStringExtra("title_color") ?: "#1A1A1A"))
            setPadding(0, 24, 0, 24)
        }
        webView = WebView(this).apply { webViewClient = WebViewClient() }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(webView, LinearLayout.LayoutParams(-1, 0, 1f))
        })
        window.statusBarColor = Color.parseColor(intent.getStringExtra("status_color") ?: "#080808")
        (intent.getStringExtra("web_url") ?: intent.getStringExtra("Url"))?.let { webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        /** Opens [url] under [title] in the default colours; the page is never full screen here. */
        @JvmStatic
        fun start(context: Context?, url: String?, title: String, fullScreen: Boolean) {
            context?.startActivity(Intent(context, WebViewActivity::class.java).putExtra("web_url", url).putExtra("web_title", title))
        }

        /** Opens [url] under [title] with the title bar and status bar colours ("#RRGGBB"); the page is never full screen here. */
        @JvmStatic
        fun startWebView(activity: Activity, url: String?, title: String, fullScreen: Boolean, titleColor: String, statusColor: String) {
            activity.startActivity(Intent(activity, WebViewActivity::class.java)
                .putExtra("web_url", url).putExtra("web_title", title)
                .putExtra("title_color", titleColor).putExtra("status_color", statusColor))
        }
    }
}
