package unnamed

/** The YiDun one-click phone check under the name the daily sign-in uses (it asks for the token as requestToken). */
typealias YiDunLoginHelper = com.common.withdraw.util.YiDunAuthUtil
