/*
 * Gives callers final, typed references to four views of the activity_layout_plan layout, and
 * static factories that build the binding. Each overload without a component fills in
 * DataBindingUtil's default one and forwards to the overload that takes it. That overload passes
 * R.layout.activity_layout_plan to the library and casts the result to this type. The fields are
 * set only by the protected constructor, so a subclass must find every view before calling it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.activity_layout_plan: the views its users read, each found by the id of the same name.
 */
public abstract class ActivityLayoutPlanBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout addRl;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView huxingtu;

  @NonNull
  public final ImageView userIv;

  /**
   * The base constructor runs first with the component, root and observable field count; the four
   * views are then stored once and never reassigned.
   */
  protected ActivityLayoutPlanBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout addRl, ImageView backIv, TextView huxingtu, ImageView userIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addRl = addRl;
    this.backIv = backIv;
    this.huxingtu = huxingtu;
    this.userIv = userIv;
  }

  @NonNull
  public static ActivityLayoutPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // getDefaultComponent returns null when no default was ever set, and the component parameter
    // accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLayoutPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityLayoutPlanBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_layout_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLayoutPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLayoutPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false leaves the inflated root detached, so the caller must
    // add it or set it as content.
    return (ActivityLayoutPlanBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_layout_plan, null, false, component);
  }

  public static ActivityLayoutPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLayoutPlanBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must come from this layout id; the cast then gives the typed fields without any
    // further lookup.
    return (ActivityLayoutPlanBinding)bind(component, view, R.layout.activity_layout_plan);
  }
}
