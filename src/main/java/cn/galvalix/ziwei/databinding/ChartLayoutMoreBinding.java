/*
 * Exposes the scroll view and line chart of R.layout.chart_layout_more through the fields
 * horizontalScrollViewMore and lineChartMore, and offers static factories for an instance. The
 * inflate overloads end in DataBindingUtil.inflate with that layout id, and the bind overloads end
 * in ViewDataBinding.bind. Each result is cast to this abstract type, and overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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

import cn.galvalix.ziwei.view.LineChartMoreView;

/**
 * Binding for R.layout.chart_layout_more: the views its users read, each found by the id of the same name.
 */
public abstract class ChartLayoutMoreBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView horizontalScrollViewMore;

  @NonNull
  public final LineChartMoreView lineChartMore;

  /**
   * Keeps the views the subclass found under the ids of the same names. The fields are final and
   * set only here.
   */
  protected ChartLayoutMoreBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, HorizontalScrollView horizontalScrollViewMore, LineChartMoreView lineChartMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalScrollViewMore = horizontalScrollViewMore;
    this.lineChartMore = lineChartMore;
  }

  @NonNull
  public static ChartLayoutMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the inflated tree to root. False uses root only for layout parameters,
   * and a null root gives none.
   */
  @NonNull
  public static ChartLayoutMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ChartLayoutMoreBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.chart_layout_more, root, attachToRoot, component);
  }

  @NonNull
  public static ChartLayoutMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attachment, so the returned root view is not placed anywhere until the caller
   * adds it.
   */
  @NonNull
  public static ChartLayoutMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ChartLayoutMoreBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.chart_layout_more, null, false, component);
  }

  public static ChartLayoutMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view should be the root of an inflated chart_layout_more. Whatever the library finds is cast
   * to this type.
   */
  public static ChartLayoutMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ChartLayoutMoreBinding)bind(component, view, R.layout.chart_layout_more);
  }
}
