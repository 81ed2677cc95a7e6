/*
 * Exposes the ten views of R.layout.aihrdegree_layout: two RelativeLayouts, six TextViews and two
 * plain Views, each in a final field named after its id. The four inflate overloads create the
 * tree through DataBindingUtil, and the two bind overloads attach to a tree that already exists.
 * Every overload without a component fills in DataBindingUtil.getDefaultComponent() and delegates.
 * A concrete subclass locates the views and passes them to the protected constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.aihrdegree_layout: the views its users read, each found by the id of the same name.
 */
public abstract class AihrdegreeLayoutBinding extends ViewDataBinding {
  /**
   * Left and right containers, named as their ids are, with RightRl keeping its capital letter.
   */
  @NonNull
  public final RelativeLayout RightRl;

  @NonNull
  public final RelativeLayout leftRl;

  @NonNull
  public final TextView suitedWord1;

  @NonNull
  public final TextView suitedWord11;

  @NonNull
  public final TextView suitedWord2;

  @NonNull
  public final TextView suitedWord22;

  /**
   * Each side pairs a TextView with a plain View: xjleft with xjleftV, and xjright with xjrightV.
   */
  @NonNull
  public final TextView xjleft;

  @NonNull
  public final View xjleftV;

  @NonNull
  public final TextView xjright;

  @NonNull
  public final View xjrightV;

  /**
   * Parameters come in id sort order, where capitals sort first, so RightRl precedes leftRl. A
   * subclass passing views by position must follow that order, or the views are swapped or the
   * casts fail.
   */
  protected AihrdegreeLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout RightRl, RelativeLayout leftRl, TextView suitedWord1, TextView suitedWord11, TextView suitedWord2, TextView suitedWord22, TextView xjleft, View xjleftV, TextView xjright, View xjrightV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RightRl = RightRl;
    this.leftRl = leftRl;
    this.suitedWord1 = suitedWord1;
    this.suitedWord11 = suitedWord11;
    this.suitedWord2 = suitedWord2;
    this.suitedWord22 = suitedWord22;
    this.xjleft = xjleft;
    this.xjleftV = xjleftV;
    this.xjright = xjright;
    this.xjrightV = xjrightV;
  }

  @NonNull
  public static AihrdegreeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AihrdegreeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The result is cast to this class, which holds only while aihrdegree_layout maps to it. A
    // parent given with attachToRoot false supplies only layout parameters.
    return (AihrdegreeLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.aihrdegree_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AihrdegreeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AihrdegreeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the root comes back detached for the caller to place.
    return (AihrdegreeLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.aihrdegree_layout, null, false, component);
  }

  public static AihrdegreeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AihrdegreeLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an aihrdegree_layout tree, or the binding found for it will not
    // be of this type.
    return (AihrdegreeLayoutBinding)bind(component, view, R.layout.aihrdegree_layout);
  }
}
