/*
 * Gives typed access to the title image, the title text and the RecyclerView of aibig_data_layout.
 * The static inflate and bind overloads resolve the layout through DataBindingUtil and cast the
 * result to this type; overloads without a component pass the default one. The subclass fills the
 * three final fields once, through the protected constructor, and callers then read them directly,
 * for instance to attach an adapter to titleRecycler.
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
 * Binding for R.layout.aibig_data_layout: the views its users read, each found by the id of the same name.
 */
public abstract class AibigDataLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aiTileIv;

  @NonNull
  public final TextView aiTileTv;

  @NonNull
  public final RecyclerView titleRecycler;

  protected AibigDataLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView aiTileIv, TextView aiTileTv, RecyclerView titleRecycler) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.aiTileIv = aiTileIv;
    this.aiTileTv = aiTileTv;
    this.titleRecycler = titleRecycler;
  }

  @NonNull
  public static AibigDataLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This is the same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AibigDataLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast depends on DataBindingUtil creating the binding class tied to
    // R.layout.aibig_data_layout. attachToRoot decides whether the inflated tree is added to root
    // or only takes its layout parameters.
    return (AibigDataLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.aibig_data_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AibigDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AibigDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The layout is inflated with no parent and not attached, so the caller decides where the
    // returned root goes.
    return (AibigDataLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.aibig_data_layout, null, false, component);
  }

  public static AibigDataLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AibigDataLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view is expected to be the root of an inflated aibig_data_layout; the layout id selects the
    // binding class that is built for it.
    return (AibigDataLayoutBinding)bind(component, view, R.layout.aibig_data_layout);
  }
}
