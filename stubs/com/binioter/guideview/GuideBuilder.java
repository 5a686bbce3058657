// Stand-in for GuideView (com.binioter.guideview): builds a guide that dims the screen except a target view.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {

    /** Told when the guide shows and goes, and of taps inside (ࢥ) or outside (Ⴙ) the highlighted target. */
    public interface u1014 {
        void onShown();

        void onDismiss();

        void ࢥ();

        void Ⴙ();
    }

    View target;
    int alpha = 150;
    int corner;
    int paddingLeft, paddingRight, paddingTop, paddingBottom;
    boolean dismissOnAnyTouch;
    int exitAnimation;
    u1014 listener;
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View view) {
        target = view;
        return this;
    }

    /** Mask alpha, 0 to 255. */
    public GuideBuilder Ⴙ(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Corner radius of the highlighted area in pixels. */
    public GuideBuilder ᔅ(int corner) {
        this.corner = corner;
        return this;
    }

    public GuideBuilder ᡡ(int padding) {
        paddingLeft = padding;
        return this;
    }

    public GuideBuilder Ꮇ(int padding) {
        paddingRight = padding;
        return this;
    }

    public GuideBuilder ឪ(int padding) {
        paddingTop = padding;
        return this;
    }

    public GuideBuilder ᕃ(int padding) {
        paddingBottom = padding;
        return this;
    }

    /** True: a touch anywhere dismisses the guide; false (default): only a touch on the target does. */
    public GuideBuilder ॲ(boolean dismissOnAnyTouch) {
        this.dismissOnAnyTouch = dismissOnAnyTouch;
        return this;
    }

    /** Animation resource played on the overlay when it is dismissed. */
    public GuideBuilder Ꮂ(int animation) {
        exitAnimation = animation;
        return this;
    }

    public GuideBuilder ଌ(u1014 listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder ࢥ(Component component) {
        components.add(component);
        return this;
    }

    public u13b2 န() {
        return new u13b2(this);
    }
}
