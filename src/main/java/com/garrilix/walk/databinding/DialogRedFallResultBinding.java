/*
 * Declares the view fields of the red-fall result dialog and provides the static inflate and bind
 * entry points, all of which resolve to R.layout.dialog_red_fall_result. It has no bindable
 * variables, and a subclass supplies the views through the protected constructor.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.walk.R;

public abstract class DialogRedFallResultBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView btnConfirm;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMoney;

  /**
   * Views arrive in this parameter order from the subclass, which maps them from the layout.
   */
  protected DialogRedFallResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView btnConfirm, ImageView ivIcon, TextView tvDesc, TextView tvMoney,
      TextView tvHint, ShapeTextView btnCancel, ImageView ivClose, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ivIcon = ivIcon;
    this.tvMoney = tvMoney;
  }

  @NonNull
  public static DialogRedFallResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRedFallResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout; with attachToRoot false, root only supplies layout
    // parameters and the view is not added to it.
    return ViewDataBinding.<DialogRedFallResultBinding>inflateInternal(inflater, R.layout.dialog_red_fall_result, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRedFallResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRedFallResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the caller must add the returned root view itself.
    return ViewDataBinding.<DialogRedFallResultBinding>inflateInternal(inflater, R.layout.dialog_red_fall_result, null, false, component);
  }

  public static DialogRedFallResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedFallResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast requires the view to come from
    // dialog_red_fall_result.
    return (DialogRedFallResultBinding)bind(component, view, R.layout.dialog_red_fall_result);
  }
}
