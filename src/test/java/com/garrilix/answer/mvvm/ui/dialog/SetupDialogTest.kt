/*
 * Loads the answer home data and shows SetupDialog with a listener that counts music-off calls,
 * then taps the music switch and the rules entry. One tap must call onMusicOff once, store false
 * under KEY_OPEN_ANSWER_MUSIC and show the closed icon. The rules tap must start WebActivity with
 * the home data's rules link.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.os.Looper
import android.view.View
import android.widget.ImageView
import backend.BackendRule
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.walk.home.activity.HomeActivity
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SpHelper

/** The music switch turns the stored setting off; the rules entry opens the home's rules link. */
@RunWith(RobolectricTestRunner::class)
class SetupDialogTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun musicOffThenRules() {
        val vm = AnswerHomeViewModel()
        vm.requestAnswerHome()
        backend.await { vm.answerHome.value?.data != null }
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // This counts onMusicOff calls, so a double call would fail the check below.
        var off = 0
        val popup = XPopup.Builder(activity).asCustom(SetupDialog(activity, vm, object : SetupDialog.SetupMusicListener {
            override fun onMusicOn() {}
            override fun onMusicOff() { off++ }
        }))
        popup.show()
        shadowOf(Looper.getMainLooper()).idle()

        val music = popup.findViewById<ImageView>(R.id.iv_music_switch)!!
        music.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, off)
        // With the default of true, a missing key reads true, so this passes only if false was
        // written.
        assertFalse(SpHelper.getBoolean("KEY_OPEN_ANSWER_MUSIC", true))
        assertEquals(R.mipmap.icon_close_vioce, shadowOf(music.drawable).createdFromResId)

        popup.findViewById<View>(R.id.tv_setup_rules)!!.performClick()
        // nextStartedActivity hands back the intent the tap started, which Robolectric records
        // instead of launching.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        assertEquals(vm.answerHome.value!!.data!!.ctivity_rules_link, started.getStringExtra("web_url"))
    }
}
