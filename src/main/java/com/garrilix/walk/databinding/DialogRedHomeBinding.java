/*
 * Exposes the close and confirm images of the red-home dialog layout and binds that layout to an
 * existing view; there are no inflate methods, so the view has to be inflated elsewhere first.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * Binding for dialog_red_home: the close and the confirm image.
 */
public abstract class DialogRedHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView confirmIv;

  protected DialogRedHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, ImageView confirmIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.confirmIv = confirmIv;
  }

  public static DialogRedHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view under the dialog_red_home layout id.
    return (DialogRedHomeBinding)bind(component, view, R.layout.dialog_red_home);
  }
}
