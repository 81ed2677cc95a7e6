/*
 * Gives typed access to the two TextViews of luck_gongwei_layout, gongWei and iconName, plus
 * static factories. The inflate overloads route to DataBindingUtil.inflate with this layout id and
 * default the component when it is absent, and the bind overloads wrap a view that was already
 * inflated.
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
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.luck_gongwei_layout: the views its users read, each found by the id of the same name.
 */
public abstract class LuckGongweiLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView gongWei;

  @NonNull
  public final TextView iconName;

  /**
   * Called by the generated subclass with the views it found in slots 1 and 2.
   */
  protected LuckGongweiLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView gongWei, TextView iconName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gongWei = gongWei;
    this.iconName = iconName;
  }

  @NonNull
  public static LuckGongweiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LuckGongweiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only provides layout parameters.
    return (LuckGongweiLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.luck_gongwei_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LuckGongweiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LuckGongweiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the new view stays detached.
    return (LuckGongweiLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.luck_gongwei_layout, null, false, component);
  }

  /**
   * The view passed must be the root of luck_gongwei_layout for the cast to hold.
   */
  public static LuckGongweiLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LuckGongweiLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (LuckGongweiLayoutBinding)bind(component, view, R.layout.luck_gongwei_layout);
  }
}
