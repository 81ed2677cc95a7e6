/*
 * Gives code typed access to the item_home_ten_icon views: two images and a label, held in final
 * fields that the subclass fills from its mapped view array. Every static inflate overload ends in
 * DataBindingUtil.inflate with R.layout.item_home_ten_icon and supplies the default
 * DataBindingComponent when the caller omits one. bind wraps a view tree that is already inflated.
 * Each result is cast to this type, so callers reach the views without looking them up again.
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
 * Binding for R.layout.item_home_ten_icon: the views its users read, each found by the id of the same name.
 */
public abstract class ItemHomeTenIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivItemImage;

  @NonNull
  public final ImageView ivUnRead;

  @NonNull
  public final TextView tvItemImage;

  /**
   * Subclasses pass the views in the order ivItemImage, ivUnRead, tvItemImage. The two ImageViews
   * share a type, so swapping them compiles but points each field at the wrong view.
   */
  protected ItemHomeTenIconBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivItemImage, ImageView ivUnRead, TextView tvItemImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemImage = ivItemImage;
    this.ivUnRead = ivUnRead;
    this.tvItemImage = tvItemImage;
  }

  @NonNull
  public static ItemHomeTenIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeTenIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemHomeTenIconBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_home_ten_icon, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeTenIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeTenIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The parent is null and attachToRoot is false, so the returned root is detached and its
    // parent layout params are not applied until a caller adds it somewhere.
    return (ItemHomeTenIconBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_home_ten_icon, null, false, component);
  }

  public static ItemHomeTenIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemHomeTenIconBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemHomeTenIconBinding)bind(component, view, R.layout.item_home_ten_icon);
  }
}
