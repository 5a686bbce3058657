/*
 * Drives the charging-tone page from HomeActivity's tab bar through the tone picker and back.
 * Media, registered under the media authority, answers every query with one audio row. Tapping the
 * second tone row's select records a sound type and starts the picker host. Picking that single
 * row stores its path, and after a resume the page must show the file name on the row. SpHelper's
 * stored values carry the choice between the two screens.
 */
package com.garrilix.ldcd.ui.fragment

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.idleUntil
import com.common.ct.ui.fragment.ToolLocalSoundFragment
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
import unnamed.SpHelper

/** The charging-tone page: a row's "select" opens the local tone picker, whose choice the row then shows. */
@RunWith(RobolectricTestRunner::class)
class ToolChargeToneFragmentTest {

    /** The device's media store with one audio file. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores projection, selection and sort order, so every query returns the same single row
         * and the picker below lists exactly one item. _data is the path that gets stored, and
         * _display_name is the name the tone row shows.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("_data", "_display_name")).apply { addRow(arrayOf("/sdcard/ding.mp3", "ding.mp3")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun pickedLocalToneShowsOnItsRow() {
        // Registered before any activity is built, so queries on the media authority made during
        // setup already reach Media.
        Robolectric.setupContentProvider(Media::class.java, "media")
        // Granted up front so a runtime check for reading storage passes when the picker loads its
        // list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val page = home.supportFragmentManager.findFragmentById(com.garrilix.ldcd.R.id.tool_tone_page) as ToolChargeToneFragment
        // The fourth tab (index 3) is tapped so the tone page is the one shown before its list is
        // read.
        home.findViewById<android.view.ViewGroup>(com.garrilix.walk.R.id.home_tabs)!!.getChildAt(3).performClick()
        val rows = page.mDatabind.rclTone
        // Waits for all three rows to be laid out. Row 1 is the one used below, and it starts with
        // the not-set text.
        idleUntil { rows.childCount == 3 }
        assertEquals("暂未设置", rows.getChildAt(1).findViewById<TextView>(com.common.ct.R.id.content)!!.text.toString())

        rows.getChildAt(1).findViewById<TextView>(com.common.ct.R.id.tv_select)!!.performClick()
        // The select tap must store sound type 1 before the picker is opened.
        assertEquals(1, SpHelper.getInt("SELECT_SETTING_SOUND_TYPE"))
        // Robolectric only records started activities, so the picker host is built by hand from
        // the intent HomeActivity recorded. It must hold exactly one fragment.
        val host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val picker = host.supportFragmentManager.fragments.single() as ToolLocalSoundFragment
        assertEquals("选择断电提示音", picker.mDatabind.tvTitle.text.toString())
        val list = host.findViewById<RecyclerView>(com.common.ct.R.id.rv_sound)!!
        idleUntil { list.childCount == 1 }
        list.getChildAt(0).findViewById<TextView>(com.common.ct.R.id.ivSetSound)!!.performClick()
        // Choosing the only listed file stores its _data value, not its display name, under the
        // disconnect-voice key.
        assertEquals("/sdcard/ding.mp3", SpHelper.getString("BATTERY_CHARGING_DISCONNECT_VOICE"))

        // Called directly because the picker ran in a separate activity and HomeActivity never
        // went through a pause and resume. The row is expected to reread the stored choice here.
        page.onResume()
        idleUntil { rows.getChildAt(1).findViewById<TextView>(com.common.ct.R.id.content)!!.text.toString() == "ding.mp3" }
        assertTrue(page.mDatabind.groupEmpty.visibility == android.view.View.VISIBLE)
    }
}
