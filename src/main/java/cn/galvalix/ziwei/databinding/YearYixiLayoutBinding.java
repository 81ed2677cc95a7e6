/*
 * Gives typed access to the contentYear and iconYear text views of year_yixi_layout and the ways
 * to create the binding. The inflate overloads create the views and binding together, and bind
 * wraps an already inflated root. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Overloads without a parent pass null and false, so the
 * root comes back detached. The subclass fills both fields through the constructor in parameter
 * order.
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
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.year_yixi_layout: the views its users read, each found by the id of the same name.
 */
public abstract class YearYixiLayoutBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never changed, like iconYear below.
   */
  @NonNull
  public final TextView contentYear;

  @NonNull
  public final TextView iconYear;

  /**
   * The two views are matched by position, so passing them in the other order would put each one
   * in the wrong field with no error.
   */
  protected YearYixiLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView contentYear, TextView iconYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentYear = contentYear;
    this.iconYear = iconYear;
  }

  @NonNull
  public static YearYixiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static YearYixiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, the parent only supplies layout parameters for the new root.
    return (YearYixiLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.year_yixi_layout, root, attachToRoot, component);
  }

  @NonNull
  public static YearYixiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static YearYixiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the caller must attach the returned root itself.
    return (YearYixiLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.year_yixi_layout, null, false, component);
  }

  public static YearYixiLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static YearYixiLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of a year_yixi_layout inflation for the cast to succeed.
    return (YearYixiLayoutBinding)bind(component, view, R.layout.year_yixi_layout);
  }
}
