/*
 * Exposes the horizontal scroll view and line chart of R.layout.chart_layout as final typed
 * fields, and offers static factories that build an instance. Every inflate overload ends in
 * DataBindingUtil.inflate with that layout id, and every bind overload ends in
 * ViewDataBinding.bind, so the concrete class comes from the data binding library's lookup for the
 * layout. Overloads that take no component first fetch DataBindingUtil.getDefaultComponent().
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

import cn.galvalix.ziwei.view.LineChartStock10View;

/**
 * Binding for R.layout.chart_layout: the views its users read, each found by the id of the same name.
 */
public abstract class ChartLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final LineChartStock10View lineChart;

  /**
   * Stores the two views the subclass resolved from the inflated tree. Both fields are final, so
   * they refer to those same views for the binding's whole life.
   */
  protected ChartLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, HorizontalScrollView horizontalScrollView, LineChartStock10View lineChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalScrollView = horizontalScrollView;
    this.lineChart = lineChart;
  }

  @NonNull
  public static ChartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout parameters, and a null root supplies none. The result is cast to this abstract type.
   */
  @NonNull
  public static ChartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ChartLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.chart_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * container itself.
   */
  @NonNull
  public static ChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ChartLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.chart_layout, null, false, component);
  }

  public static ChartLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects view to be the root of an already inflated chart_layout, and casts the library's
   * result to this type.
   */
  public static ChartLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ChartLayoutBinding)bind(component, view, R.layout.chart_layout);
  }
}
