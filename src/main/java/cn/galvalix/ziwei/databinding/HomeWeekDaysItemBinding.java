/*
 * Gives typed access to one inflated home_week_days_item view tree, holding its icon and three
 * text views as final fields. Callers get an instance in one of two ways: inflate the layout
 * through the static inflate overloads, or wrap an already inflated root with bind. Both routes
 * end in DataBindingUtil, which picks the concrete subclass and fills the fields once, in the
 * constructor. Overloads without a component pass DataBindingUtil.getDefaultComponent(), so every
 * path finishes in a method that takes a component.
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
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.home_week_days_item: the views its users read, each found by the id of the same name.
 */
public abstract class HomeWeekDaysItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView iconName;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView weekYjTv;

  /**
   * Only a subclass calls this, passing views it has already found in the tree. _localFieldCount
   * is the number of observed slots the base class reserves; the implementation passes zero.
   */
  protected HomeWeekDaysItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView iconName, TextView tvWeek, TextView weekYjTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.iconName = iconName;
    this.tvWeek = tvWeek;
    this.weekYjTv = weekYjTv;
  }

  @NonNull
  public static HomeWeekDaysItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeWeekDaysItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds as long as the binding mapper creates a HomeWeekDaysItemBinding for this
    // layout id. With attachToRoot true the new view is added to root; otherwise root only
    // supplies layout parameters.
    return (HomeWeekDaysItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.home_week_days_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeWeekDaysItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeWeekDaysItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so no layout parameters are built for the root and the view comes
    // back detached.
    return (HomeWeekDaysItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.home_week_days_item, null, false, component);
  }

  public static HomeWeekDaysItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HomeWeekDaysItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of a home_week_days_item tree, because the base bind resolves the
    // binding by this layout id.
    return (HomeWeekDaysItemBinding)bind(component, view, R.layout.home_week_days_item);
  }
}
