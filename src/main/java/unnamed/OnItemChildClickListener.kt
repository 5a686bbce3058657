package unnamed

/** A child-view click listener of a BRVAH adapter, under the name the wallet uses. */
interface OnItemChildClickListener : com.chad.library.adapter.base.listener.OnItemChildClickListener
