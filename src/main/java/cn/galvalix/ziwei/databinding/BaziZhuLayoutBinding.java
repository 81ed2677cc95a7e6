/*
 * Typed handle on bazi_zhu_layout: four TextViews, two RelativeLayouts and a RecyclerView, each
 * final and set once by the constructor. Every static inflate and bind overload ends in the
 * data-binding library with R.layout.bazi_zhu_layout and casts back to this type. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.bazi_zhu_layout: the views its users read, each found by the id of the same name.
 */
public abstract class BaziZhuLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView description;

  @NonNull
  public final RelativeLayout hideRl;

  @NonNull
  public final RelativeLayout hideRl1;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView yearTv;

  /**
   * Only subclasses call this. The parameter order content, description, hideRl, hideRl1, name,
   * recyclerView, yearTv is the order the slots are cast in.
   */
  protected BaziZhuLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView content, TextView description, RelativeLayout hideRl, RelativeLayout hideRl1, TextView name, RecyclerView recyclerView, TextView yearTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.description = description;
    this.hideRl = hideRl;
    this.hideRl1 = hideRl1;
    this.name = name;
    this.recyclerView = recyclerView;
    this.yearTv = yearTv;
  }

  @NonNull
  public static BaziZhuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library must map bazi_zhu_layout to a subclass of this type, or the cast fails.
   */
  @NonNull
  public static BaziZhuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (BaziZhuLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.bazi_zhu_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BaziZhuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching: the caller must add the returned root to a container.
   */
  @NonNull
  public static BaziZhuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (BaziZhuLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.bazi_zhu_layout, null, false, component);
  }

  public static BaziZhuLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a tree already inflated from bazi_zhu_layout.
   */
  public static BaziZhuLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (BaziZhuLayoutBinding)bind(component, view, R.layout.bazi_zhu_layout);
  }
}
