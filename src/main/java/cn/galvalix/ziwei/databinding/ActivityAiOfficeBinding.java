/*
 * Exposes the five views of the activity_ai_office layout as typed final fields: one
 * RelativeLayout and four plain Views. It offers inflate for a fresh layout and bind for an
 * existing view. The overloads that omit a DataBindingComponent pass DataBindingUtil's default
 * component on, so every route reaches DataBindingUtil or ViewDataBinding.bind with the
 * activity_ai_office id. The subclass fills the fields through the protected constructor.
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

public abstract class ActivityAiOfficeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout backIv;

  @NonNull
  public final View dingwei;

  @NonNull
  public final View gongwei;

  @NonNull
  public final View luopanV;

  @NonNull
  public final View pingmian;

  /**
   * dingwei, gongwei, luopanV and pingmian all have type View, so a caller that swaps two of them
   * compiles but wires the wrong views; the order here is the contract.
   */
  protected ActivityAiOfficeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout backIv, View dingwei, View gongwei, View luopanV,
      View pingmian) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.dingwei = dingwei;
    this.gongwei = gongwei;
    this.luopanV = luopanV;
    this.pingmian = pingmian;
  }

  @NonNull
  public static ActivityAiOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAiOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityAiOfficeBinding>inflate(inflater, cn.galvalix.ziwei.R.layout.activity_ai_office, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAiOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAiOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return DataBindingUtil.<ActivityAiOfficeBinding>inflate(inflater, cn.galvalix.ziwei.R.layout.activity_ai_office, null, false, bindingComponent);
  }

  public static ActivityAiOfficeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAiOfficeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id makes the binding library build this layout's binding for the view before the
    // cast.
    return (ActivityAiOfficeBinding)bind(bindingComponent, view, cn.galvalix.ziwei.R.layout.activity_ai_office);
  }
}
