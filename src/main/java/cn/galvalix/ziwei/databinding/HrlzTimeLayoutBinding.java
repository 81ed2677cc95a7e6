/*
 * Gives typed access to one inflated hrlz_time_layout tree, exposing its single TextView, name.
 * Callers inflate through the static inflate overloads or wrap an existing root with bind. Either
 * way DataBindingUtil makes the concrete subclass, whose constructor hands the found view here.
 * Overloads without a component pass the default component, so all paths end in the
 * component-taking methods.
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
 * Binding for R.layout.hrlz_time_layout: the views its users read, each found by the id of the same name.
 */
public abstract class HrlzTimeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  /**
   * Only subclasses call this; the implementation passes 0 observed slots and the view it mapped
   * to slot 1.
   */
  protected HrlzTimeLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  @NonNull
  public static HrlzTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HrlzTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds if the mapper builds this type for the layout id. attachToRoot true adds the
    // view to root; false uses root only for layout parameters.
    return (HrlzTimeLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.hrlz_time_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HrlzTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HrlzTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent to build layout parameters against.
    return (HrlzTimeLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.hrlz_time_layout, null, false, component);
  }

  public static HrlzTimeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HrlzTimeLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects the root view of an hrlz_time_layout tree.
    return (HrlzTimeLayoutBinding)bind(component, view, R.layout.hrlz_time_layout);
  }
}
