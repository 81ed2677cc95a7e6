/*
 * Exposes the nine views of liunian_layout as final typed fields and offers static factories for
 * the binding. Every inflate overload ends in DataBindingUtil.inflate with this layout id, filling
 * in the default component when none is passed, and both bind overloads wrap an already inflated
 * view. The concrete subclass supplies the views, already found by id, through the constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.liunian_layout: the views its users read, each found by the id of the same name.
 */
public abstract class LiunianLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView age;

  @NonNull
  public final RelativeLayout itemRl;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv1new;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv2new;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView year;

  /**
   * Only subclasses can call this; the argument order must follow the slot order the
   * implementation casts from.
   */
  protected LiunianLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView age, RelativeLayout itemRl, LinearLayout ll, TextView tv1, TextView tv1new, TextView tv2, TextView tv2new, TextView tv3, TextView year) {
    super(_bindingComponent, _root, _localFieldCount);
    this.age = age;
    this.itemRl = itemRl;
    this.ll = ll;
    this.tv1 = tv1;
    this.tv1new = tv1new;
    this.tv2 = tv2;
    this.tv2new = tv2new;
    this.tv3 = tv3;
    this.year = year;
  }

  /**
   * Same as the four-argument form, with DataBindingUtil's default component.
   */
  @NonNull
  public static LiunianLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiunianLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root supplies only layout parameters and the new view is not added
    // to it.
    return (LiunianLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.liunian_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LiunianLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiunianLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent means the root view comes back detached and gets no parent layout parameters.
    return (LiunianLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.liunian_layout, null, false, component);
  }

  /**
   * For a view already inflated from liunian_layout; the cast relies on the view being that
   * layout's root.
   */
  public static LiunianLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LiunianLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (LiunianLayoutBinding)bind(component, view, R.layout.liunian_layout);
  }
}
