/*
 * Provides the binding type for home_tab_layout_new, a layout that exposes no views with ids. It
 * only offers ways to obtain the binding. Inflate overloads go to DataBindingUtil with
 * R.layout.home_tab_layout_new, and bind overloads go to ViewDataBinding.bind. The library returns
 * the concrete class mapped to that layout id, which makes the casts valid.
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
 * Binding for R.layout.home_tab_layout_new: the views its users read, each found by the id of the same name.
 */
public abstract class HomeTabLayoutNewBinding extends ViewDataBinding {
  /**
   * Only forwards to the base class; there are no view fields to fill.
   */
  protected HomeTabLayoutNewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomeTabLayoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeTabLayoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the tree to root; false returns it detached, with root used only for
    // layout params.
    return (HomeTabLayoutNewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.home_tab_layout_new, root, attachToRoot, component);
  }

  @NonNull
  public static HomeTabLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeTabLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false give an unattached root whose own layout params LayoutInflater does
    // not apply.
    return (HomeTabLayoutNewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.home_tab_layout_new, null, false, component);
  }

  public static HomeTabLayoutNewBinding bind(@NonNull View view) {
    // Wraps an existing home_tab_layout_new tree rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HomeTabLayoutNewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The downcast works because the library maps this layout id to its concrete class.
    return (HomeTabLayoutNewBinding)bind(component, view, R.layout.home_tab_layout_new);
  }
}
