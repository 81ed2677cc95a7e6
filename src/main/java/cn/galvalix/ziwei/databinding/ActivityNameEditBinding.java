/*
 * Gives typed access to the seven views of the activity_name_edit layout and offers the static
 * ways to obtain a binding. Each inflate overload ends in DataBindingUtil.inflate with this layout
 * id and casts the result. The bind methods instead wrap a view that was inflated elsewhere. The
 * concrete subclass finds the views and hands them to the protected constructor, which stores them
 * in final fields.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.activity_name_edit: the views its users read, each found by the id of the same name.
 */
public abstract class ActivityNameEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView backTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final LinearLayout nameEditLl;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Receives the views the subclass has already found, in parameter order, and passes
   * _localFieldCount through to ViewDataBinding. The fields are assigned only here, so they never
   * change afterwards.
   */
  protected ActivityNameEditBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView backTv, TextView confirmTv, LinearLayout nameEditLl, EditText nameEt, RecyclerView recyclerView, TextView tv1, TextView tv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTv = backTv;
    this.confirmTv = confirmTv;
    this.nameEditLl = nameEditLl;
    this.nameEt = nameEt;
    this.recyclerView = recyclerView;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  /**
   * Delegates with DataBindingUtil's default component, so the new binding uses whatever component
   * is set as the default.
   */
  @NonNull
  public static ActivityNameEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNameEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because this layout id maps to this binding type; root and attachToRoot
    // behave as in LayoutInflater.inflate.
    return (ActivityNameEditBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_name_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passing a null parent with attachToRoot false gives detached views, so no parent layout
    // params are applied to the root.
    return (ActivityNameEditBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_name_edit, null, false, component);
  }

  public static ActivityNameEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNameEditBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id passed here decides which binding type is produced, so the view should come
    // from activity_name_edit for the cast to succeed.
    return (ActivityNameEditBinding)bind(component, view, R.layout.activity_name_edit);
  }
}
