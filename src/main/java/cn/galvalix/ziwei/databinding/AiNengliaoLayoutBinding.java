/*
 * Gives typed access to the name text and the viewLl container of ai_nengliao_layout. Every
 * inflate and bind overload funnels into DataBindingUtil with this layout's id and casts the
 * result to this type; overloads without a component pass the default one. The concrete subclass
 * supplies the found views through the protected constructor, and the fields never change after
 * that.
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
 * Binding for R.layout.ai_nengliao_layout: the views its users read, each found by the id of the same name.
 */
public abstract class AiNengliaoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout viewLl;

  protected AiNengliaoLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView name, LinearLayout viewLl) {
    // _localFieldCount is the number of observable fields the subclass watches; the subclass shown
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.viewLl = viewLl;
  }

  @NonNull
  public static AiNengliaoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This overload uses whatever default component DataBindingUtil holds at the time of the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AiNengliaoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil builds the binding class registered for this layout
    // id. With attachToRoot true the inflated tree is added to root; with false, root only
    // supplies layout parameters.
    return (AiNengliaoLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.ai_nengliao_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AiNengliaoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AiNengliaoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false inflate the layout detached, so its root has no parent-derived
    // layout parameters until the caller adds it somewhere.
    return (AiNengliaoLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.ai_nengliao_layout, null, false, component);
  }

  public static AiNengliaoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AiNengliaoLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view should be the root of an inflated ai_nengliao_layout; the layout id tells the library
    // which binding class to create for it.
    return (AiNengliaoLayoutBinding)bind(component, view, R.layout.ai_nengliao_layout);
  }
}
