/*
 * Typed holder for the xingtop_layout views: a RelativeLayout root named rl and one ImageView
 * named img. The static inflate overloads create the tree, and the bind overloads wrap an existing
 * one, all via DataBindingUtil with R.layout.xingtop_layout. The forms without a
 * DataBindingComponent pass DataBindingUtil.getDefaultComponent().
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

public abstract class XingtopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  /**
   * Root of the layout; XingtopLayoutBindingImpl fills it from slot 0 of the mapped views.
   */
  @NonNull
  public final RelativeLayout rl;

  /**
   * Parameter order follows the field names: img comes before rl.
   */
  protected XingtopLayoutBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView img, RelativeLayout rl) {
    super(bindingComponent, root, localFieldCount);
    this.img = img;
    this.rl = rl;
  }

  @NonNull
  public static XingtopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XingtopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // A non-null root with attachToRoot false only supplies layout parameters.
    return DataBindingUtil.<XingtopLayoutBinding>inflate(inflater, R.layout.xingtop_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static XingtopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XingtopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null parent and false: the root is left detached and without parent layout parameters.
    return DataBindingUtil.<XingtopLayoutBinding>inflate(inflater, R.layout.xingtop_layout, null, false, bindingComponent);
  }

  public static XingtopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static XingtopLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Requires the root view of a xingtop_layout tree; the base result is cast to this type.
    return (XingtopLayoutBinding)bind(bindingComponent, view, R.layout.xingtop_layout);
  }
}
