package com.garrilix.common.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Base of the plain (not data-bound) pages. A page is visible while it is resumed and not hidden:
 * it then sets up its status bar and hears onVisible; it hears onInvisible when it stops being so.
 */
public class BaseFragment extends Fragment {

    /** True once the page has no activity left to update. */
    public boolean isFragmentInvalid() {
        Activity activity = getActivity();
        return !isAdded() || activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public void initStatusBar() {
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            initStatusBar();
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isResumed()) {
            return;
        }
        if (hidden) {
            onInvisible();
        } else {
            initStatusBar();
            onVisible();
        }
    }
}
