package unnamed

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.WithdrawResult

// The walk home and "me" pages talk to their host (HomeActivity) and their list rows through these.

/** What the home step page asks of its host. */
interface HomeView {
    fun onToolImageClick()
    fun onPageShown()
    fun onHeaderTaskClick(bean: MainHeaderTaskBean?)
    fun onFloatingWidgetClick()
    fun showRewardDialog(gold: Int, isSign: Boolean)
    fun updateGold(gold: String?)
    fun showRedEnvelope()
}

/** The host of HomePresenter. */
interface HomeViewCallback : HomeView

/** Taps in the home list rows. */
interface HomeInteractionListener {
    fun onPageShown()
    fun onSignTask(task: HomeSignTask?)
    fun onHeaderTaskClick(bean: MainHeaderTaskBean?)
}

/** Data results for the home page. */
interface HomeDataListener {
    fun onGoldReceived(bean: GoldBean?, error: String?)
    fun onError(error: String?)
}

/** The page host that the record and ad models report to. */
interface HomeViewpagerListener

fun interface CountdownListener {
    fun onCountdown(millis: Long, triggerId: Int)
}

/** Taps in the "me" page header. */
interface HomeMeCallback {
    fun onSettingsClick()
}

/** The host of MePresenter. */
interface MeViewCallback : HomeMeCallback

fun interface RewardHelper {
    fun release()
}

/** Gold paid by a request, or its error. */
interface GoldCallback {
    fun onGoldReceived(bean: GoldBean?, msg: String?)
    fun onGoldError(msg: String?)
}

/** The new home page's callbacks to its host fragment. */
interface HomeStepListener {
    fun onThousandsFloatClick()
    fun onFloatingWidgetClick()
    fun onToolImageTap()
    fun onGold(gold: String)
    fun onReward(gold: Int, isSign: Boolean)
    fun onRequestDone()
    fun onWithdrawInfo(info: HomeWithdrawMoneyInfo)
    fun onListenerDone()
    fun onTaskClick(bean: MainHeaderTaskBean?)
}

/** The header card's taps that its owner handles; the new home presenter takes the updated task rows. */
interface TaskCallback {
    fun onTaskUpdated(item: HomeTask.DataBean.ListBean?) {}
    fun onTaskClick(bean: MainHeaderTaskBean?) {}
    fun onSignTask(task: HomeSignTask?) {}
    fun onHelpClick() {}
}

interface HomeStepCallback : TaskCallback {
    fun onError(msg: String)
    fun onGoldResult(bean: GoldBean, msg: String)
}

interface HomeStepDataListener {
    fun onRequestDone()
}

interface ErrorCallback {
    fun showToastError(errMsg: String)
}

/** A withdrawal's outcome and the 1-yuan target check's. */
interface WithdrawCallback {
    fun onWithdrawResult(result: WithdrawResult?)
    fun onRequestFailed(errMsg: String)
    fun onStepError(errMsg: String)
    fun onRtaResult(bean: RtaIsTargetBean?)
}

interface GoldRewardListener {
    fun onGoldRewardSuccess(goldBean: GoldBean, msg: String)
    fun onRequestError(errMsg: String)
}
