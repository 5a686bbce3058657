package com.garrilix.answer.mvvm.ui.dialog

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.network.Status
import com.garrilix.walk.home.activity.HomeActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The right tab shows the daily tasks; after a sign-in the new-user task can be claimed. */
@RunWith(RobolectricTestRunner::class)
class GameTaskDialogTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun claimsDoneTaskAndSwitchesTab() {
        var claimedAll: Boolean? = null
        val (vm, dialog) = dialogBackOnTheLeftTab { claimedAll = it }
        assertEquals("抽奖3次", vm.taskItemsByType[2]!![0].title)

        val list = dialog.findViewById<RecyclerView>(R.id.rv_task)!!
        assertEquals(2, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("签到1次", first.findViewById<TextView>(R.id.tv_task_title)!!.text.toString())
        val button = first.findViewById<TextView>(R.id.stv_btn)!!
        assertEquals("领取", button.text.toString())
        button.performClick()
        backend.await { claimedAll != null }
        assertEquals(true, claimedAll)
        assertEquals(2, vm.taskItemsByType[1]!![0].status)
    }

    @Test
    fun claimReplyAfterTabSwitchLeavesOtherTabsRows() {
        var claimedAll: Boolean? = null
        val (vm, dialog, tabs) = dialogBackOnTheLeftTab { claimedAll = it }

        // Claim 签到1次 on the left tab, then show the right tab before the reward reply comes.
        val list = dialog.findViewById<RecyclerView>(R.id.rv_task)!!
        Thread.sleep(801) // the row buttons drop taps within 800 ms (wall clock) of any earlier one, such as another test's
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.stv_btn)!!.performClick()
        tabs.getChildAt(1).performClick()
        backend.await { claimedAll != null }

        // The right tab's first row is still its own, unclaimed task; the claim marked the left tab's task.
        assertEquals("抽奖3次", (list.adapter as GameTaskAdapter).getItem(0).title)
        assertEquals(0, vm.taskItemsByType[2]!![0].status)
        assertEquals(2, vm.taskItemsByType[1]!![0].status)
        backend.settle()
    }

    /**
     * Signs up, shows the dialog as AnswerHomeFragment.showGameTaskDialog builds it, then visits the right tab (the daily
     * list) and goes back to the left one, whose new-user list now comes from the cache. Gives the view model, the
     * dialog and its tabs.
     */
    private fun dialogBackOnTheLeftTab(onClaimed: (Boolean) -> Unit): Triple<AnswerHomeViewModel, GameTaskDialog, ViewGroup> {
        val vm = AnswerHomeViewModel()
        vm.requestAnswerSignIn("1", "1")
        backend.await { vm.signInResult.value != null }

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val dialog = GameTaskDialog(activity, vm, {}, {}, onClaimed, {})
        XPopup.Builder(activity).popupAnimation(PopupAnimation.TranslateFromBottom).dismissOnBackPressed(false).Ꮇ(true).asCustom(dialog)
        dialog.show()
        backend.await { vm.gameTaskList.value?.status == Status.SUCCESS }
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = (dialog.popupImplView as ViewGroup).getChildAt(0) as ViewGroup
        tabs.getChildAt(1).performClick()
        backend.await { vm.taskItemsByType[2] != null }
        tabs.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return Triple(vm, dialog, tabs)
    }
}
