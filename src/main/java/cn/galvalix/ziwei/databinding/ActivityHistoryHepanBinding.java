/*
 * Gives typed access to the four views of the activity_history_hepan layout: a back TextView, a
 * clearAll LinearLayout, an emptyIv ImageView and an XRecyclerView. All inflate overloads funnel
 * into DataBindingUtil.inflate with this layout id, using the default component when none is
 * passed. bind attaches to an existing view tree instead. A subclass locates the views and hands
 * them to the protected constructor.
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

import cn.galvalix.ziwei.utils.XRecyclerView;

/**
 * Binding for R.layout.activity_history_hepan: the views its users read, each found by the id of the same name.
 */
public abstract class ActivityHistoryHepanBinding extends ViewDataBinding {
  @NonNull
  public final TextView back;

  @NonNull
  public final LinearLayout clearAll;

  @NonNull
  public final ImageView emptyIv;

  /**
   * XRecyclerView comes from cn.galvalix.ziwei.utils, so the layout must declare that class for
   * the subclass's cast to succeed.
   */
  @NonNull
  public final XRecyclerView recyclerView;

  /**
   * The fields are final and set once here; the subclass fixes _localFieldCount.
   */
  protected ActivityHistoryHepanBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView back, LinearLayout clearAll, ImageView emptyIv, XRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.clearAll = clearAll;
    this.emptyIv = emptyIv;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityHistoryHepanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHistoryHepanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityHistoryHepanBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_history_hepan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHistoryHepanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root is returned detached.
   */
  @NonNull
  public static ActivityHistoryHepanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityHistoryHepanBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_history_hepan, null, false, component);
  }

  public static ActivityHistoryHepanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found for this view and layout; the view must come from
   * activity_history_hepan.
   */
  public static ActivityHistoryHepanBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityHistoryHepanBinding)bind(component, view, R.layout.activity_history_hepan);
  }
}
