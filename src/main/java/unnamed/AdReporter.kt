package unnamed

/**
 * Reports an ad event (show "1", click "2", watched "3") with its slot, network, place, eCPM and module. The ad-report
 * server is not part of this build: each report is counted as the statistics event `ad_report_<event>` and logged.
 */
class AdReporter {
    fun report(aid: String, platform: String, position: String, event: String, ecpm: String?, module: String, requestId: String?) {
        CountEventTracker.getInstance().trackEvent(null, "ad_report_$event", "$position $module $platform $aid $ecpm $requestId")
    }
}
