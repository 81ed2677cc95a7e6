/*
 * Gives typed access to the views of the classifypop_layout resource: a FrameLayout, a
 * LinearLayout and a RecyclerView. Static factories produce an instance either by inflating that
 * layout or by attaching to a view that is already inflated. Every inflate and bind overload ends
 * in DataBindingUtil or ViewDataBinding.bind with R.layout.classifypop_layout. When the caller
 * gives no binding component, the default one is passed, and the data binding library picks the
 * concrete subclass for that layout id. The view fields are final and set once by the constructor.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.galvalix.ziwei.R;

public abstract class ClassifypopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final RecyclerView recyclerViewSort;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The subclass in this
   * package passes 0 because the layout has no expressions.
   */
  protected ClassifypopLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout content, LinearLayout contentLl,
      RecyclerView recyclerViewSort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.contentLl = contentLl;
    this.recyclerViewSort = recyclerViewSort;
  }

  @NonNull
  public static ClassifypopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so custom binding adapters registered there still
    // apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClassifypopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ClassifypopLayoutBinding>inflate(inflater, R.layout.classifypop_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ClassifypopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClassifypopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent is null and attachToRoot is false, so the root is not attached anywhere. The
    // caller must add the returned root view to a parent itself.
    return DataBindingUtil.<ClassifypopLayoutBinding>inflate(inflater, R.layout.classifypop_layout, null, false, bindingComponent);
  }

  public static ClassifypopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ClassifypopLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because the lookup is keyed on this layout's id. The base bind returns the
    // general ViewDataBinding type.
    return (ClassifypopLayoutBinding)bind(bindingComponent, view, R.layout.classifypop_layout);
  }
}
