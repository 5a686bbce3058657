/*
 * Null-safe liveness checks for an activity, offered under several names that all give the same
 * answer.
 */
package unnamed

import android.app.Activity

/** An activity is alive while it is neither finishing nor destroyed. */
object ActivityStateChecker {

    /**
     * This lets Java callers reach the check without going through INSTANCE.
     */
    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun isAlive(activity: Activity?): Boolean = isActivityAlive(activity)

    @JvmStatic
    fun isActive(activity: Activity?): Boolean = isActivityAlive(activity)
}

object ActivityUtil {
    @JvmStatic
    fun isAlive(activity: Activity?): Boolean = ActivityStateChecker.isActivityAlive(activity)
}
