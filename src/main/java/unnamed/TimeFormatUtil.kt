/*
 * Gives a seconds count one mm:ss entry point; an Int is widened to Long and formatted the same
 * way.
 */
package unnamed

import com.garrilix.common.utils.TimeFormatUtils

/** Seconds as mm:ss: [TimeFormatUtils.formatLiveTime]. */
object TimeFormatUtil {
    @JvmStatic
    fun format(seconds: Long): String = TimeFormatUtils.formatLiveTime(seconds)

    @JvmStatic
    fun format(seconds: Int): String = format(seconds.toLong())
}
