package unnamed

/** The YiDun one-click phone check under the name the random withdrawal uses. */
typealias YiDunAuthManager = com.common.withdraw.util.YiDunAuthUtil
