/*
 * Gives typed access to one inflated hrlzchild_layout tree: two text views and two RecyclerViews
 * held as final fields. The static inflate overloads and bind all go through DataBindingUtil,
 * which creates the concrete subclass and passes the found views to this constructor. The
 * overloads without a component supply the default one, so every path finishes in the
 * component-taking methods.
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
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.hrlzchild_layout: the views its users read, each found by the id of the same name.
 */
public abstract class HrlzchildLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView resignReasonTitle;

  @NonNull
  public final TextView resignTitle;

  @NonNull
  public final RecyclerView ycRecyclerView;

  @NonNull
  public final RecyclerView zdRecyclerView;

  /**
   * Only subclasses call this constructor. The field values are views found during mapping, and
   * the implementation passes 0 observed slots.
   */
  protected HrlzchildLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView resignReasonTitle, TextView resignTitle, RecyclerView ycRecyclerView, RecyclerView zdRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resignReasonTitle = resignReasonTitle;
    this.resignTitle = resignTitle;
    this.ycRecyclerView = ycRecyclerView;
    this.zdRecyclerView = zdRecyclerView;
  }

  @NonNull
  public static HrlzchildLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HrlzchildLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on the mapper returning this type for hrlzchild_layout. With attachToRoot
    // false, root still provides layout parameters without adopting the view.
    return (HrlzchildLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.hrlzchild_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HrlzchildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HrlzchildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and no attach, so the returned tree is standalone.
    return (HrlzchildLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.hrlzchild_layout, null, false, component);
  }

  public static HrlzchildLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HrlzchildLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an hrlzchild_layout tree, since the lookup is by this layout
    // id.
    return (HrlzchildLayoutBinding)bind(component, view, R.layout.hrlzchild_layout);
  }
}
