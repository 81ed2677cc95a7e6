/*
 * Exposes a RecyclerView and a TextView of activity_module_manage as final fields, with factories
 * that inflate or bind that layout. The factories that take no component supply DataBindingUtil's
 * default and delegate to those that take one. Those call the library with
 * R.layout.activity_module_manage and cast the result to this class. The protected constructor is
 * the only place the two views are set.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.activity_module_manage: the views its users read, each found by the id of the same name.
 */
public abstract class ActivityModuleManageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView resetMd;

  /**
   * The super call records the component, root and field count first; recyclerView and resetMd are
   * then stored once.
   */
  protected ActivityModuleManageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView resetMd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.resetMd = resetMd;
  }

  @NonNull
  public static ActivityModuleManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless one was set, and the component parameter accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityModuleManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityModuleManageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_module_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModuleManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityModuleManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated without a parent and not attached, so the caller owns where the root goes.
    return (ActivityModuleManageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_module_manage, null, false, component);
  }

  public static ActivityModuleManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityModuleManageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id here decides which binding comes back, and the cast relies on it.
    return (ActivityModuleManageBinding)bind(component, view, R.layout.activity_module_manage);
  }
}
