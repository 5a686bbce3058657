/*
 * Drives the tone library end to end under Robolectric. Each test builds the home activity, opens
 * its fourth tab, and clicks the first row of the tone page. That row launches the library
 * activity, whose list is awaited before checks begin. The home controller lives for the whole
 * test, while the library controller is stored only once openLibrary launches it. The After method
 * tears the library down first and skips it when it was never opened.
 */
package com.common.ct.ui.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import com.common.ct.R
import com.garrilix.ldcd.ui.fragment.ToolChargeToneFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.SpHelper
import java.time.Duration

/** The online tone library, opened from a row of the home's charging-tone tab. */
@RunWith(RobolectricTestRunner::class)
class ToolSoundFragmentTest {
    @get:Rule
    val backend = BackendRule()

    private val home = Robolectric.buildActivity(HomeActivity::class.java)
    private var library: ActivityController<BaseReplaceFragmentActivity>? = null

    @After
    fun close() {
        // The library controller is null when a test never opened the library; the safe-call chain
        // then leaves only home to tear down.
        library?.pause()?.stop()?.destroy()
        home.pause().stop().destroy()
    }

    /** Runs the main looper, its clock going on, until [done] holds. */
    private fun waitFor(done: () -> Boolean) = backend.await {
        // Advancing the clock 50 ms per poll lets delayed main-thread posts run, which a plain
        // idle would leave pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }

    /** The library opened from the tone page's first row (plug-in), once its first tab shows its tones. */
    private fun openLibrary(): Pair<ToolChargeToneFragment, RecyclerView> {
        val activity = home.setup().get()
        // Child 3 is the fourth entry of the home tab bar. The tone page is looked up by its
        // container id only after this click has shown it.
        activity.findViewById<ViewGroup>(com.garrilix.walk.R.id.home_tabs)!!.getChildAt(3).performClick()
        val tonePage = activity.supportFragmentManager.findFragmentById(com.garrilix.ldcd.R.id.tool_tone_page) as ToolChargeToneFragment
        // The page is ready once its row list lays out three children. Row 0 is the plug-in row
        // whose label the second test reads back.
        waitFor { tonePage.mDatabind.rclTone.childCount == 3 }
        tonePage.mDatabind.rclTone.getChildAt(0).performClick()
        // The row click only records a start intent and starts nothing itself. The library
        // activity is therefore built from that intent and made visible so its views lay out.
        library = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(activity).nextStartedActivity).setup().visible()
        val page = library!!.get().supportFragmentManager.fragments.single() as ToolSoundFragment
        var list: RecyclerView? = null
        waitFor {
            // This is re-read on each poll because the child fragment and its view may not exist
            // yet. The wait ends once the adapter holds any item.
            list = page.childFragmentManager.fragments.firstOrNull()?.view?.findViewById(R.id.rv_sound)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        return tonePage to list!!
    }

    @Test
    fun showsTheStandInsTabsAndLoadsASecondPage() {
        val list = openLibrary().second
        val tabs = library!!.get().findViewById<TabLayout>(R.id.magic_indicator)!!
        assertEquals(listOf("充电提示音", "断电提示音", "充满提示音"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // 12 items is one page of the first tab.
        assertEquals(12, list.adapter!!.itemCount)

        (list.parent as SmartRefreshLayout).autoLoadMore()
        // autoLoadMore requests the next page. Reaching 15 means the second page added 3 items.
        waitFor { list.adapter!!.itemCount == 15 }
    }

    @Test
    fun aPickedToneIsSetForPlugIn() {
        val (tonePage, list) = openLibrary()
        // The adapter may count items before any row is laid out, and the click needs a real child
        // view.
        waitFor { list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(R.id.ivSetSound)!!.performClick()
        // The pick is stored under the plug-in key as the full URL on the backend rule's server.
        assertEquals(backend.server.url() + "tones/1-1.wav", SpHelper.getString("BATTERY_CHARGING_CONNECT_VOICE"))

        library!!.get().finish()
        // Finishing the library does not bring the tone page back to the front by itself. onResume
        // is therefore called directly, so the page rereads the stored tone and redraws row 0.
        tonePage.onResume()
        waitFor { tonePage.mDatabind.rclTone.getChildAt(0).findViewById<TextView>(R.id.content)!!.text.toString() == "充电提示音 1" }
    }
}
