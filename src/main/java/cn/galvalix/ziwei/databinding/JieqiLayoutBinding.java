/*
 * Gives code typed access to the jieqi_layout tree through a single TextView field, jqName, which
 * the subclass constructor fills. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.jieqi_layout and uses the default DataBindingComponent when the caller passes none.
 * bind attaches the same typed view to a tree that is already inflated.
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
 * Binding for R.layout.jieqi_layout: the views its users read, each found by the id of the same name.
 */
public abstract class JieqiLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView jqName;

  /**
   * The TextView must be the view carrying R.id.jqName; the subclass takes it from slot 1 of its
   * mapped array.
   */
  protected JieqiLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView jqName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jqName = jqName;
  }

  @NonNull
  public static JieqiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JieqiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (JieqiLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.jieqi_layout, root, attachToRoot, component);
  }

  @NonNull
  public static JieqiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JieqiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (JieqiLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.jieqi_layout, null, false, component);
  }

  public static JieqiLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static JieqiLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result, so it expects a
    // view inflated from jieqi_layout.
    return (JieqiLayoutBinding)bind(component, view, R.layout.jieqi_layout);
  }
}
