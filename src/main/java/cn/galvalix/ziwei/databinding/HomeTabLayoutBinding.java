/*
 * Exposes the name text view and its nameRl RelativeLayout container from home_tab_layout. It also
 * provides static helpers that inflate the layout or bind an existing tree. Inflation goes through
 * DataBindingUtil with R.layout.home_tab_layout, and binding goes through ViewDataBinding.bind.
 * The library picks the concrete class by that layout id, so the downcasts succeed.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.home_tab_layout: the views its users read, each found by the id of the same name.
 */
public abstract class HomeTabLayoutBinding extends ViewDataBinding {
  /**
   * Both view fields are final and assigned once, in the constructor, from views the subclass
   * found by id.
   */
  @NonNull
  public final TextView name;

  /**
   * Typed as RelativeLayout, so the layout element with this id must be one, or the subclass's
   * cast throws.
   */
  @NonNull
  public final RelativeLayout nameRl;

  /**
   * Views arrive in the order name then nameRl; the subclass must pass its slots the same way.
   */
  protected HomeTabLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView name, RelativeLayout nameRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.nameRl = nameRl;
  }

  @NonNull
  public static HomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the tree to root; false keeps it detached, with root only supplying
    // layout params.
    return (HomeTabLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.home_tab_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with false leaves the root unattached and ignores its own layout params.
    return (HomeTabLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.home_tab_layout, null, false, component);
  }

  public static HomeTabLayoutBinding bind(@NonNull View view) {
    // Binds a tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HomeTabLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds because the library returns the class registered for this layout id.
    return (HomeTabLayoutBinding)bind(component, view, R.layout.home_tab_layout);
  }
}
