/*
 * Holds typed references to the views of the stock market detail screen and offers static
 * factories that either inflate the activity_stock_market_detail layout or wrap a view tree that
 * already exists. The inflate and bind overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() and then call the overload that does. The constructor
 * receives every view and chart binding already found, so a subclass must locate them all before
 * calling it. The five chart fields are bindings of included layouts rather than plain views, and
 * each is registered as a contained binding so that its refreshes are driven from this one.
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

/**
 * The class is abstract, so a concrete subclass has to supply the view lookup. The fields are
 * public and final, so callers read views straight off the binding and the references cannot be
 * swapped after construction.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityStockMarketDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView backTv;

  /**
   * A nested binding, not a view: its own fields hold the views of one included chart layout,
   * reached as chartD.someView.
   */
  @NonNull
  public final ChartStockLayoutBinding chartD;

  @NonNull
  public final ChartStockLayoutBinding chartM;

  /**
   * chartY, chartY1 and chartY2 are three separate instances of the same
   * ChartStockYearLayoutBinding type, so each holds its own copy of that layout's views.
   */
  @NonNull
  public final ChartStockYearLayoutBinding chartY;

  @NonNull
  public final ChartStockYearLayoutBinding chartY1;

  @NonNull
  public final ChartStockYearLayoutBinding chartY2;

  @NonNull
  public final TextView dayuanDescription;

  @NonNull
  public final TextView dayuanTitle;

  @NonNull
  public final LinearLayout marketDetalLl;

  @NonNull
  public final TextView monthDescription;

  @NonNull
  public final TextView monthTimeIntro;

  @NonNull
  public final TextView monthTitle;

  @NonNull
  public final TextView ovalFD;

  @NonNull
  public final TextView ovalFM;

  @NonNull
  public final TextView ovalFY;

  @NonNull
  public final TextView ovalZD;

  @NonNull
  public final TextView ovalZM;

  @NonNull
  public final TextView ovalZY;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleD;

  @NonNull
  public final TextView titleM;

  @NonNull
  public final TextView titleY;

  @NonNull
  public final TextView yearDescription;

  @NonNull
  public final TextView yearTimeIntro;

  @NonNull
  public final TextView yearTimeIntro1;

  @NonNull
  public final TextView yearTimeIntro2;

  @NonNull
  public final TextView yearTitle;

  /**
   * localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
   * from it. Each remaining argument must be the already-found view or nested binding for the
   * field of the same name.
   */
  protected ActivityStockMarketDetailBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView backTv, ChartStockLayoutBinding chartD,
      ChartStockLayoutBinding chartM, ChartStockYearLayoutBinding chartY,
      ChartStockYearLayoutBinding chartY1, ChartStockYearLayoutBinding chartY2,
      TextView dayuanDescription, TextView dayuanTitle, LinearLayout marketDetalLl,
      TextView monthDescription, TextView monthTimeIntro, TextView monthTitle, TextView ovalFD,
      TextView ovalFM, TextView ovalFY, TextView ovalZD, TextView ovalZM, TextView ovalZY,
      TextView title, TextView titleD, TextView titleM, TextView titleY, TextView yearDescription,
      TextView yearTimeIntro, TextView yearTimeIntro1, TextView yearTimeIntro2, TextView yearTitle) {
    // The super call has to come first, so that the base binding is set up before any nested
    // binding is registered with it.
    super(bindingComponent, root, localFieldCount);
    this.backTv = backTv;
    this.chartD = chartD;
    // setContainedBinding is called after each chart field is assigned, so the registered object
    // is the one the field holds. Without it, the chart would not be linked to this binding as its
    // container.
    setContainedBinding(this.chartD);
    this.chartM = chartM;
    setContainedBinding(this.chartM);
    this.chartY = chartY;
    setContainedBinding(this.chartY);
    this.chartY1 = chartY1;
    setContainedBinding(this.chartY1);
    this.chartY2 = chartY2;
    setContainedBinding(this.chartY2);
    this.dayuanDescription = dayuanDescription;
    this.dayuanTitle = dayuanTitle;
    this.marketDetalLl = marketDetalLl;
    this.monthDescription = monthDescription;
    this.monthTimeIntro = monthTimeIntro;
    this.monthTitle = monthTitle;
    this.ovalFD = ovalFD;
    this.ovalFM = ovalFM;
    this.ovalFY = ovalFY;
    this.ovalZD = ovalZD;
    this.ovalZM = ovalZM;
    this.ovalZY = ovalZY;
    this.title = title;
    this.titleD = titleD;
    this.titleM = titleM;
    this.titleY = titleY;
    this.yearDescription = yearDescription;
    this.yearTimeIntro = yearTimeIntro;
    this.yearTimeIntro1 = yearTimeIntro1;
    this.yearTimeIntro2 = yearTimeIntro2;
    this.yearTitle = yearTitle;
  }

  /**
   * attachToRoot keeps its LayoutInflater meaning: when it is true, the new tree is added to root.
   * When it is false, root is used only for layout parameters.
   */
  @NonNull
  public static ActivityStockMarketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStockMarketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The explicit cast assumes that the layout resource produces this binding type. A mismatch
    // surfaces here as a ClassCastException.
    return (ActivityStockMarketDetailBinding)DataBindingUtil.inflate(inflater, cn.galvalix.ziwei.R.layout.activity_stock_market_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStockMarketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStockMarketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // This passes a null root and false for attachToRoot, so the tree is built detached and no
    // parent layout parameters are applied to its top view.
    return (ActivityStockMarketDetailBinding)DataBindingUtil.inflate(inflater, cn.galvalix.ziwei.R.layout.activity_stock_market_detail, null, false, component);
  }

  /**
   * Use this overload when the layout was inflated some other way, for example by setContentView,
   * and only needs its binding attached.
   */
  public static ActivityStockMarketDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityStockMarketDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // This calls the protected ViewDataBinding.bind with this layout's id, so the view passed in
    // should be the root of an activity_stock_market_detail tree.
    return (ActivityStockMarketDetailBinding)bind(component, view, cn.galvalix.ziwei.R.layout.activity_stock_market_detail);
  }
}
