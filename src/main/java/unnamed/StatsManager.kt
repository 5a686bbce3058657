package unnamed

/** Another name for [CountEventTracker]. */
typealias StatsManager = CountEventTracker
