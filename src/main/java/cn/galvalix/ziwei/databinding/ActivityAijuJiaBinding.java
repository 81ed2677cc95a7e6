/*
 * Holds the four views of the activity_aiju_jia layout as public final fields and offers static
 * inflate and bind factories that return the concrete binding. Every inflate overload ends in
 * DataBindingUtil.inflate with this layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). bind attaches to a view tree that is already inflated
 * instead of inflating a new one. The constructor is protected, so a subclass supplies the views
 * it located.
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
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.activity_aiju_jia: the views its users read, each found by the id of the same name.
 */
public abstract class ActivityAijuJiaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView dingwei;

  @NonNull
  public final ImageView luopanV;

  @NonNull
  public final TextView pingmian;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the four views are
   * assigned once here and, being final, never change afterwards.
   */
  protected ActivityAijuJiaBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, TextView dingwei, ImageView luopanV, TextView pingmian) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.dingwei = dingwei;
    this.luopanV = luopanV;
    this.pingmian = pingmian;
  }

  @NonNull
  public static ActivityAijuJiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates and casts; the cast throws ClassCastException if DataBindingUtil returns a binding of
   * another type for this layout.
   */
  @NonNull
  public static ActivityAijuJiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityAijuJiaBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_aiju_jia, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAijuJiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attachToRoot, so the returned root has no parent yet and
   * the caller must add it.
   */
  @NonNull
  public static ActivityAijuJiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityAijuJiaBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_aiju_jia, null, false, component);
  }

  public static ActivityAijuJiaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view tree already inflated from activity_aiju_jia instead of inflating a new one.
   */
  public static ActivityAijuJiaBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityAijuJiaBinding)bind(component, view, R.layout.activity_aiju_jia);
  }
}
