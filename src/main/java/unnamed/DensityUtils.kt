package unnamed

/** dp to pixels with the system metrics; see com.garrilix.common.utils.DensityUtils. */
object DensityUtils {

    @JvmStatic
    fun dp2px(dp: Float): Int = com.garrilix.common.utils.DensityUtils.dp2px(dp)

    @JvmStatic
    fun dp2px(dp: Int): Int = dp2px(dp.toFloat())

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp2px(dp.toFloat())
}
