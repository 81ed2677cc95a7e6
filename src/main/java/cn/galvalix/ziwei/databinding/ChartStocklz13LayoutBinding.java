/*
 * Holds the chart13 container, the horizontal scroll view and the LineChartStockLz13View of
 * chart_stocklz13_layout, and offers static ways to get a binding for it. The inflate variants
 * create a fresh tree with its binding, and the bind variants cover a tree inflated elsewhere. All
 * of them pass this layout's id to the data-binding library with either the given component or the
 * default one, while view lookup happens in the concrete subclass.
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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import cn.galvalix.ziwei.R;

import cn.galvalix.ziwei.view.LineChartStockLz13View;

/**
 * Binding for R.layout.chart_stocklz13_layout: the views its users read, each found by the id of the same name.
 */
public abstract class ChartStocklz13LayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chart13;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final LineChartStockLz13View lineChart;

  /**
   * Reached only from the concrete subclass, which passes views already cast to these types and 0
   * for _localFieldCount, since it watches no observable fields.
   */
  protected ChartStocklz13LayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout chart13, HorizontalScrollView horizontalScrollView, LineChartStockLz13View lineChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart13 = chart13;
    this.horizontalScrollView = horizontalScrollView;
    this.lineChart = lineChart;
  }

  @NonNull
  public static ChartStocklz13LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChartStocklz13LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The result's root is added to root only when attachToRoot is true. The cast is valid because
    // the library builds this type's subclass for this layout id.
    return (ChartStocklz13LayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.chart_stocklz13_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChartStocklz13LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChartStocklz13LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passing no parent leaves the new root detached and without container layout parameters.
    return (ChartStocklz13LayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.chart_stocklz13_layout, null, false, component);
  }

  public static ChartStocklz13LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ChartStocklz13LayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects the root of a chart_stocklz13_layout tree, since the subclass casts the views found
    // under it to the field types.
    return (ChartStocklz13LayoutBinding)bind(component, view, R.layout.chart_stocklz13_layout);
  }
}
