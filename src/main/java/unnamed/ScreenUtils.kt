/*
 * Reads screen metrics: density comes from the system Resources, and width and height from
 * DensityUtils. ScaleUtils, DpUtil and DrawableUtils put these and other helpers under the names
 * callers use.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import com.garrilix.common.utils.DensityUtils

/** Screen size and density; see com.garrilix.common.utils.DensityUtils. */
object ScreenUtils {

    @JvmStatic
    fun getDensity(): Float = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = DensityUtils.getScreenWidth(context)

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = DensityUtils.getScreenHeight(context)
}

object ScaleUtils {
    @JvmStatic
    fun getScaleFactor(): Float = ScreenUtils.getDensity()
}

object DpUtil {
    /**
     * Converts DensityUtils.dp2px's Int result, so the Float never has a fraction.
     */
    @JvmStatic
    fun dp2px(dp: Int): Float = DensityUtils.dp2px(dp.toFloat()).toFloat()

    @JvmStatic
    fun dp2pxInt(dp: Int): Int = DensityUtils.dp2px(dp.toFloat())
}

object DrawableUtils {
    @JvmStatic
    fun getDrawable(context: Context, resId: Int) = getCompatDrawable(context, resId)
}
