/*
 * Both overloads end in the same Long formatter and can be called statically from Java.
 */
package unnamed

import com.garrilix.common.utils.TimeFormatUtils

/** Seconds as HH:mm:ss: [TimeFormatUtils.formatDuration]. */
object CountDownFormatUtil {
    @JvmStatic
    fun format(seconds: Long): String = TimeFormatUtils.formatDuration(seconds)

    /**
     * Int counts are widened to Long first.
     */
    @JvmStatic
    fun format(seconds: Int): String = format(seconds.toLong())
}
