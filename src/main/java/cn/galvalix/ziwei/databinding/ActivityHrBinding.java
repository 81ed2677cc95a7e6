/*
 * Holds the twelve views of the activity_hr layout as public final fields: seven TextViews, four
 * ImageViews and the aiBigRecycler RecyclerView. The static factories all reach
 * DataBindingUtil.inflate with R.layout.activity_hr. They fill in
 * DataBindingUtil.getDefaultComponent() when no component is given. bind wraps a tree that is
 * already inflated. A subclass finds the views and passes them to the protected constructor in
 * field order.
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
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.activity_hr: the views its users read, each found by the id of the same name.
 */
public abstract class ActivityHrBinding extends ViewDataBinding {
  @NonNull
  public final TextView aiBigName;

  @NonNull
  public final TextView aiBigNum;

  @NonNull
  public final RecyclerView aiBigRecycler;

  @NonNull
  public final ImageView bigIcon;

  @NonNull
  public final ImageView hrTileIv;

  @NonNull
  public final TextView hrTileTv;

  @NonNull
  public final ImageView listTileIv;

  @NonNull
  public final TextView listTileTv;

  @NonNull
  public final ImageView moduleContent;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView returnTv;

  @NonNull
  public final TextView switchUser;

  /**
   * Seven of the parameters are TextViews, so positions matter: swapping two still compiles but
   * binds the wrong views.
   */
  protected ActivityHrBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView aiBigName, TextView aiBigNum, RecyclerView aiBigRecycler, ImageView bigIcon, ImageView hrTileIv, TextView hrTileTv, ImageView listTileIv, TextView listTileTv, ImageView moduleContent, TextView name, TextView returnTv, TextView switchUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiBigName = aiBigName;
    this.aiBigNum = aiBigNum;
    this.aiBigRecycler = aiBigRecycler;
    this.bigIcon = bigIcon;
    this.hrTileIv = hrTileIv;
    this.hrTileTv = hrTileTv;
    this.listTileIv = listTileIv;
    this.listTileTv = listTileTv;
    this.moduleContent = moduleContent;
    this.name = name;
    this.returnTv = returnTv;
    this.switchUser = switchUser;
  }

  /**
   * Shortcut that supplies the default DataBindingComponent.
   */
  @NonNull
  public static ActivityHrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts DataBindingUtil's result; a ClassCastException follows if the layout resolves to a
   * different binding class.
   */
  @NonNull
  public static ActivityHrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityHrBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_hr, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null parent and attachToRoot false: the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityHrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityHrBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_hr, null, false, component);
  }

  public static ActivityHrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Reuses the given view tree instead of inflating; the view should be the root inflated from
   * activity_hr.
   */
  public static ActivityHrBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityHrBinding)bind(component, view, R.layout.activity_hr);
  }
}
