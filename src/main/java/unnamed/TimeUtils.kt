package unnamed

import com.garrilix.common.utils.TimeFormatUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Countdown texts. */
object TimeUtils {

    /** Seconds as HH:mm:ss: [TimeFormatUtils.formatDuration]. */
    @JvmStatic
    fun formatSeconds(seconds: Long): String = TimeFormatUtils.formatDuration(seconds)

    /** A span of milliseconds in a date pattern such as "mm:ss" (read as UTC, so no zone offset is added). */
    @JvmStatic
    fun formatMillis(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))
}
