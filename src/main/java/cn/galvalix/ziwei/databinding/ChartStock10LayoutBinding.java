/*
 * Gives typed access to R.layout.chart_stock10_layout through static inflate and bind factories.
 * Unlike the sibling chart bindings, it exposes no view fields, only the root kept by
 * ViewDataBinding. The inflate overloads end in DataBindingUtil.inflate with that layout id, and
 * the bind overloads end in ViewDataBinding.bind, each result cast to this abstract type.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.chart_stock10_layout: the views its users read, each found by the id of the same name.
 */
public abstract class ChartStock10LayoutBinding extends ViewDataBinding {
  /**
   * Takes no views because none are mapped from this layout.
   */
  protected ChartStock10LayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ChartStock10LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the tree to root. False uses root only for layout parameters.
   */
  @NonNull
  public static ChartStock10LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ChartStock10LayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.chart_stock10_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChartStock10LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attachment, so the caller places the returned root view itself.
   */
  @NonNull
  public static ChartStock10LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ChartStock10LayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.chart_stock10_layout, null, false, component);
  }

  public static ChartStock10LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view should be the root of an inflated chart_stock10_layout, and the result is cast to this
   * type.
   */
  public static ChartStock10LayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ChartStock10LayoutBinding)bind(component, view, R.layout.chart_stock10_layout);
  }
}
