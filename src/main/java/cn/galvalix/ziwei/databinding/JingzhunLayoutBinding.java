/*
 * Gives code typed access to the jingzhun_layout tree through one ImageView field, image, which
 * the subclass fills from its mapped view array. The inflate overloads funnel into
 * DataBindingUtil.inflate with R.layout.jingzhun_layout and substitute the default
 * DataBindingComponent when none is passed. bind wraps a tree that is already inflated. Each
 * overload casts its result to this type.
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
import android.widget.ImageView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.jingzhun_layout: the views its users read, each found by the id of the same name.
 */
public abstract class JingzhunLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  /**
   * The ImageView passed in must be the one carrying R.id.image. It is stored once in a final
   * field and never replaced.
   */
  protected JingzhunLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static JingzhunLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JingzhunLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When root is non-null and attachToRoot is true, the inflated view is added to root; the
    // binding is returned either way.
    return (JingzhunLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.jingzhun_layout, root, attachToRoot, component);
  }

  @NonNull
  public static JingzhunLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JingzhunLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (JingzhunLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.jingzhun_layout, null, false, component);
  }

  public static JingzhunLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static JingzhunLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (JingzhunLayoutBinding)bind(component, view, R.layout.jingzhun_layout);
  }
}
