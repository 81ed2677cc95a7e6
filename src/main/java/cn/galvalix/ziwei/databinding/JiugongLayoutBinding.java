/*
 * Gives code typed access to the six TextViews of jiugong_layout, each held in a final field named
 * after its view id and filled by the subclass constructor. The static inflate overloads all reach
 * DataBindingUtil.inflate with R.layout.jiugong_layout and fill in the default
 * DataBindingComponent when none is given. bind wraps a tree that is already inflated. Each
 * overload casts its result to this type.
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
 * Binding for R.layout.jiugong_layout: the views its users read, each found by the id of the same name.
 */
public abstract class JiugongLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView dayNumStr;

  @NonNull
  public final TextView hourNum;

  @NonNull
  public final TextView monthNum;

  @NonNull
  public final TextView yearNum;

  @NonNull
  public final TextView zi;

  @NonNull
  public final TextView ziBg;

  /**
   * All six parameters are TextViews, so the compiler cannot catch a reordering. The subclass must
   * pass them in the order dayNumStr, hourNum, monthNum, yearNum, zi, ziBg, matching slots 1 to 6
   * of its mapped array.
   */
  protected JiugongLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView dayNumStr, TextView hourNum, TextView monthNum, TextView yearNum, TextView zi, TextView ziBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayNumStr = dayNumStr;
    this.hourNum = hourNum;
    this.monthNum = monthNum;
    this.yearNum = yearNum;
    this.zi = zi;
    this.ziBg = ziBg;
  }

  @NonNull
  public static JiugongLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JiugongLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (JiugongLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.jiugong_layout, root, attachToRoot, component);
  }

  @NonNull
  public static JiugongLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false) with the default component: the root comes back
    // detached from any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JiugongLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (JiugongLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.jiugong_layout, null, false, component);
  }

  public static JiugongLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static JiugongLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (JiugongLayoutBinding)bind(component, view, R.layout.jiugong_layout);
  }
}
