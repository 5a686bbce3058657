/*
 * Signs in twice from the new home step page's header and checks that only the first sign-in pays.
 * The activity controller is created once per test and torn down in closeHome. gold lays the page
 * out first so the text it reads is current. signFromHeader waits out the header's tap guard,
 * opens the seven-day dialog and taps its button. After the second round, gold must still be 100
 * with one reward and one toast.
 */
package com.garrilix.walk.dialogk

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ApiRequester
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class KNewSignInTaskDialogTest {
    @get:Rule
    val backend = BackendRule()

    private val home = Robolectric.buildActivity(HomeActivity::class.java)
    private lateinit var page: View

    @After
    fun closeHome() {
        home.pause().stop().destroy()
    }

    /**
     * Laying out at 1080 by 4000 makes the views bind before the text is read. It returns "" when
     * gold_tv is absent, so await simply keeps polling.
     */
    private fun gold(): String {
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        page.layout(0, 0, 1080, 4000)
        return page.findViewById<TextView>(R.id.gold_tv)?.text?.toString() ?: ""
    }

    /** The header's sign entry opens the seven-day popup; its button signs. */
    private fun signFromHeader() {
        Thread.sleep(1001) // the header card drops taps within 1 s (wall clock) of any earlier one
        // Moves the paused main looper's clock ahead one second, so work posted with a delay of up
        // to 1 s runs before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.findViewById<View>(R.id.qd_img)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(7, dialog.findViewById<RecyclerView>(R.id.signInRv)!!.adapter!!.itemCount)
        dialog.findViewById<View>(R.id.signInBtn)!!.performClick()
    }

    @Test
    fun headerSignEntrySignsOnceAndPaysTheSecondSignInIsRefused() {
        home.setup().get().findViewById<ViewGroup>(R.id.home_tabs)!!.getChildAt(1).performClick()
        page = home.get().findViewById(R.id.new_home_step_page)!!
        backend.await { gold().startsWith("金币 0 ") }

        signFromHeader()
        backend.await { gold().startsWith("金币 100 ") }
        assertEquals("恭喜获得100金币补贴！", ShadowToast.getTextOfLatestToast())

        signFromHeader()
        // Gives the refused second sign-in time to be handled before the server's counters are
        // read.
        Thread.sleep(300)
        val stats = backend.reply { ApiRequester().loadStats(it) }
        assertEquals(100.0, stats["gold"])
        assertEquals(1.0, stats["reward_count"])
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
