/*
 * Holds the receiver-info dialog's views as final fields, plus two bindable variables: the view
 * model and the click handler. Their setters are abstract, so a subclass decides how the values
 * reach the views. The constructor takes every view ready-made from the caller and only stores it,
 * after the base constructor has run.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.mvvm.ui.dialog.FillReceiverInfoDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.widget.StrokeTextView;

/** Base binding of R.layout.dialog_fill_receiver_info: the receiver's name, mobile and ID card, the close and confirm buttons. */
public abstract class DialogFillReceiverInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText idCardEditText;
  @NonNull
  public final AppCompatEditText mobileEditText;
  @NonNull
  public final AppCompatEditText nameEditText;
  @NonNull
  public final AppCompatImageView ivBg;
  @NonNull
  public final AppCompatImageView bgImageView;
  /**
   * Typed as a StrokeTextView despite its name.
   */
  @NonNull
  public final StrokeTextView confirmImageView;
  @NonNull
  public final AppCompatTextView tvIdCard;
  @NonNull
  public final AppCompatTextView tvMobile;
  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Protected so the implementing subclass can store what setViewModel receives; this class itself
   * never reads it.
   */
  @Bindable
  protected AnswerHomeViewModel mViewModel;

  @Bindable
  protected FillReceiverInfoDialog.FillReceiverInfoClickHandler mClickHandler;

  protected DialogFillReceiverInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText idCardEditText, AppCompatEditText mobileEditText, AppCompatEditText nameEditText,
      AppCompatImageView ivBg, AppCompatImageView bgImageView, StrokeTextView confirmImageView,
      AppCompatTextView tvIdCard, AppCompatTextView tvMobile, AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idCardEditText = idCardEditText;
    this.mobileEditText = mobileEditText;
    this.nameEditText = nameEditText;
    this.ivBg = ivBg;
    this.bgImageView = bgImageView;
    this.confirmImageView = confirmImageView;
    this.tvIdCard = tvIdCard;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
  }

  public abstract void setViewModel(@Nullable AnswerHomeViewModel viewModel);

  public abstract void setClickHandler(@Nullable FillReceiverInfoDialog.FillReceiverInfoClickHandler clickHandler);
}
