/*
 * Exposes the seven views of minehepan_layout as final fields: an ImageView, several TextViews, a
 * RelativeLayout and a LinearLayout. It also provides static factories. Every inflate overload
 * calls DataBindingUtil.inflate with this layout id, filling in the default component if none is
 * passed, and the bind overloads wrap a view that was already inflated. The generated subclass
 * supplies all seven views through the constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.minehepan_layout: the views its users read, each found by the id of the same name.
 */
public abstract class MinehepanLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemIvHead;

  @NonNull
  public final TextView itemTvBirthday;

  @NonNull
  public final TextView itemTvName;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView trash1;

  @NonNull
  public final LinearLayout trashLl;

  @NonNull
  public final TextView tvItemAge;

  /**
   * Arguments come in the implementation's slot order, 1 to 7; reordering them would mismatch its
   * casts.
   */
  protected MinehepanLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView itemIvHead, TextView itemTvBirthday, TextView itemTvName, RelativeLayout rlItem, TextView trash1, LinearLayout trashLl, TextView tvItemAge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemIvHead = itemIvHead;
    this.itemTvBirthday = itemTvBirthday;
    this.itemTvName = itemTvName;
    this.rlItem = rlItem;
    this.trash1 = trash1;
    this.trashLl = trashLl;
    this.tvItemAge = tvItemAge;
  }

  @NonNull
  public static MinehepanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MinehepanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot false means root supplies layout parameters only and the view is returned
    // unattached.
    return (MinehepanLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.minehepan_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MinehepanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MinehepanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passing a null parent leaves the view detached.
    return (MinehepanLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.minehepan_layout, null, false, component);
  }

  /**
   * Meant for the root of a view inflated from minehepan_layout; the cast relies on that.
   */
  public static MinehepanLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MinehepanLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (MinehepanLayoutBinding)bind(component, view, R.layout.minehepan_layout);
  }
}
