/*
 * Typed holder for the three views of xing_layout: a LinearLayout root plus an ImageView and a
 * TextView named img and name. The inflate overloads create the view tree, and the bind overloads
 * attach to one already inflated. All of them go through DataBindingUtil with
 * R.layout.xing_layout, and the forms without a DataBindingComponent use the default one.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

public abstract class XingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView name;

  /**
   * Root view of the layout; XingLayoutBindingImpl fills it from slot 0 of the mapped views.
   */
  @NonNull
  public final LinearLayout rl;

  /**
   * Arguments follow the field names alphabetically: img, then name, then rl.
   */
  protected XingLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageView img, TextView name, LinearLayout rl) {
    super(bindingComponent, root, localFieldCount);
    this.img = img;
    this.name = name;
    this.rl = rl;
  }

  @NonNull
  public static XingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // If attachToRoot is false, a non-null root only provides layout parameters.
    return DataBindingUtil.<XingLayoutBinding>inflate(inflater, R.layout.xing_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static XingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflated with no parent, so the root carries no parent layout parameters and stays detached.
    return DataBindingUtil.<XingLayoutBinding>inflate(inflater, R.layout.xing_layout, null, false, bindingComponent);
  }

  public static XingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static XingLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a xing_layout tree; the base class's ViewDataBinding result is
    // cast to this type.
    return (XingLayoutBinding)bind(bindingComponent, view, R.layout.xing_layout);
  }
}
