/*
 * Exposes four views of fragment_aidata as final public fields: a TextView, two RelativeLayouts
 * and a FloatMovingView from the app's utils package. Static factories either inflate the layout
 * through DataBindingUtil or build a binding for an existing view, and each casts the library's
 * ViewDataBinding result to this type. FragmentAidataBindingImpl supplies the instance and calls
 * the protected constructor with the views it has found. Overloads lacking a DataBindingComponent
 * fall back to DataBindingUtil.getDefaultComponent().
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

import cn.galvalix.ziwei.utils.FloatMovingView;

/**
 * Binding for R.layout.fragment_aidata: the views its users read, each found by the id of the same name.
 */
public abstract class FragmentAidataBinding extends ViewDataBinding {
  @NonNull
  public final TextView desc;

  @NonNull
  public final RelativeLayout descRl;

  @NonNull
  public final FloatMovingView floatMovingLayout;

  @NonNull
  public final RelativeLayout moveRl;

  /**
   * The parameter order matches the slot order 1 to 4 used by the subclass. Swapping two arguments
   * of the same type, such as descRl and moveRl, would compile but would store the wrong view.
   */
  protected FragmentAidataBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView desc, RelativeLayout descRl, FloatMovingView floatMovingLayout, RelativeLayout moveRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.desc = desc;
    this.descRl = descRl;
    this.floatMovingLayout = floatMovingLayout;
    this.moveRl = moveRl;
  }

  @NonNull
  public static FragmentAidataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is non-null it provides layout params. The inflated view joins it only if
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentAidataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentAidataBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_aidata, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAidataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root is unattached and has no parent layout
   * params.
   */
  @NonNull
  public static FragmentAidataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentAidataBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_aidata, null, false, component);
  }

  public static FragmentAidataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Relies on R.layout.fragment_aidata to pick the binding class. A mismatch surfaces as a
   * ClassCastException at this cast.
   */
  public static FragmentAidataBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentAidataBinding)bind(component, view, R.layout.fragment_aidata);
  }
}
