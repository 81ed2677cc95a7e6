/*
 * Exposes the chart12 container, the scroll view and the LineChartStockLz12View of
 * chart_stocklz12_layout, plus static factories for its binding. inflate creates the tree and the
 * binding at once, and bind wraps a tree that already exists. Every overload ends in one library
 * call keyed by the layout id, using the default component when none is passed, and the concrete
 * subclass does the view lookup.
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

import cn.galvalix.ziwei.view.LineChartStockLz12View;

/**
 * Binding for R.layout.chart_stocklz12_layout: the views its users read, each found by the id of the same name.
 */
public abstract class ChartStocklz12LayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chart12;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final LineChartStockLz12View lineChart;

  /**
   * Only the subclass calls this. The three views arrive already found and cast, and
   * _localFieldCount is 0 there because nothing is observed.
   */
  protected ChartStocklz12LayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout chart12, HorizontalScrollView horizontalScrollView, LineChartStockLz12View lineChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart12 = chart12;
    this.horizontalScrollView = horizontalScrollView;
    this.lineChart = lineChart;
  }

  @NonNull
  public static ChartStocklz12LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChartStocklz12LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root may be null. When attachToRoot is false, root only shapes the layout parameters of the
    // returned root. The cast relies on this layout id mapping to a subclass of this type.
    return (ChartStocklz12LayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.chart_stocklz12_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChartStocklz12LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChartStocklz12LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ChartStocklz12LayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.chart_stocklz12_layout, null, false, component);
  }

  public static ChartStocklz12LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ChartStocklz12LayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of a tree inflated from this layout, because the subclass casts the
    // views it finds there to the declared field types.
    return (ChartStocklz12LayoutBinding)bind(component, view, R.layout.chart_stocklz12_layout);
  }
}
