/*
 * Tests the local charge-video picker and its preview, each hosted in a
 * BaseReplaceFragmentActivity started from HomeActivity. Media stands in for the device media
 * store with two fixed paths. The test registers Media, opens LocalVideoSelectFragment and opens
 * the first row's preview to toggle play. It then picks the second row and confirms, which saves
 * that path under the charge-animation key and finishes the host. ChargeServiceTest reuses Media
 * for its own picker run.
 */
package com.garrilix.cvideo

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import backend.idleUntil
import com.garrilix.cvideo.ui.fragment.LocalVideoPreviewFragment
import com.garrilix.cvideo.ui.fragment.LocalVideoSelectFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SpHelper

/** The charge-video picker and its preview, opened in BaseReplaceFragmentActivity as the tone page opens them. */
@RunWith(RobolectricTestRunner::class)
class LocalVideoPickerTest {

    /** The device's media store with two videos. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores projection, selection, arguments and order and returns the same single _data
         * column each time, so every query sees a.mp4 then b.mp4.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf("/sdcard/a.mp4")); addRow(arrayOf("/sdcard/b.mp4")) }
        override fun getType(uri: Uri): String? = null
        /**
         * The write methods change nothing: insert returns no Uri, and delete and update report
         * zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * BaseReplaceFragmentActivity.start only records an intent on home. The method then builds and
     * sets up that intent, because Robolectric does not launch it.
     */
    private fun open(home: HomeActivity, page: androidx.fragment.app.Fragment): BaseReplaceFragmentActivity {
        BaseReplaceFragmentActivity.start(page, home)
        return Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    @Test
    fun pickedVideoBecomesTheChargeAnimationAndPreviewToggles() {
        Robolectric.setupContentProvider(Media::class.java, "media")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = open(home, LocalVideoSelectFragment())
        val rv = host.findViewById<androidx.recyclerview.widget.RecyclerView>(com.garrilix.cvideo.R.id.videos_rv)!!
        // Waits for both the adapter's data and the attached rows, because getChildAt below needs
        // laid-out children.
        idleUntil { rv.adapter!!.itemCount == 2 && rv.childCount == 2 }

        // Tapping checkIv on the first row starts the preview from the picker host. The next line
        // builds the intent the host recorded.
        rv.getChildAt(0).findViewById<TextView>(com.garrilix.cvideo.R.id.checkIv)!!.performClick()
        val preview = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val page = preview.supportFragmentManager.fragments.single() as LocalVideoPreviewFragment
        val play = preview.findViewById<TextView>(com.garrilix.cvideo.R.id.play_btn)!!
        // Idling lets the preview's first play state reach the button label before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("播放", play.text.toString())
        play.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tap flips both playState to true and the label to "暂停".
        assertEquals(true, page.mViewModel.playState.value)
        assertEquals("暂停", play.text.toString())

        // Tapping the second row itself selects it. Confirm then stores that row's path and
        // finishes the picker.
        rv.getChildAt(1).performClick()
        host.findViewById<TextView>(com.garrilix.cvideo.R.id.confirm_btn)!!.performClick()
        assertEquals("/sdcard/b.mp4", SpHelper.getString("KEY_BATTERY_CHARGE_ANIM_FILE"))
        assertTrue(host.isFinishing)
    }
}
