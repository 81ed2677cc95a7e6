/*
 * Exposes the activity_aibig_data layout's views as typed final fields, including a RecyclerView,
 * an ImageView, a LinearLayout and four TextViews. inflate creates the layout and bind wraps a
 * view that already exists. The shorter overloads pass DataBindingUtil's default component to the
 * fuller ones, so all of them end in DataBindingUtil or ViewDataBinding.bind with the
 * activity_aibig_data id. The concrete subclass passes the views to the protected constructor.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ActivityAibigDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView aiBigName;

  @NonNull
  public final TextView aiBigNum;

  @NonNull
  public final RecyclerView aiBigRecycler;

  @NonNull
  public final ImageView bigIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView returnTv;

  @NonNull
  public final LinearLayout switchUser;

  /**
   * Four parameters share the type TextView, so their order is the only thing tying each one to
   * its field; a swap would still compile.
   */
  protected ActivityAibigDataBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView aiBigName, TextView aiBigNum, RecyclerView aiBigRecycler,
      ImageView bigIcon, TextView name, TextView returnTv, LinearLayout switchUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiBigName = aiBigName;
    this.aiBigNum = aiBigNum;
    this.aiBigRecycler = aiBigRecycler;
    this.bigIcon = bigIcon;
    this.name = name;
    this.returnTv = returnTv;
    this.switchUser = switchUser;
  }

  @NonNull
  public static ActivityAibigDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAibigDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityAibigDataBinding>inflate(inflater, cn.galvalix.ziwei.R.layout.activity_aibig_data, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAibigDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAibigDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and no attaching, the caller must add the returned root view to its own
    // container.
    return DataBindingUtil.<ActivityAibigDataBinding>inflate(inflater, cn.galvalix.ziwei.R.layout.activity_aibig_data, null, false, bindingComponent);
  }

  public static ActivityAibigDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAibigDataBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing this layout id lets the binding library create the matching binding for the view,
    // which is then cast.
    return (ActivityAibigDataBinding)bind(bindingComponent, view, cn.galvalix.ziwei.R.layout.activity_aibig_data);
  }
}
