/*
 * Gives typed access to the atlasLl container, the clickIcon image, the name text and a plain view
 * of aifengshui_card_layout. The inflate and bind overloads resolve the layout through
 * DataBindingUtil and cast the result to this type, passing the default component when none is
 * supplied. The subclass fills the final fields once, through the protected constructor, in the
 * alphabetical order of their ids, which is also the order of its slots 1 to 4.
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

/**
 * Binding for R.layout.aifengshui_card_layout: the views its users read, each found by the id of the same name.
 */
public abstract class AifengshuiCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout atlasLl;

  @NonNull
  public final ImageView clickIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final View view;

  protected AifengshuiCardLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout atlasLl, ImageView clickIcon, TextView name, View view) {
    // _localFieldCount is how many observable fields the base class tracks; the subclass shown
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.atlasLl = atlasLl;
    this.clickIcon = clickIcon;
    this.name = name;
    // The field called view is typed as plain View, so callers can only use View methods on it
    // without casting.
    this.view = view;
  }

  @NonNull
  public static AifengshuiCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This uses DataBindingUtil's default component as it stands when the call is made.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AifengshuiCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast depends on the binding class registered for this layout id. attachToRoot decides
    // whether the tree is added to root or only takes root's layout parameters.
    return (AifengshuiCardLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.aifengshui_card_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AifengshuiCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AifengshuiCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The layout is inflated with no parent and not attached, so placing the root is up to the
    // caller.
    return (AifengshuiCardLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.aifengshui_card_layout, null, false, component);
  }

  public static AifengshuiCardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AifengshuiCardLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view should be the root of an inflated aifengshui_card_layout; the layout id selects the
    // binding class to build.
    return (AifengshuiCardLayoutBinding)bind(component, view, R.layout.aifengshui_card_layout);
  }
}
