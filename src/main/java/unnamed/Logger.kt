/*
 * Writes log lines through android.util.Log at debug, info or error level; debug and log forward
 * to d, and info to i. A null msg is logged as the text "null".
 */
package unnamed

import android.util.Log

/** Log lines under a tag, at the level each name says. */
object Logger {

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Log.i(tag, msg.toString())
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg.toString())
    }

    @JvmStatic
    fun debug(tag: String?, msg: String?) = d(tag, msg)

    @JvmStatic
    fun info(tag: String?, msg: String?) = i(tag, msg)

    @JvmStatic
    fun log(tag: String?, msg: String?) = d(tag, msg)
}
