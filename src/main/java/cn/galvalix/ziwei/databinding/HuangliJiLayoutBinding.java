/*
 * Gives a typed handle on an inflated huangli_ji_layout tree. It exposes no views of its own, only
 * what ViewDataBinding itself offers, such as the root. Callers inflate through the static methods
 * or wrap an existing root with bind; all paths reach DataBindingUtil, which makes the concrete
 * subclass. Overloads without a component pass the default one.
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
 * Binding for R.layout.huangli_ji_layout: the views its users read, each found by the id of the same name.
 */
public abstract class HuangliJiLayoutBinding extends ViewDataBinding {
  /**
   * There are no view fields to fill, so subclasses pass only the root and the observed slot
   * count, which the implementation sets to 0.
   */
  protected HuangliJiLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HuangliJiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HuangliJiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds if the mapper builds this type for the layout id. attachToRoot true adds the
    // view to root; false uses root only for layout parameters.
    return (HuangliJiLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.huangli_ji_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HuangliJiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HuangliJiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the tree is returned detached.
    return (HuangliJiLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.huangli_ji_layout, null, false, component);
  }

  public static HuangliJiLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HuangliJiLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of a huangli_ji_layout tree.
    return (HuangliJiLayoutBinding)bind(component, view, R.layout.huangli_ji_layout);
  }
}
