package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView

/** Binding adapters of the data-bound layouts. */
object TextBindingAdapters {

    /** Loads [url] into [view]; with no url, shows [placeholder] when given and keeps the view's image otherwise. */
    @JvmStatic
    fun setImageUrl(view: ImageView, url: String?, placeholder: Drawable?) {
        if (url.isNullOrEmpty()) {
            placeholder?.let { view.setImageDrawable(it) }
        } else {
            ImageLoader.load(view.context, url, view)
        }
    }
}
