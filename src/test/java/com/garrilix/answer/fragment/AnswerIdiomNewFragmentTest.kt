package com.garrilix.answer.fragment

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import com.airbnb.lottie.LottieAnimationView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.fragment.answerTab
import com.garrilix.answer.mvvm.ui.fragment.routinePlay
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ApiRequester
import java.time.Duration

/** The legacy idiom page from its host BaseReplaceFragmentActivity, on the backend stand-in's questions. */
@RunWith(RobolectricTestRunner::class)
class AnswerIdiomNewFragmentTest {
    @get:Rule
    val backend = BackendRule()

    @Suppress("UNCHECKED_CAST")
    private fun <T> cb(callback: ApiRequester.ResultCallback<Any?>) = callback as ApiRequester.ResultCallback<T>

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The characters of the user's question's blanks, in the board's order (the grid id). */
    private fun blanks(): List<String> {
        val q = backend.reply { ApiRequester().idiomQuestion(cb(it)) }["questions"] as Map<*, *>
        return (q["idiom"] as List<*>).flatMap { idiom ->
            idiom as Map<*, *>
            (idiom["grids"] as List<*>).mapIndexedNotNull { k, g ->
                if ((g as Map<*, *>)["space"] == true) g["id"] as Double to (idiom["chars"] as List<*>)[k] as String else null
            }
        }.sortedBy { it.first }.map { it.second }
    }

    /** Fills the board's blanks in order (the first empty blank is the selected one), a key tap each. */
    private fun answer(activity: Activity, chars: List<String>) {
        val keys = activity.findViewById<RecyclerView>(R.id.answerLLy)!!
        for (char in chars) {
            Thread.sleep(1001) // the key pad drops taps within 1 s (wall clock) of the last
            (0 until keys.childCount).map { keys.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.idiomKeyTv)!!.run { text == char && visibility == View.VISIBLE } }.performClick()
            backend.until { true }
        }
    }

    private fun visibility(activity: Activity, id: Int) = activity.findViewById<View>(id)!!.visibility

    @Test
    fun aWrongAnswerHidesTheExplanationAndTheRightOneAfterALifeShowsItAgain() {
        // The challenge spends the user's five lives.
        repeat(5) {
            val q = backend.reply { ApiRequester().cgQuestion(cb(it)) }["questions"] as Map<*, *>
            backend.reply { ApiRequester().cgSubmitAnswer((q["id"] as Double).toInt().toString(), (q["question_num"] as Double).toInt().toString(), "0", cb(it)) }
        }
        val page = backend.open(BaseReplaceFragmentActivity::class.java,
            BaseReplaceFragmentActivity.newIntent(AnswerIdiomNewFragment(), null))
        val activity = page.get()
        backend.until { activity.findViewById<TextView>(R.id.levelTv)!!.text == "第1关" }
        val chars = blanks()

        // A board filled right with no life left is a wrong answer: revive, no explanation.
        answer(activity, chars)
        backend.until { visibility(activity, R.id.toNextIv) == View.VISIBLE && activity.findViewById<View>(R.id.toNextIv)!!.isShown }
        assertEquals(View.GONE, visibility(activity, R.id.toExplainIv))
        assertEquals("0", activity.findViewById<TextView>(R.id.lifeSumTv)!!.text.toString())
        backend.settle() // the page reloads the question (its lives) after the answer, before the user goes on

        // Revive: out of lives, the add-life dialog; its video pays a life and the board comes back.
        activity.findViewById<View>(R.id.toNextIv)!!.performClick()
        backend.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submitBtnTv)!!.performClick()
        backend.until { find(activity.window.decorView, "关闭") != null }
        find(activity.window.decorView, "关闭")!!.performClick()
        backend.until { ShadowToast.getTextOfLatestToast() == "增加体力成功！" }
        backend.until { activity.findViewById<View>(R.id.answerLLy)!!.isShown }
        assertEquals("1", activity.findViewById<TextView>(R.id.lifeSumTv)!!.text.toString())

        // The same question answered with the life: right, and the explanation shows again.
        answer(activity, chars)
        backend.until { activity.findViewById<View>(R.id.toNextIv)!!.isShown }
        assertEquals(View.VISIBLE, visibility(activity, R.id.toExplainIv))
        val next = backend.reply { ApiRequester().idiomQuestion(cb(it)) }["questions"] as Map<*, *>
        assertEquals(2.0, next["question_num"])
    }

    @Test
    fun theResultLayersPlusOpensTheLivesPageAfterItsVideo() {
        val activity = backend.open(BaseReplaceFragmentActivity::class.java,
            BaseReplaceFragmentActivity.newIntent(AnswerIdiomNewFragment(), null)).get()
        backend.until { activity.findViewById<TextView>(R.id.levelTv)!!.text == "第1关" }
        answer(activity, blanks())
        backend.until { activity.findViewById<View>(R.id.lifeAddIv)!!.isShown }
        Thread.sleep(701) // the result layer drops taps within 700 ms (wall clock) of the last
        activity.findViewById<View>(R.id.lifeAddIv)!!.performClick()
        backend.until { find(activity.window.decorView, "关闭") != null }
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
        find(activity.window.decorView, "关闭")!!.performClick()
        backend.until { shadowOf(activity).peekNextStartedActivity() != null }
        val lives = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, lives.component!!.className)
        assertEquals(backend.server.url() + "answer/lives.html", lives.getStringExtra("web_url"))
    }

    /**
     * Routine play, from the 答题 tab's wallet and its 0.30 level: the third answer reaches the milestone; the withdraw task
     * dialog holds the lucky packet back until its button, the packet pays 0.10, and the money animation's end hides the
     * overlay and loads the next question.
     */
    @Test
    fun theThirdAnswersMilestoneShowsTheTaskThenTheLuckyPacketPaysAndTheNextQuestionComes() {
        backend.routinePlay()
        val (home, tab) = backend.answerTab()
        Thread.sleep(600)
        tab.requireView().findViewById<View>(R.id.to_tx_iv)!!.performClick()
        val wallet = backend.open(BaseReplaceFragmentActivity::class.java, shadowOf(home.get()).nextStartedActivity).get()
        val levels = wallet.findViewById<RecyclerView>(R.id.rv_task)!!
        backend.until { levels.adapter!!.itemCount == 3 }
        val level = levels.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.stv_status_btn)!!
        assertEquals("去闯关", level.text.toString())
        level.performClick()
        val activity = backend.open(BaseReplaceFragmentActivity::class.java, shadowOf(wallet).nextStartedActivity).get()
        backend.until { activity.findViewById<TextView>(R.id.levelTv)!!.text == "第1关" }
        val money = { backend.reply { ApiRequester().idiomPage(cb(it)) }["withdrawalLimit"].toString().toDouble() }
        val before = money()

        for (n in 1..3) {
            answer(activity, blanks())
            backend.until { activity.findViewById<View>(R.id.toNextIv)!!.isShown }
            if (n < 3) {
                backend.until { activity.findViewById<TextView>(R.id.levelTv)!!.text == "第${n + 1}关" }
                Thread.sleep(701) // the result layer drops taps within 700 ms (wall clock) of the last
                activity.findViewById<View>(R.id.toNextIv)!!.performClick()
            }
        }
        backend.until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.confirmTv)?.isShown == true }
        Thread.sleep(1001) // the lucky packet held back at the answer: one packet a second (wall clock)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmTv)!!.performClick()
        backend.until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.openTv)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.openTv)!!.performClick()
        val overlay = activity.findViewById<View>(R.id.moneyAnimLay)!!
        backend.until { overlay.visibility == View.VISIBLE }
        assertEquals(0.1, money() - before, 1e-9)
        assertEquals("+0.1", activity.findViewById<TextView>(R.id.addMoneyTv)!!.text.toString())

        // A Robolectric window is never visible to Lottie: the test plays its part, then the animation runs to its end.
        val animation = activity.findViewById<LottieAnimationView>(R.id.addMoneyLav)!!
        backend.until { animation.composition != null }
        animation.onVisibilityAggregated(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        backend.until { activity.findViewById<TextView>(R.id.levelTv)!!.text == "第4关" }
        assertEquals(View.GONE, overlay.visibility)
    }

    /** The answer that first reaches the last milestone (10), with no lucky packet due, shows the task; going on brings the next question. */
    @Test
    fun theTenthAnswersTaskDialogLeadsToTheNextQuestion() {
        repeat(5) { backend.reply { ApiRequester().takeLives(cb(it)) } }
        for (n in 1..9) backend.reply { ApiRequester().idiomSubmitAnswer("$n", "0", cb(it)) }
        val activity = backend.open(BaseReplaceFragmentActivity::class.java,
            BaseReplaceFragmentActivity.newIntent(AnswerIdiomNewFragment(), null)).get()
        backend.until { activity.findViewById<TextView>(R.id.levelTv)!!.text == "第10关" }
        answer(activity, blanks())
        backend.until { goingOn() != null }
        goingOn()!!.performClick()
        backend.until { activity.findViewById<TextView>(R.id.levelTv)!!.text == "第11关" }
    }

    /**
     * Past the last withdrawal milestone (10 answered) each answer's withdrawal bar stays full at 10. Its task dialog
     * showed already, so answer 11, with no lucky packet due, shows no dialog and the next question comes.
     */
    @Test
    fun anAnswerPastTheLastMilestoneWhoseTaskDialogShowedLoadsTheNextQuestion() {
        // Eleven lives (five from videos, one from the challenge's sign-in), then questions 1 to 10 answered.
        repeat(5) { backend.reply { ApiRequester().takeLives(cb(it)) } }
        backend.reply { ApiRequester().cgSignIn("1", "1", cb(it)) }
        for (n in 1..10) backend.reply { ApiRequester().idiomSubmitAnswer("$n", "0", cb(it)) }
        val activity = backend.open(BaseReplaceFragmentActivity::class.java,
            BaseReplaceFragmentActivity.newIntent(AnswerIdiomNewFragment(), null)).get()
        backend.until { activity.findViewById<TextView>(R.id.levelTv)!!.text == "第11关" }
        // The page opens on the reached target's task dialog; going on binds the question shown anew, so that is awaited.
        backend.until { goingOn() != null }
        goingOn()!!.performClick()
        backend.settle()

        answer(activity, blanks())
        backend.until { activity.findViewById<TextView>(R.id.levelTv)!!.text == "第12关" }
    }

    /** The task dialog's button that goes on with the levels. */
    private fun goingOn() = ShadowDialog.getShownDialogs().firstNotNullOfOrNull { if (it.isShowing) find(it.window!!.decorView, "继续闯关") else null }
}
