/*
 * Gives typed access to the ten text views of table_layout and the ways to create that binding.
 * The inflate overloads build the view tree and its binding together, while bind wraps a root view
 * that is already inflated. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(), and those without a parent pass null and false. Each one
 * casts the result to this type, which only works when the layout resolves to this class or a
 * subclass. The subclass creates the views and hands them to the constructor in the same order as
 * its parameters.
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
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.table_layout: the views its users read, each found by the id of the same name.
 */
public abstract class TableLayoutBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned; all ten views are held the same way.
   */
  @NonNull
  public final TextView chongsha;

  @NonNull
  public final TextView jinridaishen;

  @NonNull
  public final TextView jishenyiqu;

  @NonNull
  public final TextView jiuxing;

  @NonNull
  public final TextView pengzubaiji;

  @NonNull
  public final TextView shiershen;

  @NonNull
  public final TextView wuxing;

  @NonNull
  public final TextView xingsu;

  @NonNull
  public final TextView xiongshenyiji;

  @NonNull
  public final TextView zhishen;

  /**
   * Arguments are matched by position, so a caller must pass the views in this exact order;
   * swapping two TextViews would compile and silently show text in the wrong place.
   */
  protected TableLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView chongsha, TextView jinridaishen, TextView jishenyiqu, TextView jiuxing, TextView pengzubaiji, TextView shiershen, TextView wuxing, TextView xingsu, TextView xiongshenyiji, TextView zhishen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chongsha = chongsha;
    this.jinridaishen = jinridaishen;
    this.jishenyiqu = jishenyiqu;
    this.jiuxing = jiuxing;
    this.pengzubaiji = pengzubaiji;
    this.shiershen = shiershen;
    this.wuxing = wuxing;
    this.xingsu = xingsu;
    this.xiongshenyiji = xiongshenyiji;
    this.zhishen = zhishen;
  }

  @NonNull
  public static TableLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so the four-argument overload does the real work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TableLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false the parent is used only to size the new root, and it is not added
    // to it.
    return (TableLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.table_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes null as parent and false for attaching, so the caller must add the returned root to a
    // view tree itself.
    return (TableLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.table_layout, null, false, component);
  }

  public static TableLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TableLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Uses the inherited static bind with the layout id, which must match the layout the view was
    // inflated from; the cast then narrows the result to this type.
    return (TableLayoutBinding)bind(component, view, R.layout.table_layout);
  }
}
