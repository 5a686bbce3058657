// Stand-in for GuideView (com.binioter.guideview): a view shown on the guide's overlay beside the highlighted target.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    int ANCHOR_BOTTOM = 0;
    int ANCHOR_TOP = 1;

    View getView(LayoutInflater inflater);

    /** Which side of the target the view sits on. */
    default int getAnchor() { return ANCHOR_BOTTOM; }

    /** Offsets in pixels from the target's left edge and from the anchored side. */
    default int getXOffset() { return 0; }

    default int getYOffset() { return 0; }
}
