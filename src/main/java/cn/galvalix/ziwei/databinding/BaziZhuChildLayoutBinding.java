/*
 * Typed handle on bazi_zhu_child_layout: a LinearLayout and six TextViews, each final and set once
 * by the constructor. Static inflate and bind methods pass R.layout.bazi_zhu_child_layout to the
 * data-binding library and cast the result back to this type. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.bazi_zhu_child_layout: the views its users read, each found by the id of the same name.
 */
public abstract class BaziZhuChildLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView zhu;

  /**
   * Only subclasses call this. The views arrive in the order ll, name, tv1 to tv4, zhu, which is
   * the same order as their slots.
   */
  protected BaziZhuChildLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout ll, TextView name, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView zhu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.name = name;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.zhu = zhu;
  }

  @NonNull
  public static BaziZhuChildLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast requires the library to map bazi_zhu_child_layout to a subclass of this type.
   */
  @NonNull
  public static BaziZhuChildLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (BaziZhuChildLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.bazi_zhu_child_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BaziZhuChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the caller places the returned root itself.
   */
  @NonNull
  public static BaziZhuChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (BaziZhuChildLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.bazi_zhu_child_layout, null, false, component);
  }

  public static BaziZhuChildLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view tree from this layout rather than inflating a new one.
   */
  public static BaziZhuChildLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (BaziZhuChildLayoutBinding)bind(component, view, R.layout.bazi_zhu_child_layout);
  }
}
