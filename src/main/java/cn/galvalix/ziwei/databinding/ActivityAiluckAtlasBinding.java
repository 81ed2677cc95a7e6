/*
 * Exposes the views of the activity_ailuck_atlas layout as public final fields, together with two
 * bindings of included layouts. The views include a RecyclerView, a ScrollView, a ChartViewNew and
 * four plain View fields. The static inflate overloads all reach DataBindingUtil.inflate with this
 * layout id, using the default component when none is given; bind wraps an existing view tree
 * instead. The subclass chosen for the layout supplies every view to the protected constructor.
 * That constructor also links the two included bindings so they rebind along with this one.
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
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

import cn.galvalix.ziwei.view.ChartViewNew;

/**
 * Binding for R.layout.activity_ailuck_atlas: the atlas screen's views and its two included charts, chart1 (chart_layout) and chart2 (chart_layout_more).
 */
public abstract class ActivityAiluckAtlasBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView aiatlasRecycler;

  @NonNull
  public final TextView backTv;

  /**
   * Binding of the included chart_layout, not a View; its own views are reached through its
   * fields.
   */
  @NonNull
  public final ChartLayoutBinding chart1;

  /**
   * Binding of the included chart_layout_more, held the same way as chart1.
   */
  @NonNull
  public final ChartLayoutMoreBinding chart2;

  @NonNull
  public final ChartViewNew chartYearView;

  @NonNull
  public final TextView childTimeIntro;

  @NonNull
  public final TextView daYunDescription;

  @NonNull
  public final TextView daYunTitle;

  @NonNull
  public final TextView dataView;

  @NonNull
  public final TextView elderTimeIntro;

  @NonNull
  public final TextView manTimeIntro;

  @NonNull
  public final View ovalF;

  @NonNull
  public final View ovalYearF;

  @NonNull
  public final View ovalYearZ;

  @NonNull
  public final View ovalZ;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleAt;

  @NonNull
  public final TextView titleAtYear;

  @NonNull
  public final ImageView userIv;

  @NonNull
  public final TextView yearDescription;

  @NonNull
  public final TextView yearMaxIntro;

  @NonNull
  public final TextView yearMinIntro;

  @NonNull
  public final TextView yearTitle;

  @NonNull
  public final TextView youngTimeIntro;

  /**
   * Parameters follow the alphabetical field order. Many share the type TextView, so swapping two
   * of them still compiles but silently binds the wrong view to a field.
   */
  protected ActivityAiluckAtlasBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView aiatlasRecycler, TextView backTv, ChartLayoutBinding chart1, ChartLayoutMoreBinding chart2, ChartViewNew chartYearView, TextView childTimeIntro, TextView daYunDescription, TextView daYunTitle, TextView dataView, TextView elderTimeIntro, TextView manTimeIntro, View ovalF, View ovalYearF, View ovalYearZ, View ovalZ, ScrollView scrollView, TextView titleAt, TextView titleAtYear, ImageView userIv, TextView yearDescription, TextView yearMaxIntro, TextView yearMinIntro, TextView yearTitle, TextView youngTimeIntro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiatlasRecycler = aiatlasRecycler;
    this.backTv = backTv;
    this.chart1 = chart1;
    // Registers chart1 as contained in this binding, so its pending bindings are handled through
    // this parent; chart2 gets the same call below.
    setContainedBinding(this.chart1);
    this.chart2 = chart2;
    setContainedBinding(this.chart2);
    this.chartYearView = chartYearView;
    this.childTimeIntro = childTimeIntro;
    this.daYunDescription = daYunDescription;
    this.daYunTitle = daYunTitle;
    this.dataView = dataView;
    this.elderTimeIntro = elderTimeIntro;
    this.manTimeIntro = manTimeIntro;
    this.ovalF = ovalF;
    this.ovalYearF = ovalYearF;
    this.ovalYearZ = ovalYearZ;
    this.ovalZ = ovalZ;
    this.scrollView = scrollView;
    this.titleAt = titleAt;
    this.titleAtYear = titleAtYear;
    this.userIv = userIv;
    this.yearDescription = yearDescription;
    this.yearMaxIntro = yearMaxIntro;
    this.yearMinIntro = yearMinIntro;
    this.yearTitle = yearTitle;
    this.youngTimeIntro = youngTimeIntro;
  }

  @NonNull
  public static ActivityAiluckAtlasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAiluckAtlasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Passes the layout id; a ClassCastException results if the binding returned for it is not an
    // ActivityAiluckAtlasBinding.
    return (ActivityAiluckAtlasBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_ailuck_atlas, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAiluckAtlasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attachment: the caller places the returned root itself.
   */
  @NonNull
  public static ActivityAiluckAtlasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityAiluckAtlasBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_ailuck_atlas, null, false, component);
  }

  public static ActivityAiluckAtlasBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from activity_ailuck_atlas without inflating again.
   */
  public static ActivityAiluckAtlasBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityAiluckAtlasBinding)bind(component, view, R.layout.activity_ailuck_atlas);
  }
}
