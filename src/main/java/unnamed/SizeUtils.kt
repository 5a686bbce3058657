package unnamed

import android.view.View
import android.view.ViewGroup

/** Layout sizes given in dp by the bindings; a value of 0 leaves that size as the layout gives it. */
object SizeUtils {
    @JvmStatic
    fun setSize(view: View, widthDp: Int, heightDp: Int, topMarginDp: Int) {
        val params = view.layoutParams ?: return
        if (widthDp > 0) params.width = DensityUtils.dp2px(widthDp)
        if (heightDp > 0) params.height = DensityUtils.dp2px(heightDp)
        if (topMarginDp > 0 && params is ViewGroup.MarginLayoutParams) params.topMargin = DensityUtils.dp2px(topMarginDp)
        view.layoutParams = params
    }
}
