/*
 * Exposes the single RecyclerView of shenchen_table_layout as a typed field. Static factories
 * either inflate the layout or wrap an existing view. Shorter overloads substitute
 * DataBindingUtil's default component and forward to the full ones.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.shenchen_table_layout: the views its users read, each found by the id of the same name.
 */
public abstract class ShenchenTableLayoutBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the view with id tableRecycler; nothing in this binding
   * configures it.
   */
  @NonNull
  public final RecyclerView tableRecycler;

  protected ShenchenTableLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView tableRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tableRecycler = tableRecycler;
  }

  @NonNull
  public static ShenchenTableLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShenchenTableLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil resolves shenchen_table_layout to this binding type.
    // A parent with attachToRoot false still shapes the root's layout params.
    return (ShenchenTableLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.shenchen_table_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ShenchenTableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShenchenTableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, no layout params are built from the root's layout_ attributes; the receiving
    // container supplies defaults.
    return (ShenchenTableLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.shenchen_table_layout, null, false, component);
  }

  public static ShenchenTableLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ShenchenTableLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from shenchen_table_layout; the default-component overload
    // above forwards here.
    return (ShenchenTableLayoutBinding)bind(component, view, R.layout.shenchen_table_layout);
  }
}
