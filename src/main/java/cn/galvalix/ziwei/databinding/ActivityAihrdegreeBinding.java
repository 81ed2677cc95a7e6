/*
 * Gives typed access to the views of activity_aihrdegree, including a RecyclerView and two
 * ImageViews, along with the entry points that build that access. Every inflate overload funnels
 * into DataBindingUtil.inflate with this layout id. When no DataBindingComponent is passed, the
 * default one is supplied. The bind overloads wrap a view tree that is already inflated. The
 * constructor assigns the views once, and they are never replaced.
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
 * Binding for R.layout.activity_aihrdegree: the views its users read, each found by the id of the same name.
 */
public abstract class ActivityAihrdegreeBinding extends ViewDataBinding {
  @NonNull
  public final TextView backTv;

  @NonNull
  public final TextView beginTv;

  @NonNull
  public final RecyclerView hrRecyclerView;

  @NonNull
  public final TextView nameLeft;

  @NonNull
  public final TextView nameRight;

  @NonNull
  public final ImageView personLeft;

  @NonNull
  public final ImageView personRight;

  /**
   * Takes each view after the subclass has found it. _localFieldCount is passed to ViewDataBinding
   * as the count of observed local fields, which the subclass sets to 0.
   */
  protected ActivityAihrdegreeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView backTv, TextView beginTv, RecyclerView hrRecyclerView, TextView nameLeft, TextView nameRight, ImageView personLeft, ImageView personRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTv = backTv;
    this.beginTv = beginTv;
    this.hrRecyclerView = hrRecyclerView;
    this.nameLeft = nameLeft;
    this.nameRight = nameRight;
    this.personLeft = personLeft;
    this.personRight = personRight;
  }

  @NonNull
  public static ActivityAihrdegreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root is used only for layout parameters and the inflated view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAihrdegreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil returns ViewDataBinding. The cast succeeds because activity_aihrdegree maps
    // to this binding type.
    return (ActivityAihrdegreeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_aihrdegree, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAihrdegreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAihrdegreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller is responsible for placing the
    // returned root view.
    return (ActivityAihrdegreeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_aihrdegree, null, false, component);
  }

  public static ActivityAihrdegreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAihrdegreeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must come from activity_aihrdegree; otherwise the concrete binding built for its
    // layout will not cast to this type.
    return (ActivityAihrdegreeBinding)bind(component, view, R.layout.activity_aihrdegree);
  }
}
