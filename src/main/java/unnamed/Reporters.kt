package unnamed

/**
 * The red-envelope pages' click, event and page reports. The reporting server is not part of this
 * build: each report is counted as a statistics event (as [AdReporter] does) and its result is
 * handed to the callback; a report without a name fails.
 */
class ClickReporter(private val callback: AuthCallback<Any>) {
    fun report(appKey: String?, ele_name: String?, ele_type: String?, page_name: String?, block_name: String?, ext: String?) {
        if (ele_name.isNullOrEmpty()) return callback.onFail("click", 400)
        val event = "click_$ele_name"
        CountEventTracker.getInstance().trackEvent(null, event, "$appKey $ele_type $page_name $block_name $ext")
        callback.onSuccess(event, 200)
    }
}

class EventReporter(private val callback: AuthCallback<Any>) {
    fun report(appKey: String?, event_code: String?, ext: String?) {
        if (event_code.isNullOrEmpty()) return callback.onFail("event", 400)
        CountEventTracker.getInstance().trackEvent(null, event_code, "$appKey $ext")
        callback.onSuccess(event_code, 200)
    }
}

/** A page is shown from its report until the next report or [release]. */
class PageReporter(private val callback: AuthCallback<Any>) {
    private var page: String? = null

    fun report(pageName: String?, pageParam: String?) {
        if (pageName.isNullOrEmpty()) return callback.onFail("page", 400)
        release()
        page = pageName
        CountEventTracker.getInstance().trackEvent(null, pageName, "start $pageParam")
        callback.onSuccess(pageName, 200)
    }

    fun release() {
        page?.let { CountEventTracker.getInstance().onPageEnd(null, it) }
        page = null
    }
}
