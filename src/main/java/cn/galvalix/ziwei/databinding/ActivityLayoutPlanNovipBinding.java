/*
 * Exposes four views of activity_layout_plan_novip as public final fields, with inflate and bind
 * factories tied to that layout id. The overloads that take no component look up DataBindingUtil's
 * default and delegate to the overloads that do. Those pass the layout id to the library and cast
 * the returned ViewDataBinding to this class. Subclasses supply the views through the protected
 * constructor, in the order backIv, img, userIv, zhuangtaiRl.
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

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.activity_layout_plan_novip: the views its users read, each found by the id of the same name.
 */
public abstract class ActivityLayoutPlanNovipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView userIv;

  @NonNull
  public final RelativeLayout zhuangtaiRl;

  /**
   * The super call stores the component, root and field count before the views are assigned; a
   * view passed in the wrong position keeps its declared type only if the types happen to match.
   */
  protected ActivityLayoutPlanNovipBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, ImageView img, ImageView userIv, RelativeLayout zhuangtaiRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.img = img;
    this.userIv = userIv;
    this.zhuangtaiRl = zhuangtaiRl;
  }

  @NonNull
  public static ActivityLayoutPlanNovipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null, and the four-argument overload accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLayoutPlanNovipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityLayoutPlanNovipBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_layout_plan_novip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLayoutPlanNovipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLayoutPlanNovipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The root is inflated without a parent and left unattached, so layout params from a parent
    // are not applied.
    return (ActivityLayoutPlanNovipBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_layout_plan_novip, null, false, component);
  }

  public static ActivityLayoutPlanNovipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLayoutPlanNovipBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id given here decides which binding the library returns, and the cast relies on
    // it.
    return (ActivityLayoutPlanNovipBinding)bind(component, view, R.layout.activity_layout_plan_novip);
  }
}
