/*
 * Checks the last tab of HomeActivity: its list shows the user's header with gold and money and
 * keeps five feature entries on the page. The remaining entries go to the settings page in the
 * intent that a tap on the header starts.
 */
package com.garrilix.walk.home.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import com.garrilix.common.bean.walk.HomeMeFeatures
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.HomeActivityTest
import com.garrilix.walk.home.activity.UserSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeMeViewTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun meTabShowsTheUserAndMovesExtraFeaturesToSettings() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The me tab is the last one.
        val tabs = activity.findViewById<ViewGroup>(R.id.home_tabs)!!
        // The last tab is clicked by position and home_content is read at the same index, so tab
        // order and page order must match.
        tabs.getChildAt(tabs.childCount - 1).performClick()
        val page = activity.findViewById<ViewGroup>(R.id.home_content)!!.getChildAt(tabs.childCount - 1)
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)!!
        backend.await { (list.adapter?.itemCount ?: 0) > 0 }
        // The row texts come from the helper shared with HomeActivityTest.
        val rows = HomeActivityTest.rows(list)
        assertTrue(rows.toString(), rows[0].contains("金币 0  零钱"))
        // header, divider and the five entries kept on the page
        assertEquals(rows.toString(), 7, rows.size)

        // The header is the list's first child; its click opens the settings page.
        list.getChildAt(0).performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(UserSettingActivity::class.java.name, settings.component!!.className)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val moved = settings.getSerializableExtra("HomeMeFeaturesList") as List<HomeMeFeatures.DataBean.ListBean>
        assertEquals(listOf("提现记录", "消息通知"), moved.map { it.text })
    }
}
