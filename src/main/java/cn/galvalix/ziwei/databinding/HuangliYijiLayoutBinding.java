/*
 * Gives typed access to one inflated huangli_yiji_layout tree: a FlowLayout, a LinearLayout, a
 * RecyclerView, a FrameLayout and two text views. Callers create it with the static inflate
 * overloads or wrap an existing root with bind. DataBindingUtil picks the concrete subclass for
 * the layout id, finds the views and passes them to the constructor. Component-less overloads use
 * DataBindingUtil.getDefaultComponent(), so every path ends in a method that takes a component.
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
import android.widget.TextView;

import cn.galvalix.ziwei.R;

import com.nex3z.flowlayout.FlowLayout;

/**
 * Binding for R.layout.huangli_yiji_layout: the views its users read, each found by the id of the same name.
 */
public abstract class HuangliYijiLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout flow;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView tabRecycler;

  @NonNull
  public final TextView text;

  @NonNull
  public final FrameLayout yjFl;

  @NonNull
  public final TextView yjTv;

  /**
   * Only subclasses call this. The arguments must be the views found under the matching ids, in
   * the declared order, because each is assigned once to a final field.
   */
  protected HuangliYijiLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FlowLayout flow, LinearLayout ll, RecyclerView tabRecycler, TextView text, FrameLayout yjFl, TextView yjTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flow = flow;
    this.ll = ll;
    this.tabRecycler = tabRecycler;
    this.text = text;
    this.yjFl = yjFl;
    this.yjTv = yjTv;
  }

  @NonNull
  public static HuangliYijiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HuangliYijiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast depends on the mapper building this type for the layout id. attachToRoot true adds
    // the view to root; false only uses root for layout parameters.
    return (HuangliYijiLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.huangli_yiji_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HuangliYijiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HuangliYijiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent the view comes back detached, and no layout parameters are built for its
    // root.
    return (HuangliYijiLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.huangli_yiji_layout, null, false, component);
  }

  public static HuangliYijiLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HuangliYijiLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of a huangli_yiji_layout tree, because the base bind resolves the
    // binding by this layout id.
    return (HuangliYijiLayoutBinding)bind(component, view, R.layout.huangli_yiji_layout);
  }
}
