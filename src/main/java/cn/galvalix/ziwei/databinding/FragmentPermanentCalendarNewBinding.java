/*
 * Exposes twelve id-carrying views of fragment_permanent_calendar_new as final public fields: two
 * FrameLayouts, a ViewPager, five TextViews and four plain Views. The static factories inflate the
 * layout or build a binding for an existing view. All of them reach DataBindingUtil with
 * R.layout.fragment_permanent_calendar_new and cast the result to this type.
 * FragmentPermanentCalendarNewBindingImpl creates the instance and passes the found views, in slot
 * order, to the protected constructor. Factory overloads without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent().
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.fragment_permanent_calendar_new: the views its users read, each found by the id of the same name.
 */
public abstract class FragmentPermanentCalendarNewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout backFl;

  @NonNull
  public final TextView huangliTv;

  /**
   * Typed only as View, so callers get no TextView or layout methods on it without a cast. The
   * same holds for ketangV, yunshiV and zeriV.
   */
  @NonNull
  public final View huangliV;

  @NonNull
  public final TextView keTangTv;

  @NonNull
  public final View ketangV;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout nameFl;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final TextView yunshiTv;

  @NonNull
  public final View yunshiV;

  @NonNull
  public final TextView zeriTv;

  @NonNull
  public final View zeriV;

  /**
   * The twelve view parameters follow the same alphabetical id order as slots 1 to 12 in the
   * subclass. Several share a type, such as the five TextViews, so a reordering would compile and
   * silently mix them up.
   */
  protected FragmentPermanentCalendarNewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout backFl, TextView huangliTv, View huangliV, TextView keTangTv, View ketangV, TextView name, FrameLayout nameFl, ViewPager viewpager, TextView yunshiTv, View yunshiV, TextView zeriTv, View zeriV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backFl = backFl;
    this.huangliTv = huangliTv;
    this.huangliV = huangliV;
    this.keTangTv = keTangTv;
    this.ketangV = ketangV;
    this.name = name;
    this.nameFl = nameFl;
    this.viewpager = viewpager;
    this.yunshiTv = yunshiTv;
    this.yunshiV = yunshiV;
    this.zeriTv = zeriTv;
    this.zeriV = zeriV;
  }

  @NonNull
  public static FragmentPermanentCalendarNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root gives the new view layout params. attachToRoot decides whether the view is
   * also added to that root.
   */
  @NonNull
  public static FragmentPermanentCalendarNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentPermanentCalendarNewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_permanent_calendar_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPermanentCalendarNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is never attached, because the parent is null and attachToRoot is false. The caller
   * places getRoot() into a container.
   */
  @NonNull
  public static FragmentPermanentCalendarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentPermanentCalendarNewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_permanent_calendar_new, null, false, component);
  }

  public static FragmentPermanentCalendarNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id selects the binding class, and the cast fails with ClassCastException if it does
   * not select this one.
   */
  public static FragmentPermanentCalendarNewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentPermanentCalendarNewBinding)bind(component, view, R.layout.fragment_permanent_calendar_new);
  }
}
