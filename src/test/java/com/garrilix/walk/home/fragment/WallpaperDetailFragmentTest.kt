/*
 * Checks the wallpaper tab of HomeActivity: a download writes an image file and a Room row, a list
 * that arrives while the activity is stopped shows after it resumes, and the report button opens a
 * web page whose script bridge gives the wallpaper id and closes the page. tapWallpaperTab() sets
 * up the shared controller and clicks the tab by its label. shownWallpaper() then lays out the
 * first child of flContainer at 1080x1920 on every poll until that list has a first child. close()
 * destroys the report activity, if one was built, before the home activity.
 */
package com.garrilix.walk.home.fragment

import android.Manifest
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.room.Room
import backend.BackendRule
import com.garrilix.common.webview.WebJsInterface
import com.garrilix.mvvm.room.database.WallpaperDatabase
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.WebReportActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WallpaperDetailFragmentTest {
    @get:Rule
    val backend = BackendRule()

    private val home = Robolectric.buildActivity(HomeActivity::class.java)
    /**
     * Null unless the report test builds it, so close() only destroys what exists.
     */
    private var report: ActivityController<WebReportActivity>? = null

    @After
    fun close() {
        report?.destroy()
        home.pause().stop().destroy()
    }

    /** HomeActivity's wallpaper tab, once its first wallpaper page is laid out. */
    private fun firstWallpaper(): View {
        tapWallpaperTab()
        return shownWallpaper()
    }

    /** Opens HomeActivity and taps its "壁纸" tab; the wallpaper page comes with the backend's reply. */
    private fun tapWallpaperTab() {
        val tabs = home.setup().get().findViewById<ViewGroup>(R.id.home_tabs)!!
        (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.first { it.text == "壁纸" }.performClick()
    }

    /** The first wallpaper page of HomeActivity's wallpaper tab, once it is laid out. */
    private fun shownWallpaper(): View {
        val activity = home.get()
        var page: View? = null
        backend.await {
            // Each poll looks the list up again, since the container may not hold it yet; the
            // nulls make the condition false instead of throwing.
            val list = activity.findViewById<ViewGroup>(R.id.flContainer)?.getChildAt(0) as ViewGroup?
            list?.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list?.layout(0, 0, 1080, 1920)
            page = list?.getChildAt(0)
            page != null
        }
        return page!!
    }

    @Test
    fun wallpaperDownloadsToAFileAndIsRecordedInRoom() {
        val app = RuntimeEnvironment.getApplication()
        // Read permission is granted first, so the download tap does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        firstWallpaper().findViewById<View>(R.id.llDownload)!!.performClick()
        // Opens the database file name the app writes to; main-thread queries are allowed because
        // the test polls on the main thread.
        val db = Room.databaseBuilder(app, WallpaperDatabase::class.java, "wallpaper.db").allowMainThreadQueries().build()
        backend.await { db.getWallpaperDao().all().isNotEmpty() }
        // Exactly one record whose value is the first wallpaper's id "1"; a second download would
        // add a second element.
        assertEquals(listOf("1"), db.getWallpaperDao().all().map { it.value })
        db.close()
        // The file name carries the same id; a length above zero means content was written, not
        // just an empty file.
        assertTrue(File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "wallpaper_1.png").length() > 0)
    }

    @Test
    fun wallpaperListThatArrivesAfterTheUserLeftShowsOnReturn() {
        tapWallpaperTab()
        // The state is saved and the activity stopped before the backend answers; settle() then
        // lets the reply land while it is stopped.
        home.pause().saveInstanceState(Bundle()).stop()
        backend.settle()
        home.start().resume()
        assertNotNull(shownWallpaper().findViewById<View>(R.id.ivReport))
    }

    @Test
    fun reportPageGetsTheWallpaperIdAndItsScriptClosesIt() {
        firstWallpaper().findViewById<View>(R.id.ivReport)!!.performClick()
        report = Robolectric.buildActivity(WebReportActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup()
        val web = report!!.get().findViewById<ViewGroup>(R.id.webContainer)!!.getChildAt(0) as WebView
        // The page URL is built from the backend server's base URL plus the report path.
        assertEquals(backend.server.url() + "pages/report", shadowOf(web).lastLoadedUrl)
        // Robolectric's WebView runs no script: the test calls the bridge as the page's script does.
        val android = shadowOf(web).getJavascriptInterface("android") as WebJsInterface
        assertEquals("1", android.getId())
        assertEquals("1.0", android.getVersion())
        android.close()
        // close() on the bridge finishes the report activity at once.
        assertTrue(report!!.get().isFinishing)
    }
}
