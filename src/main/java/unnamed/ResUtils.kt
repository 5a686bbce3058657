package unnamed

import com.garrilix.common.app.AppHolder

/** Strings of the app's resources. */
class ResUtils {
    companion object {
        @JvmStatic
        fun getString(resId: Int): String = AppHolder.context.getString(resId)
    }
}
