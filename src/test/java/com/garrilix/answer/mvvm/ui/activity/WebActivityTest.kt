/*
 * Opens WebActivity with a web_url and the alpha title-bar flag, then checks the first load, the
 * hidden title, and that a tap on the shown error text loads web_url again.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.garrilix.answer.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The page loads web_url; a load error shows its text, and a tap on it loads the page again. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    @Test
    fun loadsUrlAndRetriesAfterError() {
        // Nothing needs to answer at this address, because the shadow WebView only records loadUrl
        // calls.
        val url = "http://127.0.0.1:1/answer/rules.html"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java)
            .putExtra("web_url", url).putExtra("web_titlebar_bg_is_alpha", true)
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val web = activity.findViewById<WebView>(R.id.web_view)!!
        val shadow = shadowOf(web)
        assertEquals(url, shadow.lastLoadedUrl)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_title)!!.visibility)

        // Setting the binding's errorText and running executePendingBindings applies the error
        // state at once, without a real load failure.
        activity.mDatabind.errorText = "net::ERR_CONNECTION_REFUSED"
        activity.mDatabind.executePendingBindings()
        val error = activity.findViewById<TextView>(R.id.tv_error_text)!!
        assertEquals(View.VISIBLE, error.visibility)
        // Loading another URL first means the last assertion can only pass if the tap loaded
        // web_url again.
        web.loadUrl("about:blank")
        error.performClick()
        assertEquals(url, shadow.lastLoadedUrl)
    }
}
