package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_report_web: the container the report page's web view goes into.
 */
public abstract class ActivityReportWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout webContainer;

  protected ActivityReportWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webContainer = webContainer;
  }
}
