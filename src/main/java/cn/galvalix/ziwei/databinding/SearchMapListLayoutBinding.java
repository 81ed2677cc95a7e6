/*
 * Gives typed access to the contentMap and nameMap TextViews of search_map_list_layout, and the
 * ways to create or attach the binding. Overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward. The remaining inflate pair goes through
 * DataBindingUtil.inflate with R.layout.search_map_list_layout, and bind goes through
 * ViewDataBinding.bind with the same id; each result is cast to this type.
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
 * Binding for R.layout.search_map_list_layout: the views its users read, each found by the id of the same name.
 */
public abstract class SearchMapListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentMap;

  @NonNull
  public final TextView nameMap;

  /**
   * The subclass supplies contentMap from slot 1 and nameMap from slot 2 of its mapped array.
   */
  protected SearchMapListLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView contentMap, TextView nameMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentMap = contentMap;
    this.nameMap = nameMap;
  }

  @NonNull
  public static SearchMapListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchMapListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params for the new root.
    return (SearchMapListLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.search_map_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchMapListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchMapListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (SearchMapListLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.search_map_list_layout, null, false, component);
  }

  public static SearchMapListLayoutBinding bind(@NonNull View view) {
    // Use on a view whose tree came from search_map_list_layout; bind(View, component) resolves
    // the binding class from that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SearchMapListLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (SearchMapListLayoutBinding)bind(component, view, R.layout.search_map_list_layout);
  }
}
