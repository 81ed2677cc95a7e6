/*
 * Provides the binding type for activity_permanent_calendar, which exposes no views, only the root
 * that ViewDataBinding holds. The static inflate overloads all end in DataBindingUtil.inflate with
 * this layout id. When the caller leaves them out, they fill in the default component or a null,
 * unattached parent. The bind methods wrap a view inflated elsewhere, and the protected
 * constructor only forwards to ViewDataBinding.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.activity_permanent_calendar: the views its users read, each found by the id of the same name.
 */
public abstract class ActivityPermanentCalendarBinding extends ViewDataBinding {
  /**
   * There is nothing to store beyond the root, so the arguments pass straight to the parent.
   */
  protected ActivityPermanentCalendarBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityPermanentCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPermanentCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because this layout id maps to this binding type.
    return (ActivityPermanentCalendarBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_permanent_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPermanentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPermanentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the views come back detached and no parent layout
    // params are applied.
    return (ActivityPermanentCalendarBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_permanent_calendar, null, false, component);
  }

  public static ActivityPermanentCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPermanentCalendarBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id passed here decides the binding type produced, so the view should be inflated
    // from activity_permanent_calendar.
    return (ActivityPermanentCalendarBinding)bind(component, view, R.layout.activity_permanent_calendar);
  }
}
