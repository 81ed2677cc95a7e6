/*
 * Binds string_black_layout, which exposes no views by id, so instances carry only the root and
 * the ViewDataBinding base state. The static factories inflate the layout or wrap an existing
 * view. Shorter overloads supply DataBindingUtil's default component.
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
 * Binding for R.layout.string_black_layout: the views its users read, each found by the id of the same name.
 */
public abstract class StringBlackLayoutBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because there are no ids for the binding to capture; the root is
   * reachable through getRoot.
   */
  protected StringBlackLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static StringBlackLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StringBlackLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil mapping string_black_layout to this class. When root is
    // given, it shapes layout params even if attachToRoot is false.
    return (StringBlackLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.string_black_layout, root, attachToRoot, component);
  }

  @NonNull
  public static StringBlackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StringBlackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Without a parent, no layout params are built from the root's layout_ attributes.
    return (StringBlackLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.string_black_layout, null, false, component);
  }

  public static StringBlackLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static StringBlackLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from string_black_layout.
    return (StringBlackLayoutBinding)bind(component, view, R.layout.string_black_layout);
  }
}
