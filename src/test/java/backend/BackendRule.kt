package backend

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.zzxy.httplibrary.NetworkClient
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import retrofit2.Retrofit
import unnamed.AdConfigManager
import unnamed.ApiRequester
import unnamed.AppConfigBean
import unnamed.UserManager
import java.time.Duration

/** Starts the backend stand-in and points the base URL setting at it; stops it after. */
class BackendRule : ExternalResource() {
    lateinit var server: BackendServer
    private val opened = ArrayList<ActivityController<*>>()

    override fun before() {
        // A fresh default EventBus: the pages that earlier tests left open stay on the old one.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // The app's configuration as before the start loads it: the one bean outlives a test.
        AppConfigBean::class.java.declaredFields.forEach { it.isAccessible = true; it.set(AdConfigManager.appConfig, it.get(AppConfigBean())) }
        server = BackendServer.start()
        System.setProperty(NetworkClient.BASE_URL, server.url())
    }

    override fun after() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        server.stop()
        System.clearProperty(NetworkClient.BASE_URL)
    }

    /** The reply of a request made through ApiRequester, read as a map. */
    fun reply(request: (ApiRequester.ResultCallback<Any?>) -> Unit): Map<*, *> {
        var reply: Map<*, *>? = null
        request(object : ApiRequester.ResultCallback<Any?> {
            override fun onSuccess(result: Any?, code: Int, msg: String?) {
                reply = result as Map<*, *>
            }

            override fun onFailed(onServer: Boolean, code: Int, msg: String?) {}
        })
        await { reply != null }
        return reply!!
    }

    /** The current user's opened red envelope is full (100 yuan). */
    fun fillRedEnvelope() = server.redRain.fillEnvelope(UserManager.getInstance().userId)

    /** The current user's idiom challenge is passed (ten levels take many lives). */
    fun passChallenge() = server.passChallenge(UserManager.getInstance().userId)

    /** Runs the main looper until [done] holds (replies are delivered on the main thread). */
    fun await(done: () -> Boolean) = idleUntil(done)

    /** Runs the main looper until no request is in flight and each reply has been delivered. */
    fun settle() {
        val retrofit = NetworkClient::class.java.getDeclaredField("retrofit").apply { isAccessible = true }.get(NetworkClient.getInstance()) as Retrofit
        val dispatcher = (retrofit.callFactory() as OkHttpClient).dispatcher()
        await { dispatcher.runningCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the looper's clock on, 20 ms a step, until [done] holds. */
    fun until(done: () -> Boolean) = await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }

    /** Builds and shows an activity; it is destroyed after the test, the last opened first. */
    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup()
}

/** Runs the main looper until [done] holds, for at most 10 s (work done off the main thread posts its results there). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "not done in 10 s" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
