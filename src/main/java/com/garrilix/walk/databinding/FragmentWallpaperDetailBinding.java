/*
 * Holds the wallpaper detail fragment's views plus two variable slots, a view model and a click
 * proxy. Subclasses implement the setters, while the getters just return the protected fields, so
 * they see whatever a subclass stored. The class has one inflate method, which always passes
 * DataBindingUtil's default component.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;
import com.garrilix.walk.home.fragment.WallpaperDetailFragment;
import com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel;
import com.hjq.bar.TitleBar;

/**
 * Binding for fragment_wallpaper_detail: the list's container, and the title bar with its status-bar
 * placeholder.
 */
public abstract class FragmentWallpaperDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Both slots stay null until a setter stores a value, so getVm and getClick can return null.
   */
  @Nullable
  protected WallpaperDetailViewModel mVm;

  @Nullable
  protected WallpaperDetailFragment.ClickProxy mClick;

  protected FragmentWallpaperDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, FrameLayout flTranslucent, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.flTranslucent = flTranslucent;
    this.titleBar = titleBar;
  }

  public abstract void setVm(@Nullable WallpaperDetailViewModel vm);

  @Nullable
  public WallpaperDetailViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable WallpaperDetailFragment.ClickProxy click);

  @Nullable
  public WallpaperDetailFragment.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view;
    // with true, it is added to root during inflation.
    return ViewDataBinding.<FragmentWallpaperDetailBinding>inflateInternal(inflater, R.layout.fragment_wallpaper_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
