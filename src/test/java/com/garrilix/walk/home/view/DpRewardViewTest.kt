package com.garrilix.walk.home.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BackendRule
import com.garrilix.ad.msdk.presenter.findText
import com.garrilix.ad.msdk.presenter.idle
import com.garrilix.walk.R
import com.garrilix.walk.dialog.DpRewardDialogFragment
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import unnamed.AdConfigManager
import unnamed.ApiRequester
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DpRewardViewTest {
    @get:Rule
    val backend = BackendRule()

    private val home = Robolectric.buildActivity(HomeActivity::class.java)

    /** The reward dialog that a tap on the full bubble opens on the new home page (HomeActivity's second tab). */
    private fun openRewardDialog(): View {
        val activity = home.setup().get()
        backend.await { AdConfigManager.appConfig.red_need_news_num == 5 }
        backend.settle() // the bubble's own fetch restarts its bar when it lands
        // Five news of six units each: the bubble on screen fills in 30 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        val bubble = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.first { it.id == R.id.games_add_gold_view }
        Thread.sleep(1001) // the dialog opens at most once a second (wall clock), such as another test's
        bubble.performClick()

        val dialogs = activity.supportFragmentManager
        backend.await { dialogs.findFragmentByTag("RewardDialog")?.view != null }
        return (dialogs.findFragmentByTag("RewardDialog") as DpRewardDialogFragment).requireView()
    }

    @Test
    fun fullBubbleTappedPaysItsRoundAndTheDoubleVideoPaysItAgain() {
        val dialog = openRewardDialog()
        val activity = home.get()
        assertEquals("+100金币", dialog.findViewById<TextView>(R.id.tv_gold)!!.text.toString())
        dialog.findViewById<View>(R.id.btn_double)!!.performClick()
        idle()
        findText(activity.window.decorView, "关闭")!!.performClick()
        backend.await { backend.reply { ApiRequester().loadStats(it) }["gold"] == 200.0 }
    }

    @Test
    fun theDialogGoesWithThePageThatTheSystemMakesAgain() {
        openRewardDialog()
        home.recreate()
        idle()
        assertNull(home.get().supportFragmentManager.findFragmentByTag("RewardDialog"))
    }
}
