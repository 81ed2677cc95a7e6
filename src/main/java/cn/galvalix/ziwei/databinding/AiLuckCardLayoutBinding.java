/*
 * Typed handle on the ai_luck_card_layout layout. It exposes a TextView, a LinearLayout and two
 * views kept as plain View, each a public final field set once by the constructor of a concrete
 * subclass. All static inflate and bind overloads end in DataBindingUtil with
 * R.layout.ai_luck_card_layout and cast the result to this type.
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

public abstract class AiLuckCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  /**
   * Typed as View rather than a subclass, so only View methods are available without a cast.
   * viewdp is typed the same way.
   */
  @NonNull
  public final View ovalV;

  @NonNull
  public final LinearLayout viewLl;

  @NonNull
  public final View viewdp;

  protected AiLuckCardLayoutBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView name, View ovalV, LinearLayout viewLl, View viewdp) {
    // localFieldCount comes from the subclass and sizes the base class's table of observed fields.
    super(bindingComponent, root, localFieldCount);
    this.name = name;
    this.ovalV = ovalV;
    this.viewLl = viewLl;
    this.viewdp = viewdp;
  }

  @NonNull
  public static AiLuckCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AiLuckCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds as long as the layout maps to a subclass of this binding. With attachToRoot
    // true, the inflated tree is added to root.
    return (AiLuckCardLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.ai_luck_card_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AiLuckCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AiLuckCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (AiLuckCardLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.ai_luck_card_layout, null, false, component);
  }

  public static AiLuckCardLayoutBinding bind(@NonNull View view) {
    // Uses the default component on DataBindingUtil, which is null unless one was installed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AiLuckCardLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (AiLuckCardLayoutBinding)bind(component, view, R.layout.ai_luck_card_layout);
  }
}
