/*
 * Gives typed access to the views of the activity_aibig_datainfo layout, along with the entry
 * points that create that access. Each inflate overload ends in DataBindingUtil.inflate with this
 * layout id. When no DataBindingComponent is given, the default one is used. The result comes back
 * as the generic ViewDataBinding and is cast to this type. The bind overloads wrap a view tree
 * that is already inflated from the same layout. All view fields are final and set once by the
 * constructor, so a binding keeps the same views for its whole life.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.activity_aibig_datainfo: the views its users read, each found by the id of the same name.
 */
public abstract class ActivityAibigDatainfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView advice;

  @NonNull
  public final TextView adviceOk;

  @NonNull
  public final FrameLayout aiNoVipFl;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nojianyiLl;

  /**
   * Typed only as View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View ovalV;

  @NonNull
  public final TextView returnTv;

  @NonNull
  public final FrameLayout subCategoryFl;

  @NonNull
  public final TextView subCategoryName;

  @NonNull
  public final TextView subTypeDescription;

  @NonNull
  public final TextView subTypeName;

  @NonNull
  public final TextView suited;

  @NonNull
  public final TextView switchUser;

  /**
   * Stores each view after the subclass has located it. _localFieldCount goes to ViewDataBinding
   * as the number of observed local fields, and the concrete subclass passes 0.
   */
  protected ActivityAibigDatainfoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView advice, TextView adviceOk, FrameLayout aiNoVipFl, TextView description, TextView name, LinearLayout nojianyiLl, View ovalV, TextView returnTv, FrameLayout subCategoryFl, TextView subCategoryName, TextView subTypeDescription, TextView subTypeName, TextView suited, TextView switchUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advice = advice;
    this.adviceOk = adviceOk;
    this.aiNoVipFl = aiNoVipFl;
    this.description = description;
    this.name = name;
    this.nojianyiLl = nojianyiLl;
    this.ovalV = ovalV;
    this.returnTv = returnTv;
    this.subCategoryFl = subCategoryFl;
    this.subCategoryName = subCategoryName;
    this.subTypeDescription = subTypeDescription;
    this.subTypeName = subTypeName;
    this.suited = suited;
    this.switchUser = switchUser;
  }

  @NonNull
  public static ActivityAibigDatainfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new root view is not
    // added to it. With true, the inflated tree becomes a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAibigDatainfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because the layout id selects which concrete binding DataBindingUtil builds.
    // If the id were wrong here, the cast would throw ClassCastException.
    return (ActivityAibigDatainfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_aibig_datainfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAibigDatainfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below, but with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAibigDatainfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and false, the root view gets no parent layout parameters and is attached
    // nowhere, so the caller must add it to a window or container.
    return (ActivityAibigDatainfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_aibig_datainfo, null, false, component);
  }

  public static ActivityAibigDatainfoBinding bind(@NonNull View view) {
    // Uses the default component, so any binding adapters come from DataBindingUtil's global
    // setting.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAibigDatainfoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must have been inflated from activity_aibig_datainfo, because the layout id decides
    // which concrete binding is built for the cast.
    return (ActivityAibigDatainfoBinding)bind(component, view, R.layout.activity_aibig_datainfo);
  }
}
