package backend

import android.os.Looper
import com.zzxy.httplibrary.NetworkClient
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Starts the backend stand-in and points the base URL setting at it; stops it after. */
class BackendRule : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        server = BackendServer.start()
        System.setProperty(NetworkClient.BASE_URL, server.url())
    }

    override fun after() {
        server.stop()
        System.clearProperty(NetworkClient.BASE_URL)
    }

    /** Runs the main looper until [done] holds (replies are delivered on the main thread). */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "no reply in 10 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
