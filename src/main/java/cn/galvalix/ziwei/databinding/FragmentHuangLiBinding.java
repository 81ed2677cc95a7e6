/*
 * Holds typed references to the views of the fragment_huang_li layout, plus four nested bindings
 * for included layouts: yi and ji, which share the type HuangliYijiLayoutBinding, and tableLine
 * and tableShenChen. Static factories build an instance either by inflating
 * R.layout.fragment_huang_li or from a view that is already inflated. FragmentHuangLiBindingImpl
 * finds the views and passes them to the protected constructor. The constructor stores each
 * reference and registers each nested binding as contained. Factory overloads without a component
 * use DataBindingUtil's default component.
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

public abstract class FragmentHuangLiBinding extends ViewDataBinding {
  @NonNull
  public final WebView baziWebs;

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
  public final TextView hourJg;

  @NonNull
  public final LinearLayout huangliContent;

  @NonNull
  public final LinearLayout huaweiLl;

  @NonNull
  public final ImageView huaweiV;

  /**
   * ji and yi share a type, so only their slots tell them apart: FragmentHuangLiBindingImpl takes
   * ji from slot 5 and yi from slot 4. Swapping the two arguments would swap which include each
   * field points to, without any cast error.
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
   * Taken from slot 1, a view found by tag rather than by id; both huangli_yiji_layout includes
   * are nested inside it.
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
  public final TextView rilu;

  /**
   * scroll is the root of the layout, coming from slot 0 in FragmentHuangLiBindingImpl.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView shenPos;

  @NonNull
  public final TextView shuxing;

  @NonNull
  public final TextView solarData;

  /**
   * The included table_layout, nested in a LinearLayout without an id that has no public field
   * here.
   */
  @NonNull
  public final TableLayoutBinding tableLine;

  @NonNull
  public final ShenchenTableLayoutBinding tableShenChen;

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

  /**
   * FragmentHuangLiBindingImpl passes 4 as _localFieldCount, one per nested binding, matching the
   * four cases in its onFieldChange.
   */
  protected FragmentHuangLiBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, WebView baziWebs, TextView day, TextView dayJg, TextView dayWuXing,
      ImageView guaIv, RecyclerView guaRecycler, TextView guaTv, TextView hourJg,
      LinearLayout huangliContent, LinearLayout huaweiLl, ImageView huaweiV,
      HuangliYijiLayoutBinding ji, TextView jieqi1, TextView jieqi2, TextView jieqiRight,
      RelativeLayout jieqiRightRl, RecyclerView jiugongRecycler, TextView lunarYearDaysNum,
      TextView lunarYearLiChun, TextView lunchData, ImageView lunchLeft, ImageView lunchRight,
      LinearLayout mingci, TextView month, TextView monthJg, TextView monthWuXing, TextView rilu,
      ScrollView scroll, TextView shenPos, TextView shuxing, TextView solarData,
      TableLayoutBinding tableLine, ShenchenTableLayoutBinding tableShenChen, TextView year,
      TextView yearJg, TextView yearWuXing, HuangliYijiLayoutBinding yi, TextView yueming) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baziWebs = baziWebs;
    this.day = day;
    this.dayJg = dayJg;
    this.dayWuXing = dayWuXing;
    this.guaIv = guaIv;
    this.guaRecycler = guaRecycler;
    this.guaTv = guaTv;
    this.hourJg = hourJg;
    this.huangliContent = huangliContent;
    this.huaweiLl = huaweiLl;
    this.huaweiV = huaweiV;
    this.ji = ji;
    // Each nested binding is registered right after its field is assigned, because the call reads
    // that field. There are four such calls, for ji, tableLine, tableShenChen and yi.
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
    this.rilu = rilu;
    this.scroll = scroll;
    this.shenPos = shenPos;
    this.shuxing = shuxing;
    this.solarData = solarData;
    this.tableLine = tableLine;
    setContainedBinding(this.tableLine);
    this.tableShenChen = tableShenChen;
    setContainedBinding(this.tableShenChen);
    this.year = year;
    this.yearJg = yearJg;
    this.yearWuXing = yearWuXing;
    this.yi = yi;
    setContainedBinding(this.yi);
    this.yueming = yueming;
  }

  @NonNull
  public static FragmentHuangLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHuangLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on R.layout.fragment_huang_li resolving to a binding of this type;
    // attachToRoot true also adds the tree to root.
    return (FragmentHuangLiBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_huang_li, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHuangLiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHuangLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attaching, so the caller places the returned root view itself.
    return (FragmentHuangLiBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_huang_li, null, false, component);
  }

  public static FragmentHuangLiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHuangLiBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view must be the root of an inflated fragment_huang_li layout, because the binding class is
    // found through this layout id.
    return (FragmentHuangLiBinding)bind(component, view, R.layout.fragment_huang_li);
  }
}
