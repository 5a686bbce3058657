/*
 * Caches each row's child views by id in a SparseArray, so findViewById runs once per id for the
 * row. setText and setVisible look their view up through getView(id) and return the helper, so
 * calls can be chained.
 */
package com.garrilix.common.widget.adapter

import android.util.SparseArray
import android.view.View
import android.widget.TextView

/** Holds one list row's views, found by id once and kept for the row's next binds. */
class BaseAdapterHelper(private val root: View) {
    private val views = SparseArray<View>()

    fun getView(): View = root

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T {
        // A stored null reads back as null, so an id that was not found is searched for again on
        // every call.
        var view = views.get(id)
        if (view == null) {
            view = root.findViewById(id)
            views.put(id, view)
        }
        return view as T
    }

    fun setText(id: Int, text: CharSequence?): BaseAdapterHelper {
        getView<TextView>(id).text = text
        return this
    }

    fun setVisible(id: Int, visible: Boolean): BaseAdapterHelper {
        getView<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }
}
