package com.garrilix.cvideo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import backend.BackendRule
import com.garrilix.cvideo.service.ChargeService
import com.garrilix.cvideo.ui.activity.ChargeAnimActivity
import com.garrilix.cvideo.ui.fragment.ToolChargeAnimFragment
import com.garrilix.cvideo.ui.fragment.ToolVideoListFragment
import com.garrilix.cvideo.utils.WindowCloseBridge
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import unnamed.SpHelper
import java.io.File
import java.time.Duration

/** The charging-video feed, opened from the home's battery tab, on the stand-in's category. */
@RunWith(RobolectricTestRunner::class)
class ToolVideoListFragmentTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Set up in openFeed, which every test calls, and destroyed by close after each test.
     */
    private val home = Robolectric.buildActivity(HomeActivity::class.java)
    /**
     * Every controller the test builds. close destroys them in reverse order before home, so later
     * pages go first.
     */
    private val opened = ArrayList<ActivityController<*>>()
    /**
     * Set by openFeed; the recreation test reassigns it, and page reads its child fragments.
     */
    private lateinit var feed: ToolVideoListFragment

    /** Robolectric's media player plays any source it knows: here, every one, a second long. */
    @Before
    fun media() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }

    @After
    fun close() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        home.pause().stop().destroy()
    }

    /** Runs the main looper, its clock going on, until [done] holds. */
    private fun waitFor(done: () -> Boolean) = backend.await {
        // Each check advances the looper 50 ms, so delayed messages keep firing while the
        // condition is false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }

    /**
     * ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id. This returns
     * null until that page's fragment and view exist.
     */
    private fun page(index: Int): View? = feed.childFragmentManager.findFragmentByTag("f$index")?.view

    /** The feed from the battery tab's entry, once its first page of videos is in. */
    private fun openFeed(): BaseReplaceFragmentActivity {
        val activity = home.setup().get()
        activity.findViewById<ViewGroup>(com.garrilix.walk.R.id.home_tabs)!!.getChildAt(2).performClick()
        // video_feed is the battery page's entry to the feed; it starts the host activity rather
        // than opening it.
        activity.findViewById<View>(com.garrilix.ldcd.R.id.video_feed)!!.performClick()
        // visible() attaches the window, so the ViewPager lays out and creates its page fragments.
        val controller = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(activity).nextStartedActivity).setup().visible()
        opened.add(controller)
        feed = controller.get().supportFragmentManager.fragments.single() as ToolVideoListFragment
        waitFor { feed.mDatabind.viewPager.adapter!!.itemCount == 10 && page(0) != null }
        return controller.get()
    }

    @Test
    fun feedPagesThroughTheStandInsVideosAndPlaysThem() {
        openFeed()
        // The first visit shows the guide; a tap on it marks it shown.
        (ShadowDialog.getLatestDialog().findViewById<View>(R.id.guide_lay)!!).performClick()
        assertTrue(SpHelper.getBoolean("KEY_IS_SHOWN_VIDEO_GUIDE"))
        assertEquals("充电动画 1", page(0)!!.findViewById<TextView>(R.id.title_tv)!!.text.toString())
        // The cover hides once the video plays, which the one-second media info from media allows.
        waitFor { page(0)!!.findViewById<View>(R.id.cover_iv)!!.visibility == View.GONE }

        feed.mDatabind.viewPager.setCurrentItem(9, false)
        waitFor { page(9) != null }
        // Triggers load-more as a pull at the end would, growing the list from 10 to 30 items.
        feed.mDatabind.refreshLayout.autoLoadMore()
        waitFor { feed.mDatabind.viewPager.adapter!!.itemCount == 30 }
        feed.mDatabind.viewPager.setCurrentItem(10, false)
        // Item 10 is the first item after the first page, titled 11 because titles count from 1.
        waitFor { page(10)?.findViewById<View>(R.id.cover_iv)?.visibility == View.GONE }
        assertEquals("充电动画 11", page(10)!!.findViewById<TextView>(R.id.title_tv)!!.text.toString())
    }

    @Test
    fun theFeedShowsItsVideosAgainWhenTheSystemMakesThePageAgain() {
        openFeed()
        // recreate() rebuilds the host and its fragments, so feed must be looked up again; opened
        // still holds the same controller for close.
        feed = (opened.last().recreate().get() as BaseReplaceFragmentActivity).supportFragmentManager.fragments.single() as ToolVideoListFragment
        waitFor { page(0)?.findViewById<TextView>(R.id.title_tv)?.text?.toString() == "充电动画 1" }
    }

    @Test
    fun aDownloadedVideoBecomesTheChargingAnimationThatPlaysOnPlugIn() {
        val activity = openFeed()
        page(0)!!.findViewById<View>(R.id.download_btn)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        waitFor { SpHelper.getString("KEY_BATTERY_CHARGE_ANIM_FILE").isNotEmpty() }
        assertEquals("视频下载中…100%", dialog.findViewById<TextView>(R.id.contentTv)!!.text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.resultLay)!!.visibility)
        val file = File(SpHelper.getString("KEY_BATTERY_CHARGE_ANIM_FILE"))
        assertEquals("1.mp4", file.name)
        // Bytes 4 to 8 of an MP4 hold the "ftyp" box type, so the file holds video data and not an
        // error body.
        assertEquals("ftyp", String(file.readBytes().copyOfRange(4, 8)))

        // The feed starts the charger watch; plugging in opens the animation on the downloaded file.
        val app = RuntimeEnvironment.getApplication()
        val service = shadowOf(activity).nextStartedService
        assertEquals(ChargeService::class.java.name, service.component!!.className)
        // Robolectric recorded the start without running the service, so it is created by hand
        // before plugging in.
        Robolectric.buildService(ChargeService::class.java, service).create()
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ChargeAnimActivity::class.java.name, started.component!!.className)
        val anim = Robolectric.buildActivity(ChargeAnimActivity::class.java, started).setup()
        opened.add(anim)
        val animPage = anim.get().supportFragmentManager.fragments.single() as ToolChargeAnimFragment
        // Waits for the animation page to start playing the downloaded file.
        waitFor { animPage.mDatabind.videoView.visibility == View.VISIBLE }
    }

    @Test
    fun aFailedDownloadReportsItsFailure() {
        openFeed()
        backend.server.stop()
        page(0)!!.findViewById<View>(R.id.download_btn)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "视频下载失败" }
        // On failure the progress dialog closes and no path is stored under the charge-animation
        // key.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("", SpHelper.getString("KEY_BATTERY_CHARGE_ANIM_FILE"))
    }

    @Test
    fun theRingtonePageOpensOnTheVideoAndItsScriptClosesIt() {
        openFeed()
        page(0)!!.findViewById<View>(R.id.ring_btn)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val web = dialog.findViewById<ViewGroup>(R.id.dialogContentLay)!!.getChildAt(0) as WebView
        assertEquals(backend.server.url() + "pages/ring?id=1", shadowOf(web).lastLoadedUrl)
        // Robolectric's WebView runs no script: the test calls the bridge as the page's button does.
        (shadowOf(web).getJavascriptInterface("KuYinExt") as WindowCloseBridge).closeWindow()
        // Idling runs any main-looper work that closeWindow queued before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }
}
