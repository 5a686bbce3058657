/*
 * Holds the tab strip and pager of fragment_tool_sound, both found once in the constructor. No
 * variables are declared, so setVariable rejects every id, executeBindings does nothing and
 * nothing is ever pending. inflate goes through ViewDataBinding.inflateInternal with the default
 * component, and the mapper in androidx.databinding answers that layout id by constructing this
 * class.
 */
package com.common.ct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.common.ct.R;
import com.google.android.material.tabs.TabLayout;

/** Hand-written binding of fragment_tool_sound: the tone library's tab strip and its pager. */
public class FragmentToolSoundBinding extends ViewDataBinding {
    @NonNull public final TabLayout magicIndicator;
    @NonNull public final ViewPager2 vpNews;

    public FragmentToolSoundBinding(@Nullable Object component, @NonNull View root) {
        // The 0 means no observable fields are tracked, which is why onFieldChange can always
        // return false.
        super(component, root, 0);
        magicIndicator = root.findViewById(R.id.magic_indicator);
        vpNews = root.findViewById(R.id.vp_news);
        // Marks the root with this binding, so DataBindingUtil.getBinding on the root returns it.
        setRootTag(root);
    }

    @NonNull
    public static FragmentToolSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentToolSoundBinding>inflateInternal(inflater, R.layout.fragment_tool_sound, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
