/*
 * Runs HomeActivity against BackendRule's backend and reads the home step list as plain text
 * through the companion helpers. rows lays the list out at 1080 by 4000 so RecyclerView binds its
 * items, and row picks a laid-out child by text prefix. On a list that is not laid out yet, rows
 * must therefore be called before row. The tests cover the launcher entry with the first list
 * contents, the floating red envelope paying once, and a double tap on a task row being submitted
 * once.
 */
package com.garrilix.walk.home.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import com.garrilix.walk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ApiRequester

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun launcherShowsTheHomeStepPageFromTheBackend() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(HomeActivity::class.java.name, launcher.component!!.className)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, launcher).setup().get()
        val page = activity.findViewById<ViewGroup>(R.id.home_content)!!.getChildAt(0)
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The list fills only after the backend replies, so the test polls until the adapter has
        // items.
        backend.await { (list.adapter?.itemCount ?: 0) > 0 }
        val rows = rows(list)
        assertTrue(rows.toString(), rows[0].startsWith("金币 0"))
        assertTrue(rows.toString(), rows.any { it.startsWith("签到1次  +100金币") })
        assertEquals(View.GONE, page.findViewById<View>(R.id.loading_bar)!!.visibility)

        // The tool entry opens the battery tool's tab.
        row(list, "电池工具").performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tool_main_page)!!.visibility)
        assertEquals(View.GONE, page.visibility)
    }

    @Test
    fun floatingRedEnvelopeShowsPaysOnceAndHides() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        val envelope = activity.findViewById<View>(R.id.floatingWidget)!!
        backend.await { envelope.visibility == View.VISIBLE }
        // The first row must contain the envelope's countdown, that is, the label followed by a
        // number of seconds such as 30.
        assertTrue(rows(list)[0], Regex("运动红包 \\d+秒").containsMatchIn(rows(list)[0]))

        envelope.performClick()
        backend.await { envelope.visibility == View.GONE }
        assertTrue(rows(list)[0], rows(list)[0].startsWith("金币 100 "))
    }

    @Test
    fun tappedTaskRowIsSubmittedOnce() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        backend.await { (list.adapter?.itemCount ?: 0) > 0 }
        // Called only for its layout pass. Without it the rows are not bound yet, and row would
        // find no match.
        rows(list)
        row(list, "签到1次").performClick()
        // A second, immediate tap on the same row. The server's task_count must still end up at 1.
        row(list, "签到1次").performClick()
        // Lets any requests from the two taps reach the backend before the stats are read.
        Thread.sleep(300)
        assertEquals(1.0, backend.reply { ApiRequester().loadStats(it) }["task_count"])
    }

    companion object {
        /** The laid-out row whose text starts with [text]. */
        fun row(list: RecyclerView, text: String): View =
            (0 until list.childCount).map { list.getChildAt(it) }.first { (it as TextView).text.startsWith(text) }

        /** The texts of the list's rows, laid out at phone size. */
        fun rows(list: RecyclerView): List<String> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        }
    }
}
