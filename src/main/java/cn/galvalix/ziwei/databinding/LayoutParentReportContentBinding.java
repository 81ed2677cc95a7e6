/*
 * Gives code typed access to nine views of layout_parent_report_content, held in final fields
 * named after their view ids: three RelativeLayouts, three ImageViews and three TextViews. The
 * subclass constructor supplies them. The static inflate overloads go through
 * DataBindingUtil.inflate and bind goes through ViewDataBinding.bind, both with
 * R.layout.layout_parent_report_content and the default DataBindingComponent when the caller
 * passes none. Every result is cast to this type, so callers reach the views without further
 * lookups.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.layout_parent_report_content: the views its users read, each found by the id of the same name.
 */
public abstract class LayoutParentReportContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addIv;

  @NonNull
  public final RelativeLayout addRl;

  @NonNull
  public final TextView delete;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final RelativeLayout listRl;

  @NonNull
  public final RelativeLayout okRl;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Parameters follow alphabetical id order. Several share a type, such as imgLeft and imgRight or
   * tvLeft and tvRight, so a subclass that swaps a pair compiles but binds each field to the other
   * view.
   */
  protected LayoutParentReportContentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView addIv, RelativeLayout addRl, TextView delete, ImageView imgLeft, ImageView imgRight, RelativeLayout listRl, RelativeLayout okRl, TextView tvLeft, TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addIv = addIv;
    this.addRl = addRl;
    this.delete = delete;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.listRl = listRl;
    this.okRl = okRl;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @NonNull
  public static LayoutParentReportContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutParentReportContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Parent handling follows LayoutInflater: with attachToRoot true the inflated view is added to
    // root, and the binding is returned in either case.
    return (LayoutParentReportContentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_parent_report_content, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutParentReportContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutParentReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (LayoutParentReportContentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_parent_report_content, null, false, component);
  }

  public static LayoutParentReportContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutParentReportContentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Casts whatever binding ViewDataBinding.bind produces for this layout id, so the view must be
    // the root of a layout_parent_report_content tree.
    return (LayoutParentReportContentBinding)bind(component, view, R.layout.layout_parent_report_content);
  }
}
