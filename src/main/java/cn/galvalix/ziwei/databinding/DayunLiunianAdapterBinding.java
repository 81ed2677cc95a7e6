/*
 * Exposes the ll container and the name TextView of dayun_liunian_adapter, together with static
 * helpers that create or attach its binding. inflate produces a new tree plus binding, and bind
 * works on a tree inflated beforehand. Each helper forwards this layout's id to the data-binding
 * library with a supplied or default component, and the concrete subclass locates the two views.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.dayun_liunian_adapter: the views its users read, each found by the id of the same name.
 */
public abstract class DayunLiunianAdapterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView name;

  /**
   * Only the subclass calls this, with ll and name already found and cast. It passes 0 for
   * _localFieldCount because no fields are observed.
   */
  protected DayunLiunianAdapterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout ll, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.name = name;
  }

  @NonNull
  public static DayunLiunianAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DayunLiunianAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The new root joins root only if attachToRoot is true. The cast depends on the library
    // creating this type's subclass for this layout id.
    return (DayunLiunianAdapterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dayun_liunian_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static DayunLiunianAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DayunLiunianAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root is returned detached and carries no container layout parameters.
    return (DayunLiunianAdapterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dayun_liunian_adapter, null, false, component);
  }

  public static DayunLiunianAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DayunLiunianAdapterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view has to be the root of a dayun_liunian_adapter tree, because the subclass casts the
    // views found there.
    return (DayunLiunianAdapterBinding)bind(component, view, R.layout.dayun_liunian_adapter);
  }
}
