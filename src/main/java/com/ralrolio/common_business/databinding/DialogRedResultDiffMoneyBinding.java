/*
 * Gives typed access to the views of the dialog_red_result_diff_money layout and static ways to
 * inflate or bind it. Overloads without a component forward DataBindingUtil.getDefaultComponent()
 * to the deprecated component overloads. Those reach inflateInternal or the superclass bind with
 * this layout id. The constructor receives fourteen views from a concrete subclass and keeps eight
 * of them. The root LinearLayout is one of those public fields, so the subclass reaches it through
 * rootLayout.
 */
package com.ralrolio.common_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;
import com.garrilix.common.widget.RoundedImageView;

public abstract class DialogRedResultDiffMoneyBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView rightMoneyTv;

  @NonNull
  public final TextView rightUnitTv;

  /**
   * Taken from slot 0, the root of the mapped tree.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView topMoneyTv;

  /**
   * Arguments arrive by position from the subclass; the six views not kept here, such as bgIv and
   * topLayout, are still cast there, so a wrong view type fails at construction.
   */
  protected DialogRedResultDiffMoneyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView avatarIv, ImageView bgIv, ImageView flagIv,
      TextView moneyTv, TextView rightMoneyTv, TextView rightUnitTv, LinearLayout rootLayout,
      ImageView tagIv, TextView descTv, ConstraintLayout topLayout, TextView tipTv,
      TextView topMoneyTv, TextView topUnitTv, TextView unitTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.moneyTv = moneyTv;
    this.rightMoneyTv = rightMoneyTv;
    this.rightUnitTv = rightUnitTv;
    this.rootLayout = rootLayout;
    this.descTv = descTv;
    this.tipTv = tipTv;
    this.topMoneyTv = topMoneyTv;
  }

  @NonNull
  public static DialogRedResultDiffMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRedResultDiffMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRedResultDiffMoneyBinding>inflateInternal(inflater, R.layout.dialog_red_result_diff_money, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRedResultDiffMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRedResultDiffMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root element's layout_ attributes produce no LayoutParams until the
    // view is added to a container.
    return ViewDataBinding.<DialogRedResultDiffMoneyBinding>inflateInternal(inflater, R.layout.dialog_red_result_diff_money, null, false, component);
  }

  public static DialogRedResultDiffMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedResultDiffMoneyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding looked up for this layout id is of this type.
    return (DialogRedResultDiffMoneyBinding)bind(component, view, R.layout.dialog_red_result_diff_money);
  }
}
