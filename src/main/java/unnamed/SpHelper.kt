/*
 * Reads and writes typed values in the app context's private SharedPreferences file
 * "app_settings". Every write goes through put, which picks the editor method from the value's
 * runtime type and saves it with apply. The many put and set names differ only in parameter type.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.garrilix.common.app.AppHolder

/** The app's key-value settings, in one SharedPreferences file. */
object SpHelper {

    /**
     * A getter, so the preferences are looked up on every access instead of being held in a field.
     */
    private val prefs: SharedPreferences
        get() = AppHolder.context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    @JvmStatic
    fun get(key: String): String = getString(key)

    /**
     * getString is nullable as seen from Kotlin, so ?: def keeps the result non-null.
     */
    @JvmStatic
    @JvmOverloads
    fun getString(key: String, def: String = ""): String = prefs.getString(key, def) ?: def

    /**
     * Reading a key stored under another type throws ClassCastException; for example, a Double
     * saved through put must be read with getFloat, not getInt.
     */
    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, def: Int = 0): Int = prefs.getInt(key, def)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, def: Boolean = false): Boolean = prefs.getBoolean(key, def)

    @JvmStatic
    @JvmOverloads
    fun getFloat(key: String, def: Float = 0f): Float = prefs.getFloat(key, def)

    /** Stores a String, Int, Long, Boolean or Float as such, a Double as a Float, anything else as its text. */
    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        // A String falls to the else branch and is stored as itself. A Double 2.5 becomes Float
        // 2.5f, and null reaches putString(key, null), which removes the key.
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Double -> editor.putFloat(key, value.toFloat())
            else -> editor.putString(key, value?.toString())
        }
        // apply updates memory at once and writes to disk in the background, so a get right after
        // sees the new value.
        editor.apply()
    }

    @JvmStatic
    fun putString(key: String, value: String?) = put(key, value)

    @JvmStatic
    fun putInt(key: String, value: Int) = put(key, value)

    @JvmStatic
    fun setInt(key: String, value: Int) = put(key, value)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = put(key, value)

    @JvmStatic
    fun setBoolean(key: String, value: Boolean) = put(key, value)

    @JvmStatic
    fun putPermanent(key: String, value: Boolean) = put(key, value)

    @JvmStatic
    fun putLong(key: String, value: Long) = put(key, value)

    @JvmStatic
    fun putDouble(key: String, value: Double) = put(key, value)

    @JvmStatic
    fun setFloat(key: String, value: Float) = put(key, value)

    @JvmStatic
    fun putValue(key: String, value: Any?) = put(key, value)
}
