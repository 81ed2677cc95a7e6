/*
 * Gives typed access to the single TextView, name, in the classifypop_list_layout resource. Its
 * static factories inflate that layout or bind to an existing view through DataBindingUtil.
 * Overloads without a component pass the default one; overloads without a parent inflate detached.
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

public abstract class ClassifypopListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  /**
   * The subclass in this package passes 0 for _localFieldCount, since nothing in the layout is
   * observed.
   */
  protected ClassifypopListLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  @NonNull
  public static ClassifypopListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClassifypopListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ClassifypopListLayoutBinding>inflate(inflater, R.layout.classifypop_list_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ClassifypopListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClassifypopListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing a null parent with attachToRoot false returns an unattached root, which the caller
    // must add to a parent itself.
    return DataBindingUtil.<ClassifypopListLayoutBinding>inflate(inflater, R.layout.classifypop_list_layout, null, false, bindingComponent);
  }

  public static ClassifypopListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ClassifypopListLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Looks up or creates the binding for a view inflated from classifypop_list_layout. The cast
    // holds because the layout id is fixed.
    return (ClassifypopListLayoutBinding)bind(bindingComponent, view, R.layout.classifypop_list_layout);
  }
}
