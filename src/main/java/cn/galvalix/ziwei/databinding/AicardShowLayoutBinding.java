/*
 * Binds aicard_show_layout without exposing any child views; callers reach the layout only through
 * the binding's root. The inflate and bind overloads resolve the layout through DataBindingUtil
 * and cast the result to this type, passing the default component when none is given. The subclass
 * calls the protected constructor with its observable field count.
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

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.aicard_show_layout: the views its users read, each found by the id of the same name.
 */
public abstract class AicardShowLayoutBinding extends ViewDataBinding {
  protected AicardShowLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    // The subclass shown passes 0 for _localFieldCount, since nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AicardShowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AicardShowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil builds the binding class registered for
    // R.layout.aicard_show_layout. With attachToRoot true the tree joins root; otherwise root only
    // supplies layout parameters.
    return (AicardShowLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.aicard_show_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AicardShowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AicardShowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The layout is inflated detached, with no parent, so its root has no parent-derived layout
    // parameters.
    return (AicardShowLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.aicard_show_layout, null, false, component);
  }

  public static AicardShowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AicardShowLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of an inflated aicard_show_layout for the library to choose this
    // binding class.
    return (AicardShowLayoutBinding)bind(component, view, R.layout.aicard_show_layout);
  }
}
