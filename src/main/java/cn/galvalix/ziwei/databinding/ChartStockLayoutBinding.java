/*
 * Exposes the horizontal scroll view and the LineChartStockView chart of
 * R.layout.chart_stock_layout as final fields, together with static factories for the binding.
 * Inflate overloads end in DataBindingUtil.inflate with this layout id, and bind overloads end in
 * ViewDataBinding.bind. The library supplies the concrete class and the result is cast to this
 * type. Overloads without a component rely on DataBindingUtil.getDefaultComponent().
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

import cn.galvalix.ziwei.R;

import cn.galvalix.ziwei.view.LineChartStockView;

/**
 * Binding for R.layout.chart_stock_layout: the views its users read, each found by the id of the same name.
 */
public abstract class ChartStockLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final LineChartStockView lineChart;

  /**
   * Keeps the views the subclass resolved from the tree. The fields are final, so they never point
   * elsewhere afterwards.
   */
  protected ChartStockLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, HorizontalScrollView horizontalScrollView, LineChartStockView lineChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalScrollView = horizontalScrollView;
    this.lineChart = lineChart;
  }

  @NonNull
  public static ChartStockLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the tree to root. False, or a null root, keeps it detached, and root
   * only lends layout parameters.
   */
  @NonNull
  public static ChartStockLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ChartStockLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.chart_stock_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChartStockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller must insert the returned root view into a container.
   */
  @NonNull
  public static ChartStockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ChartStockLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.chart_stock_layout, null, false, component);
  }

  public static ChartStockLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view should be the root of an inflated chart_stock_layout. The library's result is cast to
   * this type.
   */
  public static ChartStockLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ChartStockLayoutBinding)bind(component, view, R.layout.chart_stock_layout);
  }
}
