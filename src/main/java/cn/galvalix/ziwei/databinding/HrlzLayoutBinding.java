/*
 * Gives typed access to an inflated hrlz_layout tree: two child bindings for the included chart
 * layouts, two RecyclerViews and four text views, all final. The static inflate and bind methods
 * hand the work to DataBindingUtil, which builds the concrete subclass; that subclass's
 * constructor passes the found views here. Both included bindings are registered as contained in
 * this one, so their rebind requests are driven through this parent instead of being scheduled on
 * their own. Overloads without a component use the default component.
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
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.hrlz_layout: the views its users read, each found by the id of the same name, and the included chartY (chart_stocklz12_layout), chartY13 (chart_stocklz13_layout).
 */
public abstract class HrlzLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ChartStocklz12LayoutBinding chartY;

  @NonNull
  public final ChartStocklz13LayoutBinding chartY13;

  @NonNull
  public final RecyclerView lzChildRecycler;

  @NonNull
  public final RecyclerView lztimeChildRecycler;

  @NonNull
  public final TextView titleY;

  @NonNull
  public final TextView year;

  @NonNull
  public final TextView yearPeriod;

  @NonNull
  public final TextView yearPeriodDos;

  /**
   * Only subclasses call this. The implementation passes 2 as _localFieldCount, matching the two
   * local field ids its onFieldChange handles.
   */
  protected HrlzLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ChartStocklz12LayoutBinding chartY, ChartStocklz13LayoutBinding chartY13, RecyclerView lzChildRecycler, RecyclerView lztimeChildRecycler, TextView titleY, TextView year, TextView yearPeriod, TextView yearPeriodDos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartY = chartY;
    // setContainedBinding makes chartY route its rebind requests through this binding. chartY13
    // gets the same treatment two lines below, so one parent pass covers both.
    setContainedBinding(this.chartY);
    this.chartY13 = chartY13;
    setContainedBinding(this.chartY13);
    this.lzChildRecycler = lzChildRecycler;
    this.lztimeChildRecycler = lztimeChildRecycler;
    this.titleY = titleY;
    this.year = year;
    this.yearPeriod = yearPeriod;
    this.yearPeriodDos = yearPeriodDos;
  }

  @NonNull
  public static HrlzLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HrlzLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds if the mapper builds an HrlzLayoutBinding for this id. attachToRoot true adds
    // the view to root; false uses root only for layout parameters.
    return (HrlzLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.hrlz_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HrlzLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HrlzLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes no parent and no attach, so the tree is returned detached.
    return (HrlzLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.hrlz_layout, null, false, component);
  }

  public static HrlzLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HrlzLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an hrlz_layout tree, or the lookup by layout id will not yield
    // this type.
    return (HrlzLayoutBinding)bind(component, view, R.layout.hrlz_layout);
  }
}
