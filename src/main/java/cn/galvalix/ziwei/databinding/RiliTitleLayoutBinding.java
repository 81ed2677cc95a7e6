/*
 * Holds the six views of rili_title_layout that its users read: five TextViews (liuri, taiji,
 * title, userDefault, userName) and the todayImg ImageView. The constructor stores them once as
 * final fields, and the inflate and bind overloads return instances of this type. The forms
 * without a component forward with DataBindingUtil.getDefaultComponent(). The others ask
 * DataBindingUtil.inflate or ViewDataBinding.bind for the binding registered for
 * R.layout.rili_title_layout.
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
 * Binding for R.layout.rili_title_layout: the views its users read, each found by the id of the same name.
 */
public abstract class RiliTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView liuri;

  @NonNull
  public final TextView taiji;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView todayImg;

  @NonNull
  public final TextView userDefault;

  @NonNull
  public final TextView userName;

  /**
   * Parameters arrive in the order the subclass reads bindings[1] through bindings[6]: liuri,
   * taiji, title, todayImg, userDefault, userName. Reordering them without changing the subclass
   * would put views in the wrong fields, and todayImg must stay the ImageView.
   */
  protected RiliTitleLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView liuri, TextView taiji, TextView title, ImageView todayImg, TextView userDefault, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liuri = liuri;
    this.taiji = taiji;
    this.title = title;
    this.todayImg = todayImg;
    this.userDefault = userDefault;
    this.userName = userName;
  }

  @NonNull
  public static RiliTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RiliTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The result is cast from ViewDataBinding; a layout id that maps to another binding class
    // would fail here with a ClassCastException.
    return (RiliTitleLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rili_title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RiliTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RiliTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (RiliTitleLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rili_title_layout, null, false, component);
  }

  public static RiliTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RiliTitleLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (RiliTitleLayoutBinding)bind(component, view, R.layout.rili_title_layout);
  }
}
