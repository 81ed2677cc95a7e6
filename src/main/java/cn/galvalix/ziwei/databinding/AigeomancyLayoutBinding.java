/*
 * Gives typed access to the content text and its LinearLayout, the name text and the vipTv text of
 * aigeomancy_layout. The inflate and bind overloads resolve the layout through DataBindingUtil and
 * cast the result to this type, using the default component when none is given. The subclass fills
 * the four final fields once, through the protected constructor, in the alphabetical order of
 * their ids, which is also the order of its slots 1 to 4.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.aigeomancy_layout: the views its users read, each found by the id of the same name.
 */
public abstract class AigeomancyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView vipTv;

  protected AigeomancyLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView content, LinearLayout contentLl, TextView name, TextView vipTv) {
    // _localFieldCount is the count of observable fields to track; the subclass shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.contentLl = contentLl;
    this.name = name;
    this.vipTv = vipTv;
  }

  @NonNull
  public static AigeomancyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This delegates with the default component that DataBindingUtil holds at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AigeomancyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil creates the binding class tied to
    // R.layout.aigeomancy_layout. With attachToRoot false, root only provides layout parameters
    // and the tree is not added to it.
    return (AigeomancyLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.aigeomancy_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AigeomancyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AigeomancyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The layout is inflated with no parent and detached, so the caller must add the returned root
    // to a container itself.
    return (AigeomancyLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.aigeomancy_layout, null, false, component);
  }

  public static AigeomancyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AigeomancyLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of an inflated aigeomancy_layout, because the layout id decides which
    // binding class is built.
    return (AigeomancyLayoutBinding)bind(component, view, R.layout.aigeomancy_layout);
  }
}
