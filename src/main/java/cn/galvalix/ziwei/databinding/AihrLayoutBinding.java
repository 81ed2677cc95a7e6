/*
 * Gives typed access to the three views of R.layout.aihr_layout and the static ways to get an
 * instance. The inflate overloads inflate the layout through DataBindingUtil, and the bind
 * overloads attach to a view tree that is already inflated. Each overload without a component
 * passes DataBindingUtil.getDefaultComponent() to its fuller form. A concrete subclass finds the
 * views and hands them to the protected constructor, which only stores them.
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
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.aihr_layout: the views its users read, each found by the id of the same name.
 */
public abstract class AihrLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View bgV;

  @NonNull
  public final TextView hrTileTv;

  @NonNull
  public final RecyclerView titleRecycler;

  /**
   * Hands the component, root and observed-field count to ViewDataBinding, then keeps each view in
   * a final field, so the views stay fixed for the binding's life.
   */
  protected AihrLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View bgV, TextView hrTileTv, RecyclerView titleRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgV = bgV;
    this.hrTileTv = hrTileTv;
    this.titleRecycler = titleRecycler;
  }

  @NonNull
  public static AihrLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AihrLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only when aihr_layout maps to this class. The parent supplies layout
    // parameters and, when attachToRoot is true, receives the inflated root.
    return (AihrLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.aihr_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AihrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AihrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent and attachToRoot false, the root is returned detached, and the caller must
    // add it to a hierarchy.
    return (AihrLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.aihr_layout, null, false, component);
  }

  public static AihrLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AihrLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Delegates to ViewDataBinding's bind with this layout id, so the view must be the root of an
    // aihr_layout tree for the cast to succeed.
    return (AihrLayoutBinding)bind(component, view, R.layout.aihr_layout);
  }
}
