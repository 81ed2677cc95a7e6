/*
 * Typed handle that callers hold on bazi_text_layout. Two final view fields are set once by the
 * constructor. Static inflate and bind entry points all end in the data-binding library with
 * R.layout.bazi_text_layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the full form.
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
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.bazi_text_layout: the views its users read, each found by the id of the same name.
 */
public abstract class BaziTextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only subclasses call this, passing views already looked up, in the order name and then
   * recyclerView.
   */
  protected BaziTextLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView name, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static BaziTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library's result is cast to this abstract type, so it must map bazi_text_layout to a
   * subclass of it.
   */
  @NonNull
  public static BaziTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (BaziTextLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.bazi_text_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BaziTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root to a
   * container itself.
   */
  @NonNull
  public static BaziTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (BaziTextLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.bazi_text_layout, null, false, component);
  }

  public static BaziTextLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view tree that is already inflated from bazi_text_layout instead of inflating a new
   * one.
   */
  public static BaziTextLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (BaziTextLayoutBinding)bind(component, view, R.layout.bazi_text_layout);
  }
}
