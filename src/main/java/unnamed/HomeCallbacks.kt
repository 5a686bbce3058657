package unnamed

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.MainHeaderTaskBean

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
