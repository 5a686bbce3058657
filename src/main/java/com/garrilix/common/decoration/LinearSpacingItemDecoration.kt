package com.garrilix.common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] px between the items of a linear list, along its orientation. With [includeEdge],
 * the first item's leading side and the last item's trailing side get [edgeSpacing] px.
 */
class LinearSpacingItemDecoration @JvmOverloads constructor(
    private val spacing: Int,
    private val edgeSpacing: Int = 0,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val lead = if (position > 0) spacing else if (includeEdge) edgeSpacing else 0
        val trail = if (includeEdge && position == state.itemCount - 1) edgeSpacing else 0
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.set(lead, 0, trail, 0) else outRect.set(0, lead, 0, trail)
    }
}
