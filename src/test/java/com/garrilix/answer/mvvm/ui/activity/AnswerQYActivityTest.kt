/*
 * Plays the idiom challenge in AnswerQYActivity under Robolectric against the BackendRule backend,
 * covering a right answer, the wrong-key and no-lives path, the level-3 dialogs, the quick pass
 * and the lottery wheel. challenge() opens the activity and waits until the fragment's view model
 * has a question and the board adapter holds 81 items. blanks() lists each blank cell id with its
 * character, and fill() answers one blank by tapping that cell and then a matching key.
 * answered(n) moves the user's progress on through ApiRequester calls, so it must run before
 * challenge() to change the question and lives the screen opens with.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import com.garrilix.answer.R
import com.garrilix.answer.dialog.RandomRedPackDialogFragment
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomKeyAdapter
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment
import com.garrilix.common.bean.ccy.QuestionsBean
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ApiRequester

/** The idiom challenge from its host AnswerQYActivity, on the backend stand-in's questions. */
@RunWith(RobolectricTestRunner::class)
class AnswerQYActivityTest {
    /**
     * Each test gets a fresh rule, and open, until, reply and settle all go through it.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * get() unwraps what the rule opens, so callers hold the activity instance itself.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T = backend.open(type, intent).get()

    /**
     * The cast throws unless the activity is an AnswerQYActivity whose R.id.content holds an
     * AnswerQYFragment.
     */
    private fun page(activity: Activity) = (activity as AnswerQYActivity).supportFragmentManager.findFragmentById(R.id.content) as AnswerQYFragment

    /**
     * This is null until the view model's questionResult has a value, and challenge() polls it.
     */
    private fun question(activity: Activity): QuestionsBean? = page(activity).mViewModel.questionResult().value?.questions

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /** The challenge as the answer home opens it, once its question is on the board. */
    private fun challenge(): Activity {
        val activity = open(AnswerQYActivity::class.java)
        // Both conditions are needed because cell() looks up board positions, and those have view
        // holders only once the adapter holds its 81 items.
        backend.until { question(activity) != null && board(activity).adapter!!.itemCount == 81 }
        return activity
    }

    private fun board(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recyclerView3)!!

    /** The cell of board id [id] on screen. */
    private fun cell(activity: Activity, id: Int) = board(activity).findViewHolderForAdapterPosition(id)!!.itemView

    /** Taps board cell [id], then the first unused key with [char]. */
    private fun fill(activity: Activity, id: Int, char: String) {
        cell(activity, id).performClick()
        // An until whose condition already holds gives the rule a turn after the cell tap, so the
        // key list is read after the cell is selected.
        backend.until { true }
        val keys = activity.findViewById<RecyclerView>(R.id.recyclerView1)!!
        // Hidden keys are skipped, so a character needed twice takes a different key each time.
        // With no match, indexOfFirst gives -1 and the view holder lookup below fails on !!.
        val at = (keys.adapter as AnswerIdiomKeyAdapter).data.indexOfFirst { it.answer_str == char && !it.isHide }
        keys.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        backend.until { true }
    }

    /** Each blank of the question and its character. */
    private fun blanks(q: QuestionsBean) =
        q.idiom.flatMap { idiom -> idiom.grids.mapIndexedNotNull { k, g -> if (g.isSpace) g.id to idiom.chars[k] else null } }.distinct()

    private fun shown(activity: Activity, id: Int) = cell(activity, id).findViewById<TextView>(R.id.idiomTv)!!.text.toString()

    /** Answers the user's first [n] questions through the stand-in, a life each. */
    private fun answered(n: Int) = repeat(n) {
        // The reply is a parsed map whose numbers are Doubles, hence the casts: an id of 1001.0
        // becomes "1001". Each pass fetches the current question before submitting it, so
        // answered(5) leaves the user on question 6 with no lives, as the second test checks.
        val q = backend.reply { ApiRequester().cgQuestion(cb(it)) }["questions"] as Map<*, *>
        backend.reply { ApiRequester().cgSubmitAnswer((q["id"] as Double).toInt().toString(), (q["question_num"] as Double).toInt().toString(), "0", cb(it)) }
    }

    @Test
    fun aRightBoardIsAnsweredForALifeAndTheNextQuestionComes() {
        val activity = challenge()
        val q = question(activity)!!
        // A new user starts on 5 lives.
        assertEquals("5", text(activity, R.id.livesTv))
        for ((id, char) in blanks(q)) fill(activity, id, char)
        assertTrue(blanks(q).all { (id, char) -> shown(activity, id) == char })
        // Once the board is answered, the view model moves to question 2 and the lives count drops
        // from 5 to 4.
        backend.until { question(activity)!!.question_num == 2 }
        backend.until { text(activity, R.id.livesTv) == "4" }
        assertEquals(1001, q.id)
    }

    @Test
    fun aWrongKeyStaysOnTheBoardAndWithNoLivesLeftTheAnswerIsRefused() {
        // Five answers up front leave 0 lives on question 6.
        answered(5)
        val activity = challenge()
        val q = question(activity)!!
        assertEquals(6, q.question_num)
        assertEquals("0", text(activity, R.id.livesTv))
        // A wrong character stays in the cell and sends nothing; a tap on the cell gives it back.
        val (first, right) = blanks(q).first()
        // This picks any key whose character differs from the first blank's answer.
        val wrong = (activity.findViewById<RecyclerView>(R.id.recyclerView1)!!.adapter as AnswerIdiomKeyAdapter).data.first { it.answer_str != right }.answer_str
        fill(activity, first, wrong)
        assertEquals(wrong, shown(activity, first))
        cell(activity, first).performClick()
        backend.until { shown(activity, first).isEmpty() }
        // The whole board right: the stand-in refuses the answer, and the question stays.
        for ((id, char) in blanks(q)) fill(activity, id, char)
        backend.until { ShadowToast.getTextOfLatestToast() == "能量值不足，签到或抽奖可得能量" }
        // A fresh cgQuestion reply shows the backend still on question 6, given as 6.0 because map
        // numbers are Doubles.
        val again = backend.reply { ApiRequester().cgQuestion(cb(it)) }["questions"] as Map<*, *>
        assertEquals(6.0, again["question_num"])
    }

    @Test
    fun theLevel3AnswerShowsItsWithdrawalTaskThenTheLuckyRedPacket() {
        // Two answers are made first, so the challenge opens on its third question.
        answered(2)
        val activity = challenge()
        val q = question(activity)!!
        for ((id, char) in blanks(q)) fill(activity, id, char)
        val dialogs = page(activity).childFragmentManager
        // The withdrawal task dialog is found by its tag in the page's child fragment manager, and
        // no red packet may show until it is confirmed.
        backend.until { dialogs.findFragmentByTag("TxTaskDialog")?.view != null }
        assertTrue(dialogs.fragments.none { it is RandomRedPackDialogFragment })
        // Tapping confirmTv on the task dialog is what lets the RandomRedPackDialogFragment show.
        dialogs.findFragmentByTag("TxTaskDialog")!!.requireView().findViewById<View>(R.id.confirmTv)!!.performClick()
        backend.until { dialogs.fragments.any { it is RandomRedPackDialogFragment && it.view != null } }
    }

    @Test
    fun aQuickPassFillsTheSelectedCellAndUsesOneOfItsCount() {
        val activity = challenge()
        val q = question(activity)!!
        // The quick-pass count starts at 3, and a tap on shapeTextView spends one.
        backend.until { text(activity, R.id.fastPassNumTv) == "3" }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fastPassLay)!!.visibility)
        activity.findViewById<View>(R.id.shapeTextView)!!.performClick()
        backend.until { text(activity, R.id.fastPassNumTv) == "2" }
        // The first blank is the selected one; its key taps itself.
        val (first, right) = blanks(q).first()
        backend.until { shown(activity, first) == right }
        // The backend's own cgInfo agrees with the screen, with fastNum given as a Double.
        val cgInfo = backend.reply { ApiRequester().cgQuestion(cb(it)) }["cgInfo"] as Map<*, *>
        assertEquals(2.0, cgInfo["fastNum"])
    }

    @Test
    fun theLotteryDrawsAPrizeAndTheQuestionReloadsWithIt() {
        val activity = challenge()
        // The lottery label starts at 剩余5次, and textView3 opens the wheel for a result.
        backend.until { text(activity, R.id.textView2) == "剩余5次" }
        activity.findViewById<View>(R.id.textView3)!!.performClick()
        // Robolectric does not start the activity itself, so the intent is taken from the shadow
        // and the wheel is opened with it by hand.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        val wheel = open(BaseReplaceFragmentActivity::class.java, started)
        backend.until { wheel.findViewById<TextView>(R.id.lotteryTv)!!.text == "立即抽奖" }

        wheel.findViewById<View>(R.id.lotteryIv)!!.performClick()
        backend.until { ShadowToast.getTextOfLatestToast()?.startsWith("恭喜获得") == true }
        val prize = ShadowToast.getTextOfLatestToast().removePrefix("恭喜获得")
        backend.until { wheel.findViewById<TextView>(R.id.lotteryTv)!!.text.endsWith("秒后可抽") }

        // Closing the wheel returns to the question, which reloads with the prize paid.
        wheel.findViewById<View>(R.id.closeIv)!!.performClick()
        assertTrue(wheel.isFinishing)
        // The wheel's result is handed to the challenge through the shadow, because Robolectric
        // routes no results between the two activities.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null)
        backend.until { text(activity, R.id.textView2) == "剩余4次" }
        // The count is the prize text's first digit, or 1 when the text does not start with one. A
        // prize starting with 2 that contains 能量 takes lives from 5 to 7, while one starting with
        // a non-digit adds 1 quick pass, from 3 to 4.
        val amount = prize.first().digitToIntOrNull() ?: 1
        if (prize.contains("能量")) {
            backend.until { text(activity, R.id.livesTv) == (5 + amount).toString() }
        } else {
            backend.until { text(activity, R.id.fastPassNumTv) == (3 + amount).toString() }
        }
        // After a draw, the cooldown label is no longer empty.
        assertNotEquals("", text(activity, R.id.lotteryCdTv))
    }

    /**
     * Erasure makes this cast unchecked. It lets the untyped callback that reply passes fit each
     * ApiRequester method's typed callback, with T inferred from the call.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> cb(callback: ApiRequester.ResultCallback<Any?>) = callback as ApiRequester.ResultCallback<T>
}
