/*
 * Gives typed access to the views of the activity_zeri layout. Each view with an id becomes a
 * public final field, and the four included layouts appear as nested bindings: ji, yi, tableLine
 * and tableShenChen. The constructor only stores what a concrete subclass hands it. Every static
 * inflate and bind overload ends in DataBindingUtil with R.layout.activity_zeri, and the binding
 * that utility builds for the layout is cast to this type.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

public abstract class ActivityZeriBinding extends ViewDataBinding {
  @NonNull
  public final WebView baziWeb;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView dayJg;

  @NonNull
  public final TextView dayWuXing;

  @NonNull
  public final ImageView guaIv;

  @NonNull
  public final RecyclerView guaRecycler;

  @NonNull
  public final TextView guaTv;

  @NonNull
  public final LinearLayout huangliContent;

  /**
   * This field is an included layout binding, not a view. ji and yi are two inflations of the same
   * huangli_yiji_layout, so they share a type but are separate instances.
   */
  @NonNull
  public final HuangliYijiLayoutBinding ji;

  @NonNull
  public final TextView jieqi1;

  @NonNull
  public final TextView jieqi2;

  @NonNull
  public final TextView jieqiRight;

  @NonNull
  public final RelativeLayout jieqiRightRl;

  @NonNull
  public final RecyclerView jiugongRecycler;

  @NonNull
  public final TextView lunarYearDaysNum;

  @NonNull
  public final TextView lunarYearLiChun;

  @NonNull
  public final TextView lunchData;

  @NonNull
  public final ImageView lunchLeft;

  @NonNull
  public final ImageView lunchRight;

  /**
   * This is a plain LinearLayout. In the implementation it is slot 1, the parent that hosts both
   * the ji and yi includes.
   */
  @NonNull
  public final LinearLayout mingci;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView monthJg;

  @NonNull
  public final TextView monthWuXing;

  @NonNull
  public final TextView qifugong;

  @NonNull
  public final ImageView returnIv;

  @NonNull
  public final TextView rilu;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView shenPos;

  @NonNull
  public final TextView shuxing;

  @NonNull
  public final TextView solarData;

  /**
   * tableLine and tableShenChen are bindings of two different included layouts, table_layout and
   * shenchen_table_layout, each with its own host container.
   */
  @NonNull
  public final TableLayoutBinding tableLine;

  @NonNull
  public final ShenchenTableLayoutBinding tableShenChen;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  @NonNull
  public final TextView yearJg;

  @NonNull
  public final TextView yearWuXing;

  @NonNull
  public final HuangliYijiLayoutBinding yi;

  @NonNull
  public final TextView yueming;

  protected ActivityZeriBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      WebView baziWeb, TextView day, TextView dayJg, TextView dayWuXing, ImageView guaIv,
      RecyclerView guaRecycler, TextView guaTv, LinearLayout huangliContent,
      HuangliYijiLayoutBinding ji, TextView jieqi1, TextView jieqi2, TextView jieqiRight,
      RelativeLayout jieqiRightRl, RecyclerView jiugongRecycler, TextView lunarYearDaysNum,
      TextView lunarYearLiChun, TextView lunchData, ImageView lunchLeft, ImageView lunchRight,
      LinearLayout mingci, TextView month, TextView monthJg, TextView monthWuXing, TextView qifugong,
      ImageView returnIv, TextView rilu, ScrollView scroll, TextView shenPos, TextView shuxing,
      TextView solarData, TableLayoutBinding tableLine, ShenchenTableLayoutBinding tableShenChen,
      TextView title, TextView year, TextView yearJg, TextView yearWuXing,
      HuangliYijiLayoutBinding yi, TextView yueming) {
    // localFieldCount is passed through so the base class can size its table of observed fields.
    // The implementation passes 4, one for each included binding.
    super(bindingComponent, root, localFieldCount);
    this.baziWeb = baziWeb;
    this.day = day;
    this.dayJg = dayJg;
    this.dayWuXing = dayWuXing;
    this.guaIv = guaIv;
    this.guaRecycler = guaRecycler;
    this.guaTv = guaTv;
    this.huangliContent = huangliContent;
    this.ji = ji;
    // Registers the included binding as contained by this one, so its pending bindings are run
    // from the parent's pass. Each of the four included bindings gets the same call right after it
    // is stored.
    setContainedBinding(this.ji);
    this.jieqi1 = jieqi1;
    this.jieqi2 = jieqi2;
    this.jieqiRight = jieqiRight;
    this.jieqiRightRl = jieqiRightRl;
    this.jiugongRecycler = jiugongRecycler;
    this.lunarYearDaysNum = lunarYearDaysNum;
    this.lunarYearLiChun = lunarYearLiChun;
    this.lunchData = lunchData;
    this.lunchLeft = lunchLeft;
    this.lunchRight = lunchRight;
    this.mingci = mingci;
    this.month = month;
    this.monthJg = monthJg;
    this.monthWuXing = monthWuXing;
    this.qifugong = qifugong;
    this.returnIv = returnIv;
    this.rilu = rilu;
    this.scroll = scroll;
    this.shenPos = shenPos;
    this.shuxing = shuxing;
    this.solarData = solarData;
    this.tableLine = tableLine;
    setContainedBinding(this.tableLine);
    this.tableShenChen = tableShenChen;
    setContainedBinding(this.tableShenChen);
    this.title = title;
    this.year = year;
    this.yearJg = yearJg;
    this.yearWuXing = yearWuXing;
    this.yi = yi;
    setContainedBinding(this.yi);
    this.yueming = yueming;
  }

  @NonNull
  public static ActivityZeriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was installed on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityZeriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil returns a ViewDataBinding, and the cast holds because R.layout.activity_zeri
    // maps to a subclass of this type. attachToRoot decides whether the inflated tree is added to
    // root.
    return (ActivityZeriBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_zeri, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityZeriBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityZeriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the root view
    // itself, for example with setContentView(binding.getRoot()).
    return (ActivityZeriBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_zeri, null, false, component);
  }

  public static ActivityZeriBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityZeriBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an already inflated view instead of inflating a new tree. The layout id tells the base
    // class which binding class to build for that view.
    return (ActivityZeriBinding)bind(component, view, R.layout.activity_zeri);
  }
}
