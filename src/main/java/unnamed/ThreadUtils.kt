package unnamed

import android.net.Uri
import android.os.Handler
import android.os.Looper
import okhttp3.Response
import java.util.concurrent.Executors

/** Work on the main thread, now or after a delay, and on a background thread. */
object ThreadUtils {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val worker = Executors.newCachedThreadPool()

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(task, delayMillis)
    }

    /** Runs at once when called on the main thread, else posts to it. */
    @JvmStatic
    fun runOnMain(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }

    @JvmStatic
    fun runOnUiThread(task: Runnable) = runOnMain(task)

    @JvmStatic
    fun execute(task: Runnable) {
        worker.execute(task)
    }

    /** The name from Content-Disposition, else the last segment of the url's path, else a time stamp. */
    @JvmStatic
    fun getFileNameFromResponse(response: Response, url: String?): String {
        val disposition = response.header("Content-Disposition")
        val named = disposition?.let { Regex("filename=\"?([^\";]+)\"?").find(it)?.groupValues?.get(1) }
        if (!named.isNullOrEmpty()) return named
        val segment = url?.let { Uri.parse(it).lastPathSegment }
        return if (!segment.isNullOrEmpty()) segment else "download_" + System.currentTimeMillis()
    }
}

/** A task for the main thread. */
abstract class SafeRunnable : Runnable

/** A task for ThreadUtils.execute. */
abstract class ThreadTask : Runnable

/** A task to run after a delay. */
interface DelayedTask : Runnable

/** Other names for [ThreadUtils.postDelayed]. */
object ThreadHelper {
    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) = ThreadUtils.postDelayed(task, delayMillis)
}

object UiDelayer {
    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) = ThreadUtils.postDelayed(task, delayMillis)
}

object TaskScheduler {
    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) = ThreadUtils.postDelayed(task, delayMillis)
}

object TaskUtils {
    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) = ThreadUtils.postDelayed(task, delayMillis)
}

object DelayHelper {
    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) = ThreadUtils.postDelayed(task, delayMillis)
}

object UiHandler {
    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) = ThreadUtils.postDelayed(task, delayMillis)
}

object UiExecutor {
    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) = ThreadUtils.postDelayed(task, delayMillis)
}

/** A task for the main thread. */
abstract class UiTask : Runnable

/** A task to run after a delay. */
interface DelayTask : Runnable
