/*
 * Holds the three TextViews of stock_head_layout, stockMarketName, stockMarketStatus and
 * stockMarketPeriod, found by id. Static inflate and bind factories create instances. The shorter
 * overloads supply DataBindingUtil's default component and forward to the full versions.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.stock_head_layout: the views its users read, each found by the id of the same name.
 */
public abstract class StockHeadLayoutBinding extends ViewDataBinding {
  /**
   * Fields are final and set only by the constructor; this binding writes no text into them, so
   * callers set their content.
   */
  @NonNull
  public final TextView stockMarketName;

  @NonNull
  public final TextView stockMarketStatus;

  @NonNull
  public final TextView stockMarketPeriod;

  /**
   * Parameters follow the order the subclass casts from slots 1 to 3. Swapping two TextView
   * arguments would compile and bind the wrong views.
   */
  protected StockHeadLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView stockMarketName, TextView stockMarketStatus, TextView stockMarketPeriod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stockMarketName = stockMarketName;
    this.stockMarketStatus = stockMarketStatus;
    this.stockMarketPeriod = stockMarketPeriod;
  }

  @NonNull
  public static StockHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StockHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil inflates stock_head_layout and builds the binding registered for it. If root
    // is given, it shapes the root view's layout params even when not attached.
    return (StockHeadLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.stock_head_layout, root, attachToRoot, component);
  }

  @NonNull
  public static StockHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StockHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so no layout params are generated from the root's layout_
    // attributes.
    return (StockHeadLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.stock_head_layout, null, false, component);
  }

  public static StockHeadLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static StockHeadLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds a view inflated from stock_head_layout elsewhere; the view must come from that layout
    // for the cast to hold.
    return (StockHeadLayoutBinding)bind(component, view, R.layout.stock_head_layout);
  }
}
