/*
 * Forwards to SpHelper with the reader's default always given. Every put goes through
 * SpHelper.put, so values land in the same preferences file.
 */
package unnamed

/** Another name for [SpHelper]. */
object SpUtil {
    @JvmStatic
    fun getInt(key: String, def: Int): Int = SpHelper.getInt(key, def)

    @JvmStatic
    fun getBoolean(key: String, def: Boolean): Boolean = SpHelper.getBoolean(key, def)

    @JvmStatic
    fun putInt(key: String, value: Int) = SpHelper.put(key, value)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = SpHelper.put(key, value)

    @JvmStatic
    fun putString(key: String, value: String?) = SpHelper.put(key, value)
}
