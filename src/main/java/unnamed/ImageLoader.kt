package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.garrilix.common.utils.DensityUtils

/** Images from a url or a resource id into an ImageView, through Glide. */
object ImageLoader {

    @JvmStatic
    fun load(context: Context?, model: Any?, view: ImageView) {
        Glide.with(context ?: view.context).load(model).into(view)
    }

    @JvmStatic
    fun loadImage(context: Context?, url: String?, view: ImageView) = load(context, url, view)

    /** With corners rounded by [radiusDp] dp. */
    @JvmStatic
    fun loadRounded(context: Context, url: String?, view: ImageView, radiusDp: Float) {
        Glide.with(context).load(url).transform(RoundedCorners(DensityUtils.dp2px(context, radiusDp))).into(view)
    }
}
