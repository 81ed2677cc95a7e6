/*
 * Gives typed access to the name TextView and the SwitchButtonView of modulermanage_layout, along
 * with static factories. The inflate overloads lead to DataBindingUtil.inflate with this layout
 * id, taking the default component when none is supplied, and the bind overloads wrap an already
 * inflated view.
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

import cn.galvalix.ziwei.view.SwitchButtonView;

/**
 * Binding for R.layout.modulermanage_layout: the views its users read, each found by the id of the same name.
 */
public abstract class ModulermanageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final SwitchButtonView switchView;

  /**
   * Called by a subclass with both views already located; name comes before switchView.
   */
  protected ModulermanageLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView name, SwitchButtonView switchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.switchView = switchView;
  }

  @NonNull
  public static ModulermanageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ModulermanageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only lends layout parameters.
    return (ModulermanageLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.modulermanage_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ModulermanageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ModulermanageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is passed, so the view comes back unattached.
    return (ModulermanageLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.modulermanage_layout, null, false, component);
  }

  /**
   * The cast expects the root of a view inflated from modulermanage_layout.
   */
  public static ModulermanageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ModulermanageLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ModulermanageLayoutBinding)bind(component, view, R.layout.modulermanage_layout);
  }
}
