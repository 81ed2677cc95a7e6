/*
 * Exposes the bottomIv and topIv ImageViews of popupwindow_layout, and the factory methods that
 * produce this binding. The four inflate overloads and two bind overloads reduce to two calls,
 * each keyed by R.layout.popupwindow_layout: DataBindingUtil.inflate for a new tree and
 * ViewDataBinding.bind for an existing one. The default component is filled in when the caller
 * omits one.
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

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.popupwindow_layout: the views its users read, each found by the id of the same name.
 */
public abstract class PopupwindowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomIv;

  @NonNull
  public final ImageView topIv;

  /**
   * The parameter order bottomIv, topIv matches the order in which the subclass passes bindings[1]
   * and bindings[2].
   */
  protected PopupwindowLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView bottomIv, ImageView topIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomIv = bottomIv;
    this.topIv = topIv;
  }

  @NonNull
  public static PopupwindowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupwindowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (PopupwindowLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.popupwindow_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PopupwindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupwindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the tree is built without parent layout params and is
    // never attached; the caller must add getRoot() to a container itself.
    return (PopupwindowLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.popupwindow_layout, null, false, component);
  }

  public static PopupwindowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PopupwindowLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (PopupwindowLayoutBinding)bind(component, view, R.layout.popupwindow_layout);
  }
}
