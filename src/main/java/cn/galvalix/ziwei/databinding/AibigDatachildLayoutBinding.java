/*
 * Gives typed access to eight views of aibig_datachild_layout: five TextViews, an oval marker
 * view, a FrameLayout and the category and type name texts among them. Every inflate and bind
 * overload resolves the layout through DataBindingUtil and casts to this type, passing the default
 * component when none is given. The subclass fills the final fields once, through the protected
 * constructor, which takes them in the alphabetical order of their ids, the same order as its
 * slots 1 to 8.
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
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.aibig_datachild_layout: the views its users read, each found by the id of the same name.
 */
public abstract class AibigDatachildLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView addTv;

  @NonNull
  public final View ovalV;

  @NonNull
  public final FrameLayout subCategoryFl;

  @NonNull
  public final TextView subCategoryName;

  @NonNull
  public final TextView subTypeName;

  @NonNull
  public final TextView suited;

  @NonNull
  public final TextView suited1;

  @NonNull
  public final TextView updataTv;

  protected AibigDatachildLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView addTv, View ovalV, FrameLayout subCategoryFl, TextView subCategoryName, TextView subTypeName, TextView suited, TextView suited1, TextView updataTv) {
    // _localFieldCount is the number of observable fields the subclass tracks; the subclass shown
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment takes its parameter in the same position as the subclass's casts, so
    // reordering parameters here without changing the subclass would put views of the wrong type
    // in these fields.
    this.addTv = addTv;
    this.ovalV = ovalV;
    this.subCategoryFl = subCategoryFl;
    this.subCategoryName = subCategoryName;
    this.subTypeName = subTypeName;
    this.suited = suited;
    this.suited1 = suited1;
    this.updataTv = updataTv;
  }

  @NonNull
  public static AibigDatachildLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This delegates with the default component, read at the time of the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AibigDatachildLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil building the binding class registered for this layout id.
    // attachToRoot chooses between adding the tree to root and only using root for layout
    // parameters.
    return (AibigDatachildLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.aibig_datachild_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AibigDatachildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AibigDatachildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // This overload inflates with no parent and does not attach, leaving placement to the caller.
    return (AibigDatachildLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.aibig_datachild_layout, null, false, component);
  }

  public static AibigDatachildLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AibigDatachildLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view should be the root of an inflated aibig_datachild_layout, since the layout id picks the
    // binding class to construct.
    return (AibigDatachildLayoutBinding)bind(component, view, R.layout.aibig_datachild_layout);
  }
}
