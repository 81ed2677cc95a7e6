/*
 * Exposes the five id-carrying views of feixingsihua_layout as final public fields, and offers
 * static factories that either inflate that layout or build a binding for a view that already
 * shows it. Every factory ends in DataBindingUtil with R.layout.feixingsihua_layout and casts the
 * returned ViewDataBinding to this type. The concrete object is a FeixingsihuaLayoutBindingImpl,
 * whose constructor finds the views and passes them to the protected constructor here. Overloads
 * without a DataBindingComponent supply DataBindingUtil.getDefaultComponent().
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
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.feixingsihua_layout: the views its users read, each found by the id of the same name.
 */
public abstract class FeixingsihuaLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView rightIcon1;

  /**
   * Takes views the subclass has already found. _localFieldCount goes straight to ViewDataBinding,
   * and the subclass passes 0 because it observes no fields.
   */
  protected FeixingsihuaLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView content, ImageView icon, TextView name, ImageView rightIcon, ImageView rightIcon1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.icon = icon;
    this.name = name;
    this.rightIcon = rightIcon;
    this.rightIcon1 = rightIcon1;
  }

  @NonNull
  public static FeixingsihuaLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new view is added to root. With a null root there is no parent to
   * take layout params from or to attach to.
   */
  @NonNull
  public static FeixingsihuaLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FeixingsihuaLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.feixingsihua_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FeixingsihuaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates detached, with a null parent and attachToRoot false, so the caller must add
   * getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FeixingsihuaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FeixingsihuaLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.feixingsihua_layout, null, false, component);
  }

  public static FeixingsihuaLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the binding through the layout id instead of inflating. The cast throws
   * ClassCastException if the object returned is not of this type.
   */
  public static FeixingsihuaLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FeixingsihuaLayoutBinding)bind(component, view, R.layout.feixingsihua_layout);
  }
}
