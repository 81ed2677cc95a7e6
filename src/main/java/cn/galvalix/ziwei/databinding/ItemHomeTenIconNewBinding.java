/*
 * Gives code a typed handle on an inflated item_home_ten_icon_new tree. Unlike the other item
 * bindings it exposes no view fields, so callers reach views only through getRoot or their own
 * lookups. The inflate overloads route to DataBindingUtil.inflate with
 * R.layout.item_home_ten_icon_new and supply the default DataBindingComponent when none is given.
 * bind wraps a tree that already exists.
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
 * Binding for R.layout.item_home_ten_icon_new: the views its users read, each found by the id of the same name.
 */
public abstract class ItemHomeTenIconNewBinding extends ViewDataBinding {
  /**
   * Takes only the root and the local field count because no views with ids are exposed as fields.
   */
  protected ItemHomeTenIconNewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemHomeTenIconNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeTenIconNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemHomeTenIconNewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_home_ten_icon_new, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeTenIconNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeTenIconNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the root comes back unattached for the caller to
    // place.
    return (ItemHomeTenIconNewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_home_ten_icon_new, null, false, component);
  }

  public static ItemHomeTenIconNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemHomeTenIconNewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemHomeTenIconNewBinding)bind(component, view, R.layout.item_home_ten_icon_new);
  }
}
