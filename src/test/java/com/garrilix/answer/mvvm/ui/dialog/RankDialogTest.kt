/*
 * Shows RankDialog from a HomeActivity, waits for the view model's ranking to succeed, and
 * compares the first stand and the my-rank line with entry 0 of that reply. The dialog requests
 * the ranking itself, since the test only waits on rankLiveData.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BackendRule
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.customview.FirstThreeView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.network.Status
import com.garrilix.walk.home.activity.HomeActivity
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ranking puts the leader on the first stand (FirstThreeView) and leaves empty stands hidden. */
@RunWith(RobolectricTestRunner::class)
class RankDialogTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun leaderOnFirstStand() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val vm = AnswerHomeViewModel()
        // As AnswerHomeFragment.showRankDialog opens it.
        val popup = XPopup.Builder(activity).maxWidth(1000).asCustom(RankDialog(activity, vm))
        popup.show()
        backend.await { vm.rankLiveData.value?.status == Status.SUCCESS }
        // The reply arriving is not enough, so the main looper is idled to let the dialog apply
        // the reply to its views.
        shadowOf(Looper.getMainLooper()).idle()

        val leader = vm.rankLiveData.value!!.data!!.list!![0]
        val first = popup.findViewById<FirstThreeView>(R.id.ftv_first)!!
        assertEquals(leader.name, first.findViewById<TextView>(R.id.tv_rank_name)!!.text.toString())
        // The value is read from child 3 of FirstThreeView, so this breaks if that view's children
        // are reordered.
        assertEquals(leader.value, (first.getChildAt(3) as TextView).text.toString())
        // The second stand is INVISIBLE rather than GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, popup.findViewById<View>(R.id.ftv_second)!!.visibility)
        // The my-rank line reads as first place with the leader's value, with two spaces before
        // the value.
        assertEquals("我的排名：第1名  ${leader.value}", popup.findViewById<TextView>(R.id.tv_my_rank)!!.text.toString())
    }
}
