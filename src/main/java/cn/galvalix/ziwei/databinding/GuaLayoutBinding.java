/*
 * Gives code typed access to the guaName text view and the view named view in gua_layout. Static
 * helpers produce this binding either by inflating the layout or by binding a tree that already
 * exists. Every inflate overload ends in DataBindingUtil with R.layout.gua_layout, and both bind
 * overloads end in ViewDataBinding.bind. In both cases the library picks the concrete class from
 * the layout id, so the downcast returns it.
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
 * Binding for R.layout.gua_layout: the views its users read, each found by the id of the same name.
 */
public abstract class GuaLayoutBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the concrete subclass found under this id.
   */
  @NonNull
  public final TextView guaName;

  @NonNull
  public final View view;

  /**
   * Receives views the subclass already located; _localFieldCount tells the base class how many
   * observable fields it must watch.
   */
  protected GuaLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView guaName, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guaName = guaName;
    this.view = view;
  }

  @NonNull
  public static GuaLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GuaLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params when it is not null.
    return (GuaLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.gua_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GuaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GuaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false return the root unattached, and LayoutInflater then ignores the root
    // element's layout params.
    return (GuaLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.gua_layout, null, false, component);
  }

  public static GuaLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GuaLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds a tree that is already inflated instead of creating one, so the views come from the
    // given view's hierarchy.
    return (GuaLayoutBinding)bind(component, view, R.layout.gua_layout);
  }
}
