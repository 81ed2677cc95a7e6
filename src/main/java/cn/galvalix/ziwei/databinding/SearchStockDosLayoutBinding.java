/*
 * Exposes the guanzhu and name TextViews of search_stock_dos_layout, and static factories for the
 * binding. The inflate overloads produce a new tree through DataBindingUtil.inflate, and the bind
 * overloads wrap an existing one through ViewDataBinding.bind; both are keyed by
 * R.layout.search_stock_dos_layout. Whenever the component is omitted,
 * DataBindingUtil.getDefaultComponent() is passed on.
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
 * Binding for R.layout.search_stock_dos_layout: the views its users read, each found by the id of the same name.
 */
public abstract class SearchStockDosLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView guanzhu;

  @NonNull
  public final TextView name;

  /**
   * guanzhu and name follow the subclass's bindings[1] and bindings[2]; both are final, so they
   * stay fixed for the binding's lifetime.
   */
  protected SearchStockDosLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView guanzhu, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guanzhu = guanzhu;
    this.name = name;
  }

  @NonNull
  public static SearchStockDosLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchStockDosLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The layout id decides which binding class is built; the cast assumes it is this one.
    return (SearchStockDosLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.search_stock_dos_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchStockDosLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchStockDosLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false leave the returned root unattached, so the caller places it.
    return (SearchStockDosLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.search_stock_dos_layout, null, false, component);
  }

  public static SearchStockDosLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SearchStockDosLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (SearchStockDosLayoutBinding)bind(component, view, R.layout.search_stock_dos_layout);
  }
}
