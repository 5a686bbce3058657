package unnamed

import android.content.Context

/**
 * The app's statistics: every event is counted (per event name) and logged with its tag. Callers use several names
 * for the one call (trackEvent, track, onEvent, report, reportEvent ...); all take a Context first.
 */
class CountEventTracker private constructor() {

    private val counts = HashMap<String, Int>()

    /** How often [event] was tracked in this process. */
    fun count(event: String): Int = synchronized(counts) { counts[event] ?: 0 }

    @JvmOverloads
    fun trackEvent(context: Context?, event: String, tag: String = "") {
        synchronized(counts) { counts[event] = (counts[event] ?: 0) + 1 }
        Logger.d("CountEventTracker", "$event $tag")
    }

    @JvmOverloads
    fun track(context: Context?, event: String, tag: String = "") = trackEvent(context, event, tag)

    @JvmOverloads
    fun onEvent(context: Context?, event: String, tag: String = "") = trackEvent(context, event, tag)

    @JvmOverloads
    fun report(context: Context?, event: String, tag: String = "") = trackEvent(context, event, tag)

    @JvmOverloads
    fun reportEvent(context: Context?, event: String, tag: String = "") = trackEvent(context, event, tag)

    fun reportEventWithParam(context: Context?, event: String, param: String) = trackEvent(context, event, param)

    fun onSdkEvent(context: Context?, event: String) = trackEvent(context, event)

    fun onPageStart(context: Context?, page: String) = trackEvent(context, page, "start")

    fun onPageEnd(context: Context?, page: String) = trackEvent(context, page, "end")

    companion object {
        private val tracker = CountEventTracker()

        @JvmStatic
        fun getInstance(): CountEventTracker = tracker

        @JvmStatic
        fun instance(): CountEventTracker = tracker

        /** An event with a count (a retry number ...) beside its tag. */
        @JvmStatic
        fun trackEventWithCount(context: Context?, event: String, tag: String, count: String) =
            tracker.trackEvent(context, event, "$tag $count")
    }
}
