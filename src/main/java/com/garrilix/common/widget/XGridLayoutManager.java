/*
 * A GridLayoutManager that logs and skips a layout pass whose base layout throws
 * IndexOutOfBoundsException instead of letting it propagate; other exceptions still propagate.
 */
package com.garrilix.common.widget;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The grid twin of {@link XLinearLayoutManager}. */
public class XGridLayoutManager extends GridLayoutManager {

    public XGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("XGridLayoutManager", "layout skipped: " + e.getMessage());
        }
    }
}
