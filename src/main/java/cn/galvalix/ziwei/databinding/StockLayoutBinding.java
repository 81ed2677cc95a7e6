/*
 * Exposes five TextViews of stock_layout as final fields: descendPeriod, risePeriod, stockCode,
 * stockName and stockType. Static inflate and bind factories create instances. Shorter overloads
 * pass DataBindingUtil's default component, which is null unless set elsewhere, to the fuller
 * ones. The subclass fills the fields from its mapped slots in constructor order.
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
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.stock_layout: the views its users read, each found by the id of the same name.
 */
public abstract class StockLayoutBinding extends ViewDataBinding {
  /**
   * All five fields are TextViews, so the compiler would not catch swapped constructor arguments.
   */
  @NonNull
  public final TextView descendPeriod;

  @NonNull
  public final TextView risePeriod;

  @NonNull
  public final TextView stockCode;

  @NonNull
  public final TextView stockName;

  @NonNull
  public final TextView stockType;

  protected StockLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView descendPeriod, TextView risePeriod, TextView stockCode, TextView stockName, TextView stockType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descendPeriod = descendPeriod;
    this.risePeriod = risePeriod;
    this.stockCode = stockCode;
    this.stockName = stockName;
    this.stockType = stockType;
  }

  @NonNull
  public static StockLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StockLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates stock_layout through DataBindingUtil, which chooses the binding class by layout id;
    // the cast depends on that choice.
    return (StockLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.stock_layout, root, attachToRoot, component);
  }

  @NonNull
  public static StockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the root gets no generated layout params until a
    // container receives it.
    return (StockLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.stock_layout, null, false, component);
  }

  public static StockLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static StockLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps an existing stock_layout view with the given component.
    return (StockLayoutBinding)bind(component, view, R.layout.stock_layout);
  }
}
