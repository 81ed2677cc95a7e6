/*
 * Gives typed access to the single text view of activity_net_work and offers the static ways to
 * obtain a binding. The inflate overloads all end in DataBindingUtil.inflate with this layout id
 * and cast the result. When the caller omits them, they fill in the default component or a null,
 * unattached parent. The bind methods wrap views inflated elsewhere, and the concrete subclass
 * finds the view and passes it to the protected constructor.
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
 * Binding for R.layout.activity_net_work: the views its users read, each found by the id of the same name.
 */
public abstract class ActivityNetWorkBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * Stores the view handed over by the subclass; the field is final, so it is set only here.
   */
  protected ActivityNetWorkBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static ActivityNetWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNetWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root and attachToRoot behave as in LayoutInflater.inflate, and the cast relies on this
    // layout id mapping to this binding type.
    return (ActivityNetWorkBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_net_work, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNetWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNetWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityNetWorkBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_net_work, null, false, component);
  }

  public static ActivityNetWorkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNetWorkBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id chooses the binding type, so the view should come from activity_net_work for
    // the cast to hold.
    return (ActivityNetWorkBinding)bind(component, view, R.layout.activity_net_work);
  }
}
