/*
 * Exposes three text views, addressHw, dateHw and festivalHw, plus a plain view from
 * haiwai_layout. Static entry points build the binding either by inflating the layout or by
 * binding an existing tree. Inflation goes through DataBindingUtil with R.layout.haiwai_layout,
 * and binding goes through ViewDataBinding.bind. The library selects the concrete class by layout
 * id, which is why the result can be cast to this type.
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
 * Binding for R.layout.haiwai_layout: the views its users read, each found by the id of the same name.
 */
public abstract class HaiwaiLayoutBinding extends ViewDataBinding {
  /**
   * All four view fields are final and assigned once, in the constructor, from the views the
   * subclass located.
   */
  @NonNull
  public final TextView addressHw;

  @NonNull
  public final TextView dateHw;

  @NonNull
  public final TextView festivalHw;

  @NonNull
  public final View view;

  /**
   * Takes the located views in a fixed order, so a subclass must pass them as address, date,
   * festival, then view.
   */
  protected HaiwaiLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView addressHw, TextView dateHw, TextView festivalHw, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressHw = addressHw;
    this.dateHw = dateHw;
    this.festivalHw = festivalHw;
    this.view = view;
  }

  @NonNull
  public static HaiwaiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HaiwaiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the inflated tree to root; false returns it detached and uses root
    // only for layout params.
    return (HaiwaiLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.haiwai_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HaiwaiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HaiwaiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and false leave the root detached, and its own layout params are not resolved
    // against a parent.
    return (HaiwaiLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.haiwai_layout, null, false, component);
  }

  public static HaiwaiLayoutBinding bind(@NonNull View view) {
    // Wraps an already-inflated haiwai_layout tree rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HaiwaiLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds because the library returns the class registered for this layout id.
    return (HaiwaiLayoutBinding)bind(component, view, R.layout.haiwai_layout);
  }
}
