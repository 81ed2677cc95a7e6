/*
 * Exposes the views of the activity_hrlz layout as public final fields, among them two
 * RecyclerViews, two LinearLayouts and many TextViews. It also holds the binding of the included
 * chart_stock_year_layout. Every inflate overload reaches DataBindingUtil.inflate with
 * R.layout.activity_hrlz, substituting the default component when none is passed; bind wraps an
 * already inflated tree. The protected constructor receives the views from a subclass and links
 * the included binding so it rebinds with this one.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.activity_hrlz: the views its users read, each found by the id of the same name, and the included chartYear (chart_stock_year_layout).
 */
public abstract class ActivityHrlzBinding extends ViewDataBinding {
  @NonNull
  public final TextView allTile;

  /**
   * A binding, not a View: the included layout's views are reached through its own fields.
   */
  @NonNull
  public final ChartStockYearLayoutBinding chartYear;

  /**
   * dataContent and nodataContent are two separate containers; nothing here sets which of them
   * shows.
   */
  @NonNull
  public final LinearLayout dataContent;

  @NonNull
  public final TextView hrLzName;

  @NonNull
  public final RecyclerView lzRecyclerView;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nodataContent;

  @NonNull
  public final TextView returnTv;

  @NonNull
  public final TextView switchUser;

  /**
   * Field names drop the underscores of their ids; for example, text_become_vip1 becomes
   * textBecomeVip1.
   */
  @NonNull
  public final TextView textBecomeVip1;

  @NonNull
  public final TextView textBecomeVip2;

  @NonNull
  public final TextView textBecomeVip3;

  @NonNull
  public final TextView textBecomeVip4;

  @NonNull
  public final RecyclerView timeRecyclerView;

  @NonNull
  public final TextView titleDesc;

  @NonNull
  public final TextView titleYear;

  /**
   * Arguments follow field order, not slot order, so the subclass passes slot 2 first and the
   * included binding from slot 1 second.
   */
  protected ActivityHrlzBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView allTile, ChartStockYearLayoutBinding chartYear, LinearLayout dataContent, TextView hrLzName, RecyclerView lzRecyclerView, TextView name, LinearLayout nodataContent, TextView returnTv, TextView switchUser, TextView textBecomeVip1, TextView textBecomeVip2, TextView textBecomeVip3, TextView textBecomeVip4, RecyclerView timeRecyclerView, TextView titleDesc, TextView titleYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allTile = allTile;
    this.chartYear = chartYear;
    // Makes chartYear a contained binding of this one, so its rebinds go through this parent.
    setContainedBinding(this.chartYear);
    this.dataContent = dataContent;
    this.hrLzName = hrLzName;
    this.lzRecyclerView = lzRecyclerView;
    this.name = name;
    this.nodataContent = nodataContent;
    this.returnTv = returnTv;
    this.switchUser = switchUser;
    this.textBecomeVip1 = textBecomeVip1;
    this.textBecomeVip2 = textBecomeVip2;
    this.textBecomeVip3 = textBecomeVip3;
    this.textBecomeVip4 = textBecomeVip4;
    this.timeRecyclerView = timeRecyclerView;
    this.titleDesc = titleDesc;
    this.titleYear = titleYear;
  }

  @NonNull
  public static ActivityHrlzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding DataBindingUtil returns for R.layout.activity_hrlz.
   */
  @NonNull
  public static ActivityHrlzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityHrlzBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_hrlz, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHrlzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached: null parent, attachToRoot false.
   */
  @NonNull
  public static ActivityHrlzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityHrlzBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_hrlz, null, false, component);
  }

  public static ActivityHrlzBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a root already inflated from activity_hrlz instead of inflating anew.
   */
  public static ActivityHrlzBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityHrlzBinding)bind(component, view, R.layout.activity_hrlz);
  }
}
