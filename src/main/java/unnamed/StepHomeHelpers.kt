package unnamed

import android.os.Handler
import android.os.Looper
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.walk.home.model.EventModel
import com.garrilix.walk.home.model.post
import com.garrilix.walk.home.presenter.HomePresenter2

/** Signs the user in by a login type and its code; the result goes to the presenter under eventType. */
class LoginModel(callback: ResultCallback<Any>) : EventModel(callback, 2013) {
    fun login(userId: String, type: String?, code: String?) = request("login", mapOf("user_id" to userId, "type" to (type ?: ""), "code" to (code ?: "")))
}

/** Asks whether the user is a target of the 1-yuan withdrawal, keeps it in the config and tells the presenter. */
class TimerHelper(private val presenter: HomePresenter2) {
    fun start() = post("rta", emptyMap(), {
        val bean = ResultHandler.convert<RtaIsTargetBean>(it, RtaIsTargetBean::class.java)
        AdConfigManager.config.setIs_rta_target(bean?.is_target == true)
        presenter.onRtaResult(bean)
    }, { presenter.onStepError(it ?: "") })
}

/** Tells its listener when a countdown of the given length has run out. */
class CountDownHelper<T>(private val listener: CountdownListener) {
    private val handler = Handler(Looper.getMainLooper())

    fun start(millis: Long, triggerId: Int) {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ listener.onCountdown(millis, triggerId) }, millis)
    }
}
