/*
 * One test drives RedEnvelopeAuthManager on a bare activity with a click, an event, a page report
 * and an empty event, then release(). It checks the results its callback got, in order, and the
 * changes in CountEventTracker's counts.
 */
package com.ralrolio.common_business

import android.app.Activity
import com.ralrolio.common_business.redenveloprain.auth.RedEnvelopeAuthManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AuthCallback
import unnamed.CountEventTracker

/** The red-envelope reporting wrapper: each report is counted and its result reaches the page's callback. */
@RunWith(RobolectricTestRunner::class)
class RedEnvelopeAuthManagerTest {

    @Test
    fun reportsAreCountedAndTheirResultsForwarded() {
        val results = mutableListOf<String>()
        val manager = RedEnvelopeAuthManager(Robolectric.buildActivity(Activity::class.java).get(), object : AuthCallback<Any> {
            override fun onFail(tag: String, response: Int) {
                results.add("fail $tag $response")
            }

            override fun onSuccess(obj: Any, response: Int) {
                results.add("ok $obj $response")
            }
        })
        // The tracker is one shared instance, so counts are read first and only the differences
        // are checked.
        val tracker = CountEventTracker.getInstance()
        val clicks = tracker.count("click_red_open")
        val pageEnds = tracker.count("red_rain_page")

        manager.reportClick("red_open", "button", "red_rain_page", "top", "")
        manager.reportEvent("red_rain_start", "1")
        manager.reportPage("red_rain_page", "from=home")
        // An empty event name comes back through onFail with tag "event" and 400.
        manager.reportEvent("", "")
        manager.release()

        // Per the expected strings, the click's result is "click_" joined to its first argument.
        assertEquals(listOf("ok click_red_open 200", "ok red_rain_start 200", "ok red_rain_page 200", "fail event 400"), results)
        assertEquals(clicks + 1, tracker.count("click_red_open"))
        // The page's start and, on release, its end.
        assertEquals(pageEnds + 2, tracker.count("red_rain_page"))
    }
}
