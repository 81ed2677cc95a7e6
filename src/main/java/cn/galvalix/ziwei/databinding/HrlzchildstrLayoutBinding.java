/*
 * Gives typed access to one inflated hrlzchildstr_layout tree, exposing its single TextView, name.
 * The static inflate overloads and bind both route through DataBindingUtil, which builds the
 * concrete subclass; that subclass passes the found view to this constructor. Overloads without a
 * component use the default component, so all paths end in the methods that take one.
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
 * Binding for R.layout.hrlzchildstr_layout: the views its users read, each found by the id of the same name.
 */
public abstract class HrlzchildstrLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  /**
   * Only subclasses call this; the implementation passes 0 observed slots and the view it mapped
   * to slot 1.
   */
  protected HrlzchildstrLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  @NonNull
  public static HrlzchildstrLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HrlzchildstrLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds if the mapper builds this type for hrlzchildstr_layout. attachToRoot true
    // adds the view to root; false uses root only for layout parameters.
    return (HrlzchildstrLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.hrlzchildstr_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HrlzchildstrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HrlzchildstrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the view comes back detached.
    return (HrlzchildstrLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.hrlzchildstr_layout, null, false, component);
  }

  public static HrlzchildstrLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HrlzchildstrLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an hrlzchildstr_layout tree.
    return (HrlzchildstrLayoutBinding)bind(component, view, R.layout.hrlzchildstr_layout);
  }
}
