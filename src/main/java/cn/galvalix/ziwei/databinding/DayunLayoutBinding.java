/*
 * Gives typed access to the views of the dayun_layout resource. These include an age TextView,
 * three LinearLayouts, a RecyclerView, and paired TextViews (tv1/tv1new, tv2/tv2new,
 * year/year1/year2). Static factories either inflate that layout or bind to a view already
 * inflated from it. Each overload that lacks an argument fills it in (the default component, or no
 * parent) and forwards to DataBindingUtil or ViewDataBinding.bind with R.layout.dayun_layout. All
 * twelve fields are final and non-null, set once by the constructor.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

public abstract class DayunLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView age;

  @NonNull
  public final LinearLayout itemRl;

  @NonNull
  public final LinearLayout liunianAdpter;

  @NonNull
  public final LinearLayout ll;

  /**
   * Only the reference is exposed; the caller supplies its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv1new;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv2new;

  @NonNull
  public final TextView year;

  @NonNull
  public final TextView year1;

  @NonNull
  public final TextView year2;

  /**
   * Parameters are in alphabetical field order. Eight of them are TextViews, so a misordered
   * argument would still compile and silently point a field at the wrong view.
   */
  protected DayunLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView age, LinearLayout itemRl, LinearLayout liunianAdpter,
      LinearLayout ll, RecyclerView recyclerView, TextView tv1, TextView tv1new, TextView tv2,
      TextView tv2new, TextView year, TextView year1, TextView year2) {
    // The superclass records the root and the observed-field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.age = age;
    this.itemRl = itemRl;
    this.liunianAdpter = liunianAdpter;
    this.ll = ll;
    this.recyclerView = recyclerView;
    this.tv1 = tv1;
    this.tv1new = tv1new;
    this.tv2 = tv2;
    this.tv2new = tv2new;
    this.year = year;
    this.year1 = year1;
    this.year2 = year2;
  }

  @NonNull
  public static DayunLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DayunLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root; the binding
    // still wraps the inflated layout's own top view.
    return DataBindingUtil.<DayunLayoutBinding>inflate(inflater, R.layout.dayun_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DayunLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DayunLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached: a null parent and attachToRoot false leave the caller to add the root to
    // a container.
    return DataBindingUtil.<DayunLayoutBinding>inflate(inflater, R.layout.dayun_layout, null, false, bindingComponent);
  }

  public static DayunLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DayunLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because the lookup is keyed on dayun_layout. A view from another layout
    // should not be passed here.
    return (DayunLayoutBinding)bind(bindingComponent, view, R.layout.dayun_layout);
  }
}
