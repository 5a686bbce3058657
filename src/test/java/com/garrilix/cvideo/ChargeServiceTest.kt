/*
 * Runs the charging-animation flow from HomeActivity. The tone tab's page starts ChargeService,
 * the local picker (backed by LocalVideoPickerTest's Media provider) saves the second video, a
 * power-connected broadcast opens ChargeAnimActivity, and power-disconnected finishes it.
 * Robolectric records started services and activities without running them, so the test takes each
 * intent off the shadow's queue and builds it itself. After each broadcast it idles the main
 * looper so that queued delivery runs.
 */
package com.garrilix.cvideo

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.idleUntil
import com.garrilix.cvideo.service.ChargeService
import com.garrilix.cvideo.ui.activity.ChargeAnimActivity
import com.garrilix.cvideo.ui.fragment.ToolChargeAnimFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** From the home's tone tab: a local video chosen as the charging animation plays on plug-in and closes on unplug. */
@RunWith(RobolectricTestRunner::class)
class ChargeServiceTest {

    @Test
    fun chosenVideoPlaysOnPlugInAndClosesOnUnplug() {
        val app = RuntimeEnvironment.getApplication()
        // Registers the two-video store under the "media" authority, where the picker's query
        // goes.
        Robolectric.setupContentProvider(LocalVideoPickerTest.Media::class.java, "media")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Gives b.mp4, the video chosen below, a 60-second duration; ShadowMediaPlayer needs media
        // info for a source before it can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("/sdcard/b.mp4")), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The tone tab's page starts the charger watch.
        val service = shadowOf(home).nextStartedService
        assertEquals(ChargeService::class.java.name, service.component!!.className)
        // Robolectric recorded the start request but ran nothing, so the service is created here
        // before the broadcasts are sent.
        Robolectric.buildService(ChargeService::class.java, service).create()

        home.findViewById<View>(com.garrilix.ldcd.R.id.select_video)!!.performClick()
        val picker = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val videos = picker.findViewById<RecyclerView>(R.id.videos_rv)!!
        // The picker fills its list asynchronously; the two rows match the provider's two paths.
        idleUntil { videos.childCount == 2 }
        // Row 1 is /sdcard/b.mp4, the path given media info above.
        videos.getChildAt(1).performClick()
        picker.findViewById<View>(R.id.confirm_btn)!!.performClick()

        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        // Broadcast delivery is queued on the main looper, so idling runs the receivers before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ChargeAnimActivity::class.java.name, started.component!!.className)
        val anim = Robolectric.buildActivity(ChargeAnimActivity::class.java, started).setup().get()
        val page = anim.supportFragmentManager.fragments.single() as ToolChargeAnimFragment
        // The wait lets the looper run until playback setup makes the video view visible.
        idleUntil { page.mDatabind.videoView.visibility == View.VISIBLE }

        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(anim.isFinishing)
    }
}
