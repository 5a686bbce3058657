/*
 * Runs one screen of an idiom fill-in puzzle: a 9 x 9 board of cells, a keyboard of candidate
 * characters, level and withdrawal progress bars, several per-second countdowns, and the dialogs,
 * guides and ads tied to them. A question request in the view model comes back through
 * questionResult into bindQuestion. That stores questionBean, builds the board and keyboard,
 * updates progress and starts a single timer that counts down fields held inside questionBean. Key
 * taps move characters into the selected blank; once every blank matches its rightKey,
 * checkIdiomComplete submits the answer and handleAnswerResult picks one dialog or loads the next
 * question. Reward ads report back through an EventBus ContinueEvent, which adds a life, claims a
 * red package or skips the level.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.binioter.guideview.GuideBuilder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentAnswerQyBinding
import com.garrilix.answer.dialog.IdiomGuideDialogFragment
import com.garrilix.answer.dialog.RandomRedPackDialogFragment
import com.garrilix.answer.dialog.TxTaskDialogFragment
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomKeyAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerLevelAdapter
import com.garrilix.answer.mvvm.ui.dialog.AnswerBackDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerCashPacketDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerLotteryPdRetainDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerTxLevelDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.ccy.AnswerKeyBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.IdiomCharsBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.QuestionsBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.event.AdRewardType
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.BezierAnimUtil
import com.garrilix.common.utils.ClickUtil
import com.garrilix.common.utils.DateUtil
import com.garrilix.common.utils.ScreenUtil
import com.garrilix.common.utils.SwitchUtil
import com.garrilix.common.utils.ToastUtil
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityUtil
import unnamed.CountDownFormatUtil
import unnamed.DpUtil
import unnamed.FastPassGuideComponent
import unnamed.LotteryGuideComponent
import unnamed.RewardAdListener
import unnamed.RewardAdRequest
import unnamed.SignGuideComponent
import unnamed.SkipGuideComponent
import unnamed.SoundUtil
import unnamed.SpUtil
import unnamed.StatsManager
import unnamed.StatusBarUtil
import unnamed.TimeFormatUtil
import unnamed.ViewHeightUtil

/**
 * Page state lives in plain fields that are read and written by click handlers, LiveData observers
 * and the timer. These all run on the main thread, except for the coroutines that explicitly move
 * work to Dispatchers.Default.
 */
class AnswerQYFragment : BaseVmDbFragment<AnswerQYViewModel, FragmentAnswerQyBinding>() {
    /**
     * True while cgInfo.partTime counts down above zero. The timer sets it, and resetRetainMode or
     * a confirmed exit clears it. While it is set, the level bar, sign icon, red pack and
     * withdrawal dialogs are held back, and quick pass skips its zero-lives check.
     */
    private var retainMode: Boolean = false
    /**
     * question_num whose red package is waiting to be claimed; -1 means none. submitPendingReward
     * sends it and resets it, so a second claim attempt sends nothing.
     */
    private var rewardId: Int = -1
    /**
     * level_video_switch saved when the red pack dialog opens. A value of 1 means opening the pack
     * plays a reward ad before the claim.
     */
    private var videoSwitch: Int = -1
    /**
     * Last loaded question payload. The timer decrements its countdown fields in place, so values
     * shown between reloads come from this object.
     */
    private var questionBean: QuestionIdiomBean? = null
    /**
     * Blocks a second fast-pass request while one is in flight. It is cleared by the key adapter
     * callback, on fast-pass failure, or when lives are short.
     */
    private var quickPassRunning = false
    /**
     * Blank cell that the next key tap fills. It is set while the board is built and by
     * selectGridById.
     */
    private var selectedGrid: IdiomCharsBean.GridsBean? = null
    /**
     * question_num of the last submitted answer, so requestAnswer sends each question once.
     * answerFail resets it to -1 so the same question can be submitted again.
     */
    private var lastAnswerQuestionNum = -1
    /**
     * Grid ids of finished idioms, collected by checkTwo and replayed as fly-to-pack animations by
     * playCompleteAnim.
     */
    private val animPositions: MutableList<Int> = ArrayList()
    private var idiomList: List<IdiomCharsBean>? = null
    /**
     * 81 cells indexed by grid id. Slots that no idiom fills stay as placeholder beans created
     * with id -1.
     */
    private val gridList: MutableList<IdiomCharsBean.GridsBean> = ArrayList()
    /**
     * Keyboard model. A key's id holds the grid id it currently fills, or -1 while it is free;
     * this link is how a key is found again when its cell is cleared or overwritten.
     */
    private val answerKeyList: MutableList<AnswerKeyBean> = ArrayList()
    private val logTag = "AnswerQYFragment"
    private val levelAdapter by lazy { AnswerLevelAdapter() }
    private val idiomAdapter by lazy { AnswerIdiomAdapter() }
    /**
     * The lambda handed to the adapter clears quickPassRunning, which ends the fast-pass guard.
     */
    private val idiomKeyAdapter by lazy { AnswerIdiomKeyAdapter { quickPassRunning = false } }
    /**
     * Number of red pack closes since the last open; it picks which ad, if any, follows a close.
     */
    private var redPackCount = 0
    /**
     * Keeps guide overlays from stacking. Each guide sets it before showing and clears it in its
     * onDismiss.
     */
    private var guideShowing = false
    private var signInDialog: AnswerQYSignInDialog? = null
    /**
     * True while a life is recovering. The first tick after recovery ends uses it to send one user
     * info request.
     */
    private var lifeRecovering: Boolean = false
    /**
     * Cleared by exitPage; after that, onBackClick finishes the activity directly instead of
     * asking the server.
     */
    private var finishable = true
    /**
     * Records that the skip cooldown was running, so the skip button's reset happens only on the
     * first tick after cgLookSkipCd reaches zero.
     */
    private var adSkipAllowed = true
    /**
     * Same role as adSkipAllowed, but for the lottery cooldown cj_cd_time.
     */
    private var cjAllowed = true
    /**
     * Set while lives recover. It lets the timer run the sjjsb_time acceleration branch after
     * next_live_time reaches zero, until sjjsb_time also runs out.
     */
    private var accelerationEnabled = true
    /**
     * Merges the many fly animations of one completion round into a single scale-and-sound effect
     * on the pack icon.
     */
    private var luckyPackAnimating = false
    /**
     * Set when a red pack comes due while the withdrawal dialog is opening. That dialog's result
     * then shows the pack.
     */
    private var pendingLuckDialog = false
    /**
     * Set when a withdrawal dialog comes due during retain mode; resetRetainMode shows it once
     * retain mode ends.
     */
    private var txTaskPending = false
    private var lotteryLauncher: ActivityResultLauncher<Intent>? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Count of finished idioms, used as the fractional part of the level progress bar.
     */
    private var idiomProgress = 0
    private var scaleAnimation: ScaleAnimation? = null
    private var randomRedPackDialog: RandomRedPackDialogFragment? = null
    /**
     * True only for a skip-level submission, so the answer result shows the checkpoint progress
     * toast.
     */
    private var showCgProgress: Boolean = false
    private var idiomGuideDialog: IdiomGuideDialogFragment? = null
    private var txTaskDialog: TxTaskDialogFragment? = null

    override fun layoutId(): Int = R.layout.fragment_answer_qy

    /**
     * Wires the board and keyboard taps. Tapping a filled blank empties it and returns its key to
     * the keyboard. Tapping a key fills the selected blank, first freeing whichever key was
     * already in it.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        activity?.let {
            StatusBarUtil.setTranslucent(it)
            ViewHeightUtil.setHeight(mDatabind.flTranslucent, StatusBarUtil.getStatusBarHeight(it))
        }
        mDatabind.fragment = this
        mDatabind.viewModel = mViewModel
        // Any result from the lottery activity, whatever its result code, reloads the question.
        lotteryLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                refreshQuestion()
            }
        mDatabind.refreshLayout.setOnRefreshListener {
            refreshQuestion()
        }
        (mDatabind.recyclerView3.itemAnimator as DefaultItemAnimator?)?.apply {
            // Change animations are turned off so the frequent notifyDataSetChanged calls on the
            // board don't cross-fade cells.
            supportsChangeAnimations = false
        }
        mDatabind.recyclerView2.adapter = levelAdapter
        mDatabind.recyclerView3.adapter = idiomAdapter
        mDatabind.recyclerView1.adapter = idiomKeyAdapter
        idiomAdapter.setOnItemClickListener { adapter, _, position ->
            SoundUtil.playClick()
            val grid = idiomAdapter.data[position] as IdiomCharsBean.GridsBean
            // Only blanks (isSpace) that are not part of a completed idiom react; fixed characters
            // and finished cells ignore taps.
            if (!grid.isComplete && grid.isSpace()) {
                // An empty blank just becomes the selected one.
                if (TextUtils.isEmpty(grid.idiom)) {
                    selectGridById(grid.id)
                    adapter.notifyDataSetChanged()
                } else {
                    selectGridById(grid.id)
                    // Clearing a filled blank keeps it selected, and updateIdiomChar copies the
                    // empty value to every bean with this id, so checkTwo sees it too.
                    grid.idiom = ""
                    adapter.notifyDataSetChanged()
                    updateIdiomChar(grid)
                    if (answerKeyList.isNotEmpty()) {
                        lifecycleScope.launch {
                            // give the key that filled this grid back to the keyboard
                            answerKeyList.firstOrNull { it.id == grid.id }?.let {
                                it.isHide = false
                                it.isKeyEnable = true
                                it.id = -1
                            }
                            idiomKeyAdapter.setList(answerKeyList)
                        }
                    }
                }
            }
        }
        idiomKeyAdapter.setOnItemClickListener { _, _, keyPos ->
            SoundUtil.playClick()
            // Key taps do nothing until a blank is selected, and a cell in a completed idiom can't
            // be refilled.
            val grid = selectedGrid ?: return@setOnItemClickListener
            if (grid.isComplete) return@setOnItemClickListener
            // When a character is replaced, the key that filled this blank is found by its id and
            // put back, so each blank holds at most one key at a time.
            if (!grid.idiom.isNullOrEmpty()) {
                val keyList = idiomKeyAdapter.data
                var index = 0
                while (index < keyList.size) {
                    val key = keyList[index]
                    if (key.id == grid.id) {
                        key.isAutoClick = false
                        key.isHide = false
                        key.isKeyEnable = true
                        key.id = -1
                        break
                    }
                    index++
                }
            }
            // The tapped key is hidden, disabled and tagged with the grid id.
            val key = idiomKeyAdapter.data[keyPos]
            key.isHide = true
            key.isKeyEnable = false
            key.id = grid.id
            grid.idiom = key.answer_str
            // Only a right character deselects the blank and runs the completion check. A wrong
            // one stays in the selected blank so the player can replace it.
            if (grid.idiom == grid.rightKey) {
                grid.isSelect = false
                updateIdiomChar(grid)
                checkIdiomComplete()
            }
            idiomAdapter.notifyDataSetChanged()
            // The keyboard refresh is posted to run after the current click dispatch returns.
            mDatabind.recyclerView1.post {
                idiomKeyAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * First load of the page. The result arrives through questionResult, which is observed in
     * createObserver.
     */
    override fun initData() {
        refreshQuestion()
    }

    /**
     * Each request in the view model reports on its own LiveData. These observers turn the results
     * into UI changes and follow-up requests.
     */
    override fun createObserver() {
        mViewModel.exitResult().observe(this, Observer {
            exitPage()
        })
        // The back request decides between a retention dialog and leaving. is_show() == 1 shows
        // the dialog; anything else, including a null result, exits.
        mViewModel.answerBackResult().observe(this, Observer {
            if (null != it && it.outres.is_show() == 1) {
                showAnswerBackDialog(it.outres)
            } else {
                exitPage()
            }
        })
        mViewModel.questionResult().observe(this, Observer {
            // dividerView acts as the load-error view; a successful load hides it and a failed one
            // shows it.
            mDatabind.dividerView.visibility = View.GONE
            mDatabind.refreshLayout.finishRefresh()
            bindQuestion(it)
        })
        mViewModel.questionFail().observe(this, Observer {
            mDatabind.refreshLayout.finishRefresh()
            showEmptyView()
        })
        mViewModel.addLifeResult().observe(this, Observer {
            ToastUtil.show("增加能量值成功!")
            lifecycleScope.launch {
                mViewModel.requestUserInfo()
            }
            // An interstitial follows only when DateUtil.isTodayShown(7) is false; the current
            // date is then saved under KEY_CP_AD_LIFE.
            if (!DateUtil.isTodayShown(7)) {
                showInterAd()
                val time = DateUtil.getCurrentDate()
                SpUtil.putString("KEY_CP_AD_LIFE", time)
            }
        })
        mViewModel.addLifeFail().observe(this, Observer {
            ToastUtil.show(it.errMsg)
        })
        mViewModel.redPackageResult().observe(this, Observer {
            showCashPacketIfAllowed(it)
        })
        mViewModel.redPackageFail().observe(this, Observer {
            ToastUtil.show(it.errMsg)
        })
        // Only lives and next_live_time are copied into questionBean; every other loaded value
        // stays as it was.
        mViewModel.userInfoResult().observe(this, Observer {
            if (null == it) return@Observer
            val liveBean = questionBean?.live ?: return@Observer
            val oldLives = liveBean.lives
            liveBean.lives = it.live.lives
            liveBean.next_live_time = it.live.next_live_time
            refreshQuestionUi()
            // When the life count did not change, the key guide highlight is cleared on every key.
            if (oldLives - it.live.lives == 0) {
                updateKeyAdapter()
            }
        })
        // Every answer result also refreshes the daily task, whose observer may toast a finished
        // withdrawal task.
        mViewModel.answerResult().observe(this, Observer {
            mViewModel.requestDailyTask()
            if (showCgProgress) {
                val questionIdiomBean = questionBean
                if (null != questionIdiomBean && null != questionIdiomBean.cgInfo && null != questionIdiomBean.questions) {
                    // Example: gqNum 1, distanceGk 5 and cashMoney 10 read as progress +1 and 4
                    // more levels for 10 yuan. A missing adReward counts as 0. distanceGk is the
                    // value from before this answer, because questionBean hasn't been reloaded
                    // yet.
                    showToastTips("恭喜闯关进度+${questionIdiomBean.cgInfo.adReward?.gqNum ?: 0}\n再过${questionIdiomBean.cgInfo.distanceGk - (questionIdiomBean.cgInfo.adReward?.gqNum ?: 0)}关即得${questionIdiomBean.cgInfo.cashMoney}元")
                }
            }
            handleAnswerResult(it)
        })
        mViewModel.answerFail().observe(this, Observer {
            // Clearing the guard lets requestAnswer submit the same question again.
            lastAnswerQuestionNum = -1
            ToastUtil.showShort(it.errMsg)
        })
        // A successful fast pass uses up one fastNum. It then marks the key that matches the
        // selected blank's rightKey with isAutoClick and hands the list to the key adapter.
        mViewModel.fastPassResult().observe(this, Observer {
            if (isPageInvalid()) return@Observer
            val cgInfo = questionBean?.cgInfo
            if (null != cgInfo) {
                // Counted down locally so the badge updates without a reload.
                cgInfo.fastNum = cgInfo.fastNum - 1
                showFastPass()
            }
            if (answerKeyList.isNotEmpty()) {
                lifecycleScope.launch {
                    // let the keyboard fill the selected grid automatically
                    val rightKey = selectedGrid?.rightKey
                    // Only the first key with that character is marked. With no selected blank,
                    // rightKey is null.
                    answerKeyList.firstOrNull { it.answer_str == rightKey }?.isAutoClick = true
                    idiomKeyAdapter.setList(answerKeyList)
                }
            }
        })
        mViewModel.fastPassFail().observe(this, Observer {
            quickPassRunning = false
            ToastHelper.showToast(it.errMsg)
        })
        mViewModel.signInInfoResult().observe(this, Observer {
            // A null result, or a sign-in already finished (signed_finish true), shows no dialog.
            if (isPageInvalid() || null == it) return@Observer
            if (it.signed_finish == true) return@Observer
            showSignDialog(it.daily_gold)
        })
        mViewModel.signInResult().observe(this, Observer {
            // A null result, or a page no longer valid, is reported as a failed sign-in.
            if (isPageInvalid() || null == it) {
                ToastHelper.showToast("签到失败！")
                return@Observer
            }
            // The reload picks up the new lives and sign state; onSignInSuccess then updates the
            // open dialog.
            refreshQuestion()
            showToastTips("恭喜获得能量+${it.gold}")
            signInDialog?.onSignInSuccess()
        })

        mViewModel.dailyTaskResult().observe(this, Observer {
            if (isPageInvalid() || null == it) return@Observer
            val cgrwtx = it.cgrwtx
            val finishNum = cgrwtx?.finish_num ?: 0
            // Toasts when the withdrawal task has just reached its goal: finish_num above zero,
            // equal to need_num, and is_tx() false. Example: 3 of 3 toasts; 2 of 3 or 0 of 0 do
            // not.
            if (finishNum > 0 && finishNum == (cgrwtx?.need_num ?: 0) && cgrwtx != null && !cgrwtx.is_tx()) {
                ToastHelper.showToast(
                    "恭喜完成提现任务！\n返回首页可领取提现奖励",
                    false
                )
            }
        })

    }

    /**
     * Shows level progress as level_rate_start out of level_rate_end. When start equals end and
     * isQuestion_red_record is false, the level's red pack is due.
     */
    private fun updateLevelProgress() {
        val questionIdiomBean = questionBean ?: return
        // The bar hides when either bound is negative or both are zero. A positive end shows it,
        // unless retain mode keeps it hidden.
        if (questionIdiomBean.level_rate_start >= 0 && questionIdiomBean.level_rate_end >= 0
            && (questionIdiomBean.level_rate_start != 0 || questionIdiomBean.level_rate_end != 0)
        ) {
            if (questionIdiomBean.level_rate_end > 0) {
                if (!retainMode) {
                    mViewModel.levelProgressVisible().value = true
                }
                // Both bounds are scaled by 100 so updateIdiomProgress can add fractions. Example:
                // start 3 and end 5 give max 500 and progress 300.
                mDatabind.progressBar1.max = questionIdiomBean.level_rate_end * 100
                mDatabind.progressBar1.progress = questionIdiomBean.level_rate_start * 100
                if (questionIdiomBean.level_rate_start == questionIdiomBean.level_rate_end && !questionIdiomBean.isQuestion_red_record) {
                    val num = questionIdiomBean.questions?.question_num ?: return
                    // The stored question number stops the pack from showing again for the same
                    // question, across reloads too.
                    if (SpUtil.getInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", 0) == num) {
                        return
                    }
                    SpUtil.putInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", num)
                    showLuckRedPack(num, questionIdiomBean.level_video_switch)
                }
            }
        } else {
            mViewModel.levelProgressVisible().value = false
        }
    }

    /**
     * Shows the withdrawal dialog when withdraw_rate_start equals withdraw_rate_end above zero.
     */
    private fun checkTxDialogIndex() {
        val questionIdiomBean = questionBean ?: return
        if (questionIdiomBean.withdraw_rate_start == questionIdiomBean.withdraw_rate_end && questionIdiomBean.withdraw_rate_end > 0) {
            val num =
                SpUtil.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0)
            // This path stores question_num - 1, while handleAnswerResult stores question_num
            // itself. Example: question 12 stores 11 here, and the dialog does not repeat while 11
            // stays stored.
            if (num != (questionIdiomBean.questions?.question_num ?: 0) - 1) {
                SpUtil.putInt(
                    "KEY_ANSWER_TX_DIALOG_SHOW_INDEX",
                    (questionIdiomBean.questions?.question_num ?: 0) - 1
                )
                showTxTaskDialog()
            }
        }
    }

    /**
     * Builds the board. Each idiom's grids are placed by id into the 81-cell gridList. Blanks get
     * their rightKey and an empty value, given cells show their character, and the first blank
     * found becomes selected.
     */
    private fun showIdiomView(questionBean: QuestionsBean) {
        idiomList = questionBean.idiom
        // The board is built on the main thread, the same thread that reads it.
        lifecycleScope.launch {
            if (idiomList.isNullOrEmpty()) return@launch
            // The cells are created once and reset on later loads, so slots that this board leaves
            // unused don't keep the previous board's state.
            if (gridList.isEmpty()) {
                // the board is a 9 x 9 grid
                for (index in 0..80) {
                    val grid = IdiomCharsBean.GridsBean(-1)
                    gridList.add(grid)
                }
            } else {
                gridList.forEach {
                    it.resetBean()
                }
            }
            val cgInfo = this@AnswerQYFragment.questionBean?.cgInfo
            // disIdiom holds when cgInfo is disabled and has a disable message; it is applied to
            // every idiom cell.
            val disIdiom =
                (null != cgInfo && cgInfo.is_disable() && !TextUtils.isEmpty(cgInfo.disable_msg))
            var space = -1
            for (idiom in idiomList!!) {
                val chars = idiom.chars
                val grids = idiom.grids
                // Idioms whose grids and chars differ in length are skipped, since chars is
                // indexed by grid position.
                if (grids.isNullOrEmpty() || chars == null || grids.size != chars.size) continue
                for ((index, grid) in grids.withIndex()) {
                    if (grid.isSpace()) {
                        grid.rightKey = chars[index]
                        grid.idiom = ""
                        // The first blank seen becomes selected. The space == grid.id test also
                        // selects a later bean with that same id, so a blank shared by two idioms
                        // is selected in both.
                        if (space == -1 || space == grid.id) {
                            space = grid.id
                            grid.isSelect = true
                            selectedGrid = grid
                        }
                    } else {
                        grid.idiom = chars[index]
                    }
                    grid.setDisIdiom(disIdiom)
                    // grid.id is the index, so it must lie in 0..80. A later bean with the same id
                    // replaces an earlier one in gridList, although both stay in idiomList.
                    gridList[grid.id] = grid
                }
            }
            withContext(Dispatchers.Main) {
                idiomAdapter.setList(gridList)
            }
        }
    }

    /**
     * Copies a cell's value to every bean in idiomList with the same id, so crossing idioms stay
     * in step for checkTwo.
     */
    private fun updateIdiomChar(data: IdiomCharsBean.GridsBean) {
        idiomList?.forEach {
            val grids = it.grids
            for (grid in grids) {
                if (grid.id == data.id) {
                    grid.idiom = data.idiom
                }
            }
        }
    }

    /**
     * Rebuilds the keyboard as one free key per entry of answer_str. A null or empty answer_str
     * leaves the old keyboard untouched.
     */
    private fun showKeyView(questionBean: QuestionsBean) {
        val answers = questionBean.answer_str
        if (answers.isNullOrEmpty()) return
        answerKeyList.clear()
        lifecycleScope.launch {
            run {
                answers.forEach { answer ->
                    answerKeyList.add(AnswerKeyBean().apply {
                        answer_str = answer
                        id = -1
                        isKeyEnable = true
                    })
                }
            }
            idiomKeyAdapter.setList(answerKeyList)
            // Posted so the tips run after the new key list has been handed to the view.
            mDatabind.recyclerView1.post {
                showAnswerTips()
            }
        }
    }

    /**
     * questionBean must be set first, because every later step reads it. A payload without
     * questions shows a toast and leaves the page.
     */
    private fun bindQuestion(data: QuestionIdiomBean?) {
        if (null == data?.questions) {
            ToastUtil.showLong("获取题目失败！")
            goBack()
            return
        } else {
            this.questionBean = data
            refreshQuestionUi()
            showIdiomView(data.questions)
            showKeyView(data.questions)
            updateLevelProgress()
            checkTxDialogIndex()
            // startCountDown returns at once if the timer already exists, so reloads keep a single
            // timer.
            startCountDown()
        }
    }

    /**
     * Clears the guide flag on every key off the main thread. setList then runs back on the main
     * thread once withContext returns.
     */
    private fun updateKeyAdapter() {
        if (answerKeyList.isEmpty()) return
        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                answerKeyList.forEach {
                    it.isShowGuide = false
                }
            }
            idiomKeyAdapter.setList(answerKeyList)
        }
    }

    /**
     * An empty gkList hides the level strip; a null gkList returns early and leaves the strip as
     * it was.
     */
    private fun updateGkList() {
        val gkList = questionBean?.cgInfo?.gkList ?: return
        if (gkList.isEmpty()) {
            mDatabind.recyclerView2.gone()
        } else {
            mDatabind.recyclerView2.visible()
            levelAdapter.setList(gkList)
        }
    }

    /**
     * Pushes questionBean into the bound texts, sign icon, checkpoint bar, level strip and
     * fast-pass badge. It runs on each load and after each user info refresh.
     */
    private fun refreshQuestionUi() {
        mViewModel.livesText().value = (questionBean?.live?.lives ?: 0).toString()
        // With zero lives, the chain of first-time guides starts: sign, then skip, then lottery.
        if ((questionBean?.live?.lives ?: 0) <= 0) {
            showPageGuide()
        }
        mDatabind.textView5.text = questionBean?.cgInfo?.adReward?.cgLookSkipDayNum.toString()
        questionBean?.cgInfo?.let {
            if (retainMode) {
                mDatabind.answerSignIv.gone()
            } else {
                // isSign(): -1 hides the icon, 0 shows the unsigned icon, and any other value
                // shows the signed icon. In retain mode the icon is hidden regardless.
                when (it.isSign()) {
                    -1 -> {
                        mDatabind.answerSignIv.gone()
                        mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_sign)
                    }

                    0 -> {
                        mDatabind.answerSignIv.visible()
                        mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_sign)
                    }

                    else -> {
                        mDatabind.answerSignIv.visible()
                        mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_signed)
                    }
                }
            }
            mViewModel.txDesText().value =
                getString(R.string.answer_tx_des, it.distanceGk, it.cashMoney)
            // Example: cgNum 7 and distanceGk 3 give max 10 and progress 7. A distanceGk of 0
            // finishes the checkpoint and closes the page.
            mDatabind.progressBar2.max = it.distanceGk + it.cgNum
            mDatabind.progressBar2.progress = it.cgNum
            if (it.distanceGk == 0) {
                finishCheckpoint()
            }
        }
        updateGkList()
        showFastPass()
    }

    // ticks once a second to drive all countdowns on the page
    private fun startCountDown() {
        // Only one timer exists; later calls return while it is set, and onDestroy cancels and
        // clears it.
        if (countDownTimer != null) return
        // A Long.MAX_VALUE length makes it tick every second for the page's life, so onFinish is
        // not reached in practice.
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (isPageInvalid()) return
                val questionBean = questionBean ?: return
                questionBean.cgInfo?.run {
                    // remainingTime counts down one per tick; at zero the checkpoint is finished
                    // and the page closes.
                    if (remainingTime > 0) {
                        mViewModel.countDownText().value = "倒计时:${CountDownFormatUtil.format(remainingTime)}"
                        remainingTime--
                    } else {
                        finishCheckpoint()
                    }
                    // While partTime is positive the page is in retain mode, and the part bar
                    // replaces the level bar. Example: partTimeMax 60 and partTime 45 show 45 of
                    // 60, then 44 on the next tick.
                    if (partTime > 0) {
                        retainMode = true
                        mViewModel.partTimeVisible().value = true
                        mViewModel.levelProgressVisible().value = false
                        mDatabind.partProgressView.max = partTimeMax
                        mDatabind.partProgressView.progress = partTime
                        partTime--
                    } else {
                        resetRetainMode()
                    }
                    adReward?.let {
                        // The skip button is disabled while cgLookSkipCd counts down with uses
                        // left. The else branch runs once after the cooldown ends, gated by
                        // adSkipAllowed, and enables the button only if uses remain.
                        if (it.cgLookSkipDayNum > 0 && it.cgLookSkipCd > 0) {
                            adSkipAllowed = true
                            mDatabind.textView1.isEnabled = false
                            mViewModel.skipCdText().value = TimeFormatUtil.format(it.cgLookSkipCd)
                            it.cgLookSkipCd--
                        } else if (adSkipAllowed) {
                            adSkipAllowed = false
                            mDatabind.textView1.isEnabled = it.cgLookSkipDayNum > 0
                            mViewModel.skipCdText().value = ""
                        }
                    }
                    // Same cooldown pattern for the lottery button, driven by cj_cd_time and
                    // cj_surplus_count and gated by cjAllowed.
                    if (cj_surplus_count > 0 && cj_cd_time > 0) {
                        cjAllowed = true
                        mDatabind.textView3.isEnabled = false
                        mViewModel.lotteryCdText().value = TimeFormatUtil.format(cj_cd_time)
                        cj_cd_time--
                    } else if (cjAllowed) {
                        cjAllowed = false
                        mDatabind.textView3.isEnabled = cj_surplus_count > 0
                        mViewModel.lotteryCdText().value = ""
                    }
                    // Remaining lottery text: a count from 1 to 19 shows the number, 20 or more
                    // shows a fixed slogan, and 0 or less shows used up.
                    if (cj_surplus_count > 0) {
                        if (cj_surplus_count < 20) {
                            mViewModel.lotteryCountText().value = "剩余${cj_surplus_count}次"
                        } else {
                            mViewModel.lotteryCountText().value = "能量拿不停"
                        }
                    } else {
                        mViewModel.lotteryCountText().value = "次数已用完"
                    }
                }
                val liveBean = questionBean.live ?: return
                val cgInfo = questionBean.cgInfo ?: return
                // next_live_time counts down while a life recovers. While sjjsb_time is positive
                // it drops by 2 per tick, twice the normal speed.
                if (liveBean.next_live_time > 0) {
                    accelerationEnabled = true
                    lifeRecovering = true
                    mDatabind.imageView2.isEnabled = true
                    if (mDatabind.lavTimeAcceleration.visibility == View.VISIBLE) {
                        mDatabind.lavTimeAcceleration.cancelAnimation()
                        mDatabind.lavTimeAcceleration.gone()
                    }
                    mViewModel.lifeRecoveringVisible().value = true
                    // On ticks where sjjsb_time is a multiple of 8, the accelerating label
                    // replaces the time. Example: sjjsb_time 16 shows the label, then
                    // next_live_time falls by 2 and sjjsb_time becomes 15.
                    if (cgInfo.sjjsb_time > 0) {
                        if (cgInfo.sjjsb_time % 8 == 0) {
                            mViewModel.nextLifeTimeText().value = "加速中"
                        } else {
                            mViewModel.nextLifeTimeText().value = TimeFormatUtil.format(liveBean.next_live_time)
                        }
                        liveBean.next_live_time -= 2
                        cgInfo.sjjsb_time--
                    } else {
                        mViewModel.nextLifeTimeText().value = TimeFormatUtil.format(liveBean.next_live_time)
                        liveBean.next_live_time--
                    }
                } else if (accelerationEnabled) {
                    if (cgInfo.sjjsb_time > 0) {
                        accelerationEnabled = true
                        if (!mDatabind.lavTimeAcceleration.isAnimating()) {
                            mDatabind.lavTimeAcceleration.playAnimation()
                            mDatabind.lavTimeAcceleration.visible()
                        }
                        cgInfo.sjjsb_time--
                        mDatabind.imageView2.isEnabled = true
                    } else {
                        if (mDatabind.lavTimeAcceleration.visibility == View.VISIBLE) {
                            mDatabind.lavTimeAcceleration.cancelAnimation()
                            mDatabind.lavTimeAcceleration.gone()
                        }
                        accelerationEnabled = false
                        // The life button stays enabled only if lives remain.
                        mDatabind.imageView2.isEnabled = liveBean.lives > 0
                    }
                    mViewModel.lifeRecoveringVisible().value = false
                    // Ends the recovery state; on the first pass after recovery,
                    // stopAccelerationAnim requests user info for the new life count.
                    stopAccelerationAnim()
                }
            }

            override fun onFinish() {
            }
        }.start()
    }

    /**
     * lifeRecovering allows one user info request per recovery period instead of one per tick.
     */
    private fun stopAccelerationAnim() {
        if (lifeRecovering) {
            lifeRecovering = false
            mViewModel.requestUserInfo()
        }
    }

    private fun showEmptyView() {
        mDatabind.dividerView.visibility = View.VISIBLE
    }

    /**
     * Shows the fast-pass badge while fastNum is positive, then the fast-pass guide 500 ms later.
     */
    private fun showFastPass() {
        val cgInfo = questionBean?.cgInfo ?: return
        if (cgInfo.fastNum <= 0) {
            mViewModel.fastPassVisible().value = false
        } else {
            // The show event is logged only when the badge goes from hidden (false) to shown. The
            // initial null value does not count as hidden.
            if (mViewModel.fastPassVisible().value == false) {
                StatsManager.getInstance().onEvent(activity, "1000answer_quicklypass_show")
            }
            mViewModel.fastPassVisible().value = true
            mViewModel.fastPassNumText().value = cgInfo.fastNum.toString()
            lifecycleScope.launch {
                delay(500)
                showFastPassGuide()
            }
        }
    }

    /**
     * First of three one-time guides chained forward: sign icon, skip button, lottery button. When
     * a guide was already shown or its conditions fail, it hands over to the next one.
     */
    private fun showPageGuide() {
        if (guideShowing) return
        if (isPageInvalid() || SpUtil.getBoolean("KEY_AL_PAGE_GUIDE_1", false)) {
            showSkipGuide()
            return
        }
        val cgInfo = questionBean?.cgInfo
        val isSign = cgInfo?.isSign() ?: -1
        // Runs only when isSign() is 0, the state that shows the unsigned icon. A missing cgInfo
        // counts as -1.
        if (isSign != 0) {
            showSkipGuide()
            return
        }

        guideShowing = true
        // The flag is saved before the overlay shows, so the guide is not repeated even if it is
        // left early.
        SpUtil.putBoolean("KEY_AL_PAGE_GUIDE_1", true)
        val query: GuideBuilder = GuideBuilder()
        query.setTargetView(mDatabind.answerSignIv)
        query.Ⴙ(180)
        query.ᔅ(DpUtil.dp2px(10).toInt())
        query.ᡡ(DpUtil.dp2px(9).toInt())
        query.Ꮇ(DpUtil.dp2px(9).toInt())
        query.ឪ(DpUtil.dp2px(5).toInt())
        query.ᕃ(DpUtil.dp2px(5).toInt())
        query.ॲ(true)
        // onDismiss clears guideShowing so a later guide can run.
        query.ଌ(object : GuideBuilder.u1014 {
            override fun onShown() {}
            override fun onDismiss() {
                guideShowing = false
            }

            override fun ࢥ() {}
            override fun Ⴙ() {}
        })
        query.ࢥ(SignGuideComponent()) // 设置高亮区域的形状
        //显示引导层
        query.န().show(activity)
    }

    /**
     * Runs only when skip uses are left and no cooldown is running; otherwise it falls through to
     * the lottery guide.
     */
    private fun showSkipGuide() {
        if (guideShowing) return
        if (isPageInvalid()) {
            showCjGuide()
            return
        }
        val skipNum = questionBean?.cgInfo?.adReward?.cgLookSkipDayNum ?: 0
        if (SpUtil.getBoolean("KEY_AL_PAGE_GUIDE_2", false) || skipNum <= 0) {
            showCjGuide()
            return
        }
        // A running skip cooldown also hands over to the lottery guide.
        if ((questionBean?.cgInfo?.adReward?.cgLookSkipCd ?: 0) > 0) {
            showCjGuide()
            return
        }
        guideShowing = true
        SpUtil.putBoolean("KEY_AL_PAGE_GUIDE_2", true)
        val query: GuideBuilder = GuideBuilder()
        query.setTargetView(mDatabind.textView1)
        query.Ⴙ(180)
        query.ᔅ(DpUtil.dp2px(10).toInt())
        query.ᡡ(DpUtil.dp2px(9).toInt())
        query.Ꮇ(DpUtil.dp2px(9).toInt())
        query.ឪ(DpUtil.dp2px(3).toInt())
        query.ᕃ(DpUtil.dp2px(3).toInt())
        query.ॲ(true)
        query.ଌ(object : GuideBuilder.u1014 {
            // The skip count text is hidden while the overlay covers the button, then shown again
            // on dismiss.
            override fun onShown() {
                mDatabind.textView5.visibility = View.INVISIBLE
            }

            override fun onDismiss() {
                guideShowing = false
                mDatabind.textView5.visibility = View.VISIBLE
            }

            override fun ࢥ() {}
            override fun Ⴙ() {}
        })
        query.ࢥ(SkipGuideComponent()) // 设置高亮区域的形状
        //显示引导层
        query.န().show(activity)
    }

    /**
     * Last guide in the chain. It needs lottery uses left and no cooldown, and it hides textView2
     * while shown.
     */
    private fun showCjGuide() {
        if (guideShowing) return
        if (isPageInvalid()) return
        if (SpUtil.getBoolean("KEY_AL_PAGE_GUIDE_3", false)) return
        val cjSurplusCount = questionBean?.cgInfo?.cj_surplus_count ?: 0
        if (cjSurplusCount <= 0) return
        val cdTime = questionBean?.cgInfo?.cj_cd_time ?: 0
        if (cdTime > 0) return
        guideShowing = true
        SpUtil.putBoolean("KEY_AL_PAGE_GUIDE_3", true)
        val query: GuideBuilder = GuideBuilder()
        query.setTargetView(mDatabind.textView3)
        query.Ⴙ(180)
        query.ᔅ(DpUtil.dp2px(10).toInt())
        query.ᡡ(DpUtil.dp2px(8).toInt())
        query.Ꮇ(DpUtil.dp2px(8).toInt())
        query.ឪ(DpUtil.dp2px(3).toInt())
        query.ᕃ(DpUtil.dp2px(3).toInt())
        query.ॲ(true)
        query.ଌ(object : GuideBuilder.u1014 {
            override fun onShown() {
                mDatabind.textView2.visibility = View.INVISIBLE
            }

            override fun onDismiss() {
                guideShowing = false
                mDatabind.textView2.visibility = View.VISIBLE
            }

            override fun ࢥ() {}
            override fun Ⴙ() {}
        })
        query.ࢥ(LotteryGuideComponent()) // 设置高亮区域的形状
        //显示引导层
        query.န().show(activity)
    }

    /**
     * One-time guide on the fast-pass button.
     */
    private fun showFastPassGuide() {
        if (guideShowing) return
        if (isPageInvalid()) return
        if (SpUtil.getBoolean(
                "KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE",
                false
            )
        ) return
        guideShowing = true
        SpUtil.putBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", true)
        val query: GuideBuilder = GuideBuilder()
        query.setTargetView(mDatabind.shapeTextView)
        query.Ⴙ(180)
        query.ᔅ(DpUtil.dp2px(15).toInt())
        query.ᡡ(DpUtil.dp2px(12).toInt())
        query.Ꮇ(DpUtil.dp2px(9).toInt())
        query.ឪ(DpUtil.dp2px(8).toInt())
        query.ᕃ(DpUtil.dp2px(8).toInt())
        query.ଌ(object : GuideBuilder.u1014 {
            override fun onShown() {
            }

            // Dismissing the guide clicks the button, so the first fast-pass guide leads straight
            // into a fast-pass attempt.
            override fun onDismiss() {
                mDatabind.shapeTextView.performClick()
                guideShowing = false
            }

            override fun ࢥ() {}
            override fun Ⴙ() {}
        })
        query.ࢥ(FastPassGuideComponent()) // 设置高亮区域的形状
        //显示引导层
        query.န().show(activity)
    }

    /**
     * Adds the share of finished idioms to the whole levels already done.
     */
    private fun updateIdiomProgress(levelStart: Int) {
        if (isPageInvalid() || idiomList.isNullOrEmpty()) return
        // Example: levelStart 3 with 2 of 4 idioms finished gives 3.5, shown as 350 on a bar whose
        // max is level_rate_end * 100.
        val percent = levelStart + idiomProgress / idiomList!!.size.toFloat()
        mDatabind.progressBar1.progress = (percent * 100).toInt()
    }

    /**
     * Builds the animation once and reuses it. One cycle scales 1.0 to 1.1 and back around the
     * view center, and it is repeated 3 more times at 200 ms each.
     */
    fun playScaleAnim(view: View) {
        if (null == scaleAnimation) {
            scaleAnimation = ScaleAnimation(
                1f, 1.1f,
                1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        }
        scaleAnimation?.apply {
            setInterpolator(CycleInterpolator(1f))
            repeatCount = 3
            duration = 200
            view.startAnimation(this)
        }
    }

    /**
     * Only cells with the given id become selected. Every cell gets isShowAnim set.
     */
    private fun selectGridById(id: Int) {
        gridList.forEach {
            it.isShowAnim = true
            if (it.id == id) {
                it.isSelect = true
                selectedGrid = it
            } else {
                it.isSelect = false
            }
        }
    }

    /**
     * Runs both checks in parallel off the main thread. When idiomList is set, checkTwo returns
     * true after refreshing the animations, so submission turns on checkOne. After 500 ms the
     * answer is sent with close 0.
     */
    private fun checkIdiomComplete() {
        lifecycleScope.launch(Dispatchers.Default) {
            idiomProgress = 0
            animPositions.clear()
            val two = async(Dispatchers.Default) {
                checkTwo()
            }
            val one = async(Dispatchers.Default) {
                checkOne()
            }
            // Both results are awaited before submitting, so animPositions and idiomProgress are
            // filled first.
            if (one.await() && two.await()) {
                delay(500)
                if (isPageInvalid()) return@launch
                showCgProgress = false
                requestAnswer(0)
            }
        }
    }

    // true once every blank on the board holds its right character
    private fun checkOne(): Boolean {
        return gridList.none { it.isSpace() && it.idiom != it.rightKey }
    }

    // collects finished idioms for the completion animation
    private suspend fun checkTwo(): Boolean {
        // Without an idiom list the check reports false and no animation runs.
        val list = idiomList ?: return false
        for (idiom in list) {
            val grids = idiom.grids ?: continue
            // An idiom counts as finished when none of its blanks differs from rightKey. An idiom
            // without blanks also counts.
            if (grids.none { it.isSpace() && it.idiom != it.rightKey }) {
                idiomProgress++
                grids.forEach { animPositions.add(it.id) }
            }
        }
        // UI work returns to the main thread. luckyPackAnimating is reset so this round's fly
        // animations can trigger the pack effect again.
        withContext(Dispatchers.Main) {
            luckyPackAnimating = false
            idiomAdapter.notifyDataSetChanged()
            playCompleteAnim()
        }
        return true
    }

    /**
     * Each flying cell calls this, but the flag lets it run once per round. After 750 ms it scales
     * the pack and plays a sound; 100 ms later it moves the level bar.
     */
    private fun showLuckyPackAnim() {
        if (luckyPackAnimating) return
        luckyPackAnimating = true
        lifecycleScope.launch {
            // levelStart is read before the delays, so a reload during them doesn't change the
            // base level.
            val levelStart = questionBean?.level_rate_start ?: 0
            delay(750)
            if (!isPageInvalid()) {
                playScaleAnim(mDatabind.luckyPackIv)
                SoundUtil.playReward()
            }
            delay(100)
            updateIdiomProgress(levelStart)
        }
    }

    /**
     * Toggles the hint image. When shown, it hides itself after 1.5 s unless the page is no longer
     * valid.
     */
    fun onLuckPacketClick() {
        val view = mDatabind.imageView6
        if (view.visibility == View.VISIBLE) {
            view.gone()
        } else {
            view.visible()
            lifecycleScope.launch {
                delay(1500)
                if (isPageInvalid()) return@launch
                view.gone()
            }
        }
    }

    fun onQuickPassClick() {
        val clearGridList = gridList.filter {
            it.isSpace() && it.idiom.isNullOrEmpty()
        }
        // A request needs at least one empty blank and no request already in flight.
        if (quickPassRunning || clearGridList.isEmpty()) return
        // Zero lives block the request outside retain mode. With no live data nothing is
        // requested, but the click is still logged.
        questionBean?.live?.let {
            if (it.lives <= 0 && !retainMode) {
                quickPassRunning = false
                ToastUtil.showShort("能量值不足!")
            } else {
                quickPassRunning = true
                mViewModel.requestFastPass()
            }
        }
        StatsManager.getInstance().onEvent(activity, "1000answer_quicklypass_click")
    }

    /**
     * Returns false once exitPage has run.
     */
    fun isFinishable(): Boolean = finishable

    private fun exitPage() {
        finishable = false
        activity?.finish()
    }

    /**
     * Remembers the reward and video switch, builds the dialog once, and shows it unless it is
     * already up.
     */
    private fun showLuckRedPack(rewardId: Int, videoSwitch: Int) {
        if (isPageInvalid()) return
        if (retainMode) {
            return
        }
        this.rewardId = rewardId
        this.videoSwitch = videoSwitch
        if (randomRedPackDialog == null) {
            randomRedPackDialog = RandomRedPackDialogFragment.newInstance()
            // The listener is attached only when the dialog is created. It therefore reads
            // rewardId and videoSwitch from the fields, not from this call's parameters.
            randomRedPackDialog?.setOnRedPackListener(object : RandomRedPackDialogFragment.OnRedPackListener {
                override fun onClose() {
                    this@AnswerQYFragment.rewardId = -1
                    refreshQuestion()
                    StatsManager.getInstance().onEvent(activity, "1000answer_closeredbag_click")
                    redPackCount += 1
                    if (!SwitchUtil.isOpen("cggczgbad")) {
                        return
                    }

                    // When the cggczgbad switch is open, the 2nd and 3rd closes in a row show an
                    // interstitial, and the 4th shows a full-screen ad and restarts the count.
                    // Opening a pack resets the count.
                    when (redPackCount) {
                        2, 3 -> {
                            showInterAd()
                        }

                        else -> if (redPackCount > 3) {
                            showFullScreenAd()
                            redPackCount = 0
                        }
                    }
                }

                override fun onOpen() {
                    redPackCount = 0
                    // With the video switch, the claim waits for the reward ad's RED_PACKET event
                    // in onContinueEvent; otherwise it is sent right away.
                    if (this@AnswerQYFragment.videoSwitch == 1) {
                        showRewardAd(AdRewardType.RED_PACKET)
                    } else {
                        submitPendingReward()
                    }
                    StatsManager.getInstance().onEvent(activity, "1000answer_openredbag_click")
                }
            })
        }
        val dialog = randomRedPackDialog
        if (null != dialog && !dialog.isShowing()) {
            dialog.showDialog(
                childFragmentManager,
                logTag,
                "闯关红包",
                videoSwitch == 1
            )
        }
    }

    /**
     * Leaves retain mode: the part bar is hidden, the level bar returns, and a withdrawal dialog
     * that came due meanwhile is shown. It is called on every tick once partTime is zero, but acts
     * only on the change.
     */
    private fun resetRetainMode() {
        if (retainMode) {
            retainMode = false
            mViewModel.partTimeVisible().value = false
            mViewModel.levelProgressVisible().value = true
            if (txTaskPending) {
                txTaskPending = false
                showTxTaskDialog()
            }
        }
    }

    /**
     * While DateUtil.isTodayShown(52) is false, showLevelDialog runs instead and calls back here.
     * Otherwise, if KEY_ANSWER_GUIDE_2 is unset and lives remain, the key for the selected blank
     * gets the guide flag.
     */
    fun showAnswerTips() {
        if (!DateUtil.isTodayShown(52)) {
            showLevelDialog()
            return
        }
        val show = SpUtil.getBoolean(
            "KEY_ANSWER_GUIDE_2",
            false
        )
        if (show || isPageInvalid()) return
        val canAnswer = (questionBean?.live?.lives ?: 0) > 0
        if (canAnswer) {
            lifecycleScope.launch(Dispatchers.Default) {
                if (answerKeyList.isEmpty()) return@launch
                var index = 0
                for (keyBean in answerKeyList) {
                    if (selectedGrid?.rightKey == keyBean.answer_str) {
                        keyBean.isShowGuide = true
                        guideShowing = true
                        break
                    }
                    index++
                }
                // A hinted key at index 0 or 1 is swapped into index 2. Example: a hint at 0 with
                // 6 keys swaps keys 0 and 2. If no key matches, index ends at the list size and
                // nothing moves.
                if ((index == 0 || index == 1) && answerKeyList.size > 2) {
                    Collections.swap(answerKeyList, index, 2)
                }
                withContext(Dispatchers.Main) {
                    idiomKeyAdapter.setList(answerKeyList)
                }
            }
        }
    }

    /**
     * Flies an image from each finished cell to the pack icon, 80 ms apart. It is skipped when the
     * level bar is hidden, as it is in retain mode.
     */
    private fun playCompleteAnim() {
        if (animPositions.isEmpty() || isPageInvalid() || mViewModel.levelProgressVisible().value == false) return
        lifecycleScope.launch {
            // Iterates over a copy, because a later completion check clears animPositions.
            for (position in CopyOnWriteArrayList<Int>(animPositions)) {
                try {
                    // The grid id doubles as the adapter position, which holds because gridList is
                    // indexed by id. Off-screen cells have no holder and are skipped.
                    val holder = mDatabind.recyclerView3.findViewHolderForAdapterPosition(position) as BaseViewHolder?
                    holder?.run {
                        val iv = getView<ImageView>(R.id.animIv)
                        //启动小元宝bezier动画
                        BezierAnimUtil.startAnim(
                            iv, mDatabind.luckyPackIv,
                            activity, mDatabind.flContainer, 1
                        )
                        showLuckyPackAnim()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                delay(80)
            }
        }
    }

    /**
     * Claims the red package for rewardId once. Resetting the field makes a repeated event or tap
     * send nothing.
     */
    private fun submitPendingReward() {
        if (rewardId != -1) {
            mViewModel.requestRedPackage(rewardId.toString())
            rewardId = -1
        }
    }

    /**
     * Decides what follows an answer. A finished checkpoint closes the page; otherwise at most one
     * dialog opens, withdrawal first, then the red pack. With neither, the next question loads;
     * the dialogs' callbacks reload later.
     */
    private fun handleAnswerResult(data: AnswerResultBean) {
        if (isPageInvalid()) return
        if (data.isFinishCg) {
            finishCheckpoint()
            return
        }
        var dialogShown = false
        // A withdrawal milestone (start equals end above zero) is shown once per question_num, or
        // deferred to txTaskPending in retain mode.
        if (data.withdraw_rate_start == data.withdraw_rate_end && data.withdraw_rate_end > 0) {
            if (!retainMode) {
                val showIndex = SpUtil.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0)
                if (showIndex != (questionBean?.questions?.question_num ?: 0)) {
                    SpUtil.putInt(
                        "KEY_ANSWER_TX_DIALOG_SHOW_INDEX",
                        questionBean?.questions?.question_num ?: 0
                    )
                    showTxTaskDialog()
                    dialogShown = true
                }
            } else {
                txTaskPending = true
            }
        }
        if (data.level_rate_start == data.level_rate_end && !data.isQuestion_red_record
            && data.level_rate_end > 0 && !retainMode
        ) {
            // If the withdrawal dialog already opened, the red pack waits in pendingLuckDialog and
            // is shown from that dialog's result.
            if (!dialogShown) {
                val questions = questionBean?.questions
                if (questions != null) {
                    val num = questions.question_num
                    if (SpUtil.getInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", 0) != num) {
                        SpUtil.putInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", num + 1)
                        showLuckRedPack(num, data.level_video_switch)
                        dialogShown = true
                    }
                }
            } else {
                pendingLuckDialog = true
            }
        }
        // Without a dialog nothing else triggers a reload, so the next question is requested here.
        if (!dialogShown) {
            refreshQuestion()
        }
    }

    /**
     * Throttled to one attempt per second, with the dialog built once. Outside retain mode only.
     */
    private fun showTxTaskDialog() {
        if (isPageInvalid()) return
        if (retainMode) return
        if (ClickUtil.canClick("showWithdrawPack", 1000)) {
            if (txTaskDialog == null) {
                txTaskDialog = TxTaskDialogFragment.newInstance()
            }
            txTaskDialog?.run {
                setOnResultListener {
                    // A result of 0 does nothing. Any other result shows a waiting red pack, or
                    // else reloads the question.
                    if (it == 0) return@setOnResultListener
                    if (pendingLuckDialog) {
                        showLuckRedPack(
                            questionBean?.questions?.question_num ?: 0,
                            questionBean?.level_video_switch ?: 0
                        )
                        pendingLuckDialog = false
                    } else {
                        refreshQuestion()
                    }
                }
                if (!isShowing()) {
                    showDialog(this@AnswerQYFragment.childFragmentManager, "TxTaskDialog", true)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so reward events arrive for the whole
        // fragment lifetime, including while paused.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        SoundUtil.resume()
        StatsManager.getInstance().onPageStart(null, "cganswerpage_view")
    }

    override fun onPause() {
        super.onPause()
        StatsManager.getInstance().onPageEnd(null, "cganswerpage_view")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops ticks from touching the binding after destroy.
        countDownTimer?.cancel()
        countDownTimer = null
        EventBus.getDefault().unregister(this)
        SoundUtil.release()
    }

    //使用EventBus处理事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        if (isPageInvalid()) return
        // Only type 5000 is handled, the same value showRewardAd passes to RewardAdRequest. code()
        // picks the follow-up.
        if (event != null && event.type == 5000) {
            when (event.code()) {
                AdRewardType.ADD_LIFE -> {
                    mViewModel.requestAddLife()
                }

                AdRewardType.RED_PACKET -> {
                    submitPendingReward()
                }

                AdRewardType.SKIP_LEVEL -> {
                    // A skip submits with close 1 and turns on the checkpoint progress toast for
                    // its result.
                    showCgProgress = true
                    requestAnswer(1)
                }
            }
        }
    }

    private fun showInterAd() {
        // Returns quietly when detached, before requireActivity could throw.
        activity ?: return
        InterFullSinglePresenter.getInstance(requireActivity())
            .show(1004, requireActivity())
    }

    private fun showFullScreenAd() {
        activity ?: return
        FullScreenPresenter.getInstance(requireActivity())
            .show(1015, null, requireActivity())
    }

    /**
     * Unlike the other ad helpers, it calls requireActivity without checking, so it must run while
     * attached. The code given is the AdRewardType value that onContinueEvent switches on.
     */
    private fun showRewardAd(code: Int) {
        val presenter = BestInterFullRewardAdPresenter.getInstance(requireActivity())
        val request = RewardAdRequest(requireActivity(), 5000).apply {
            setRewardInfo(code, "", "")
            setListener(null)
        }
        presenter.show(
            requireActivity(),
            request.buildConfig(),
            RewardAdListener(request)
        )
    }

    /**
     * In retain mode, the retain dialog asks first. Otherwise the server decides through
     * answerBackResult whether a back dialog shows. After exitPage, back just finishes.
     */
    fun onBackClick() {
        if (finishable) {
            if (retainMode) {
                showPdRetainDialog()
            } else {
                mViewModel.requestAnswerBack()
            }
        } else {
            exitPage()
        }
    }

    /**
     * Back presses and outside taps can't dismiss this dialog. Confirming clears retain mode and
     * exits; the other action is empty and leaves the page as it is.
     */
    private fun showPdRetainDialog() {
        if (!ActivityUtil.isAlive(activity)) return
        val builder = XPopup.Builder(activity)
        builder.dismissOnBackPressed(false)
        builder.dismissOnTouchOutside(false)
        val dialog = AnswerLotteryPdRetainDialog(requireActivity(),
            1,
            {
                retainMode = false
                exitPage()
            },
            {
            })
        builder.asCustom(dialog)
        dialog.show()
    }

    private fun showCashPacketIfAllowed(data: RedPackageBean) {
        if (isPageInvalid()) return
        showCashPacketDialog(data)
    }

    /**
     * Saves today's date first. It then shows the first level with a withdrawal message, tagged
     * with the gkNum of the first level whose gkStatus is 2.
     */
    private fun showLevelDialog() {
        val current = DateUtil.getCurrentDate()
        SpUtil.putString("KEY_SHOW_ANSWER_LEVEL", current)
        val cgInfo = questionBean?.cgInfo ?: return
        val gkList = cgInfo.gkList ?: return
        val data = gkList.filter {
            !it.withdraMsg.isNullOrEmpty()
        }
        val level = gkList.filter {
            it.gkStatus == 2
        }
        // With no such levels it goes straight back to showAnswerTips, as closing the dialog does.
        // A missing cgInfo or gkList returns without calling back.
        if (data.isEmpty() || level.isEmpty()) {
            showAnswerTips()
            return
        }
        data[0].currentGk = level[0].gkNum
        activity ?: return
        val builder = popupBuilder()
        builder.maxWidth(ScreenUtil.getScreenWidth(activity))
        val dialog = AnswerTxLevelDialog(requireActivity(),
            data[0]) {
            showAnswerTips()
        }
        builder.asCustom(dialog)
        dialog.show()
    }

    private fun showCashPacketDialog(data: RedPackageBean) {
        activity ?: return
        val builder = popupBuilder()
        builder.maxWidth(ScreenUtil.getScreenWidth(context) - DpUtil.dp2pxInt(40))
        val dialog = AnswerCashPacketDialog(requireActivity(),
            data) {
            refreshQuestion()
        }
        builder.asCustom(dialog)
        dialog.show()
    }

    /**
     * Reuses one sign dialog and refreshes its data on each show. Type "0" from the dialog
     * continues the guide chain at the skip guide when no lives remain; any other type sends a
     * sign-in with the chosen days.
     */
    private fun showSignDialog(gold: List<AnswerSignInBean.Result.Daily_gold>?) {
        activity ?: return
        if (null == signInDialog) {
            signInDialog = AnswerQYSignInDialog(requireActivity()) { type, days ->
                if ("0" == type) {
                    if ((questionBean?.live?.lives ?: 0) <= 0) {
                        showSkipGuide()
                    }
                } else {
                    mViewModel.signIn(type, days)
                    StatsManager.getInstance().onEvent(activity, "signpopup_getting_click")
                }
            }
        }
        signInDialog?.setData(gold)
        val builder = popupBuilder()
        builder.maxWidth(ScreenUtil.getScreenWidth(context) - DpUtil.dp2pxInt(40))
        val dialog = signInDialog
        builder.asCustom(dialog)
        dialog!!.show()
    }

    /**
     * Any exception from the activity's back handling is printed and swallowed.
     */
    fun goBack() {
        try {
            activity?.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only fetches sign info; the dialog opens in signInInfoResult when sign-in isn't finished.
     */
    fun onSignClick() {
        if (!ClickUtil.canClick(
                "showSignDialog",
                1000
            )
        ) return
        mViewModel.requestSignInInfo()
        StatsManager.getInstance().onEvent(activity, "1000answer_signbutton_click")
    }

    /**
     * Opens the lottery page inside a host activity. Its return reloads the question through
     * lotteryLauncher.
     */
    fun onLotteryClick() {
        val cjSurplusCount = questionBean?.cgInfo?.cj_surplus_count ?: 0
        if (cjSurplusCount <= 0) {
            ToastUtil.showShort("今日抽奖次数已用完")
            return
        }
        lotteryLauncher?.launch(
            BaseReplaceFragmentActivity.newIntent(AnswerLotteryFragment(), activity)
        )
        StatsManager.getInstance().onEvent(activity, "1000answer_lotterybutton_click")
    }

    /**
     * Checks the cooldown, then daily uses, then a 5 s throttle, before playing the skip reward
     * ad.
     */
    fun onAdClick() {
        if ((questionBean?.cgInfo?.adReward?.cgLookSkipCd ?: 0) > 0) {
            ToastUtil.showShort("冷却中，请稍候")
            return
        }
        if ((questionBean?.cgInfo?.adReward?.cgLookSkipDayNum ?: 0) <= 0) {
            ToastUtil.showShort("今日机会已用完")
            return
        }
        if (ClickUtil.canClick(
                "clickAdPass",
                5000
            )
        ) {
            showRewardAd(AdRewardType.SKIP_LEVEL)
            StatsManager.getInstance().onEvent(activity, "1000answer_adbutton_click")
        }
    }

    fun onHowAnswerClick() {
        if (ClickUtil.canClick(
                "clickHowAnswer",
                1000
            )
        ) {
            if (idiomGuideDialog == null) {
                idiomGuideDialog = IdiomGuideDialogFragment.newInstance()
            }
            idiomGuideDialog?.show(childFragmentManager, logTag)
        }
    }

    fun onLoadAgainClick() {
        if (ClickUtil.canClick(
                "clickLoadAgain",
                1000
            )
        ) {
            refreshQuestion()
        }
    }

    fun onAgainClick() {
        if (ClickUtil.canClick(
                "clickAgainAnswer",
                1000
            )
        ) {
            refreshQuestion()
        }
    }

    /**
     * Single entry point for reloads; the result comes back through questionResult into
     * bindQuestion.
     */
    private fun refreshQuestion() {
        mViewModel.requestQuestion()
    }

    /**
     * Sets the app-wide finishCgEvent before closing the activity.
     */
    private fun finishCheckpoint() {
        appViewModel.finishCgEvent().value = true
        exitPage()
    }

    /**
     * close is 0 for a solved board and 1 for a skip. The same question_num isn't sent twice in a
     * row until a failure resets the guard.
     */
    private fun requestAnswer(close: Int) {
        val questions = questionBean?.questions ?: return
        if (lastAnswerQuestionNum == questions.question_num) return
        lastAnswerQuestionNum = questions.question_num
        mViewModel.submitAnswer(questions.id.toString(), questions.question_num.toString(), close.toString())
    }

    private fun requestTxByDate(data: String) {
        mViewModel.requestTxTask(data)
    }

    /**
     * Inflates a custom toast layout without a parent, which is why the inflate lint check is
     * suppressed.
     */
    @SuppressLint("InflateParams")
    private fun showToastTips(text: String) {
        val view = LayoutInflater.from(activity).inflate(R.layout.view_toast_tips, null)
        view.findViewById<TextView>(R.id.textView)!!.text = text
        ToastUtil.showCustomView(activity, view)
    }

    /**
     * Each action string from the dialog maps to a page action: finish exits, ksp plays the skip
     * ad, qcj opens the lottery, qqd starts sign-in, and txw requests the withdrawal task for
     * tip_obj.date.
     */
    private fun showAnswerBackDialog(data: AnswerBackBean.Outres) {
        activity ?: return
        val builder = popupBuilder()
        builder.maxWidth(ScreenUtil.getScreenWidth(context) - DpUtil.dp2pxInt(40))
        val dialog = AnswerBackDialog(requireActivity(),
            data) {
            when (it) {
                "finish" -> exitPage()
                "ksp" -> onAdClick()
                "qcj" -> onLotteryClick()
                "qqd" -> onSignClick()
                "txw" -> requestTxByDate(data.tip_obj.date)
            }
        }
        builder.asCustom(dialog)
        dialog.show()
    }
}
