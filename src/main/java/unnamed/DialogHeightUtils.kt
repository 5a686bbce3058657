package unnamed

import android.content.Context
import com.garrilix.common.utils.DensityUtils

/** The full-screen dialogs are as tall as the screen. */
object DialogHeightUtils {

    @JvmStatic
    fun getDialogHeight(context: Context?): Int = DensityUtils.getScreenHeight(context)
}
