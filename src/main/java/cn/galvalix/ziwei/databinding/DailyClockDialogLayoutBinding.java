/*
 * Gives typed access to the views of the daily_clock_dialog_layout resource. That layout holds: a
 * root RelativeLayout; a header group; a scrollable content area with three SeekBars and many
 * TextViews; image views; and several RelativeLayout containers. Static factories inflate the
 * layout or bind to an already-inflated view through DataBindingUtil, using the default component
 * when none is given. Every field is final and non-null, and is filled once by the constructor
 * from views resolved by the concrete subclass. Field names follow the view ids in camel case; for
 * example, the id icon_close1 becomes iconClose1 and ll_share_wxcircle becomes llShareWxcircle.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

public abstract class DailyClockDialogLayoutBinding extends ViewDataBinding {
  /**
   * The root view of the layout; the concrete subclass fills it from bindings[0].
   */
  @NonNull
  public final RelativeLayout Rl;

  @NonNull
  public final TextView all;

  @NonNull
  public final TextView caiTv;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView endIv;

  @NonNull
  public final TextView fangwei;

  @NonNull
  public final RelativeLayout headRl;

  @NonNull
  public final ImageView iconClose1;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final TextView ji;

  @NonNull
  public final TextView jili;

  @NonNull
  public final TextView jiyu;

  @NonNull
  public final RelativeLayout llShareQzone;

  @NonNull
  public final RelativeLayout llShareSina;

  @NonNull
  public final RelativeLayout llShareWxcircle;

  /**
   * The three SeekBars have their own TextViews (loveTv, workTv, caiTv), set at neighbouring slots
   * in the subclass's id map.
   */
  @NonNull
  public final SeekBar loveSeekBar;

  @NonNull
  public final SeekBar loveSeekBar2;

  @NonNull
  public final SeekBar loveSeekBar3;

  @NonNull
  public final TextView loveTv;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView riqi;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout shareSave;

  @NonNull
  public final TextView shiwu;

  @NonNull
  public final TextView shuoming;

  @NonNull
  public final RelativeLayout weixin;

  @NonNull
  public final TextView workTv;

  @NonNull
  public final TextView xingqi;

  @NonNull
  public final TextView xingyun;

  @NonNull
  public final TextView xingzuo;

  @NonNull
  public final TextView yi;

  /**
   * The parameters follow the field order, which is sorted by name with the capitalised Rl first,
   * not by position in the layout. Callers passing views must keep that order, because many
   * adjacent parameters share a type and a swap would still compile.
   */
  protected DailyClockDialogLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout Rl, TextView all, TextView caiTv,
      RelativeLayout contentRl, TextView day, ImageView endIv, TextView fangwei,
      RelativeLayout headRl, ImageView iconClose1, ImageView ivCode, TextView ji, TextView jili,
      TextView jiyu, RelativeLayout llShareQzone, RelativeLayout llShareSina,
      RelativeLayout llShareWxcircle, SeekBar loveSeekBar, SeekBar loveSeekBar2,
      SeekBar loveSeekBar3, TextView loveTv, TextView month, TextView riqi, ScrollView scrollView,
      RelativeLayout shareSave, TextView shiwu, TextView shuoming, RelativeLayout weixin,
      TextView workTv, TextView xingqi, TextView xingyun, TextView xingzuo, TextView yi) {
    // The superclass is built before any field is assigned, so none of these views can be read
    // inside the superclass constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.Rl = Rl;
    this.all = all;
    this.caiTv = caiTv;
    this.contentRl = contentRl;
    this.day = day;
    this.endIv = endIv;
    this.fangwei = fangwei;
    this.headRl = headRl;
    this.iconClose1 = iconClose1;
    this.ivCode = ivCode;
    this.ji = ji;
    this.jili = jili;
    this.jiyu = jiyu;
    this.llShareQzone = llShareQzone;
    this.llShareSina = llShareSina;
    this.llShareWxcircle = llShareWxcircle;
    this.loveSeekBar = loveSeekBar;
    this.loveSeekBar2 = loveSeekBar2;
    this.loveSeekBar3 = loveSeekBar3;
    this.loveTv = loveTv;
    this.month = month;
    this.riqi = riqi;
    this.scrollView = scrollView;
    this.shareSave = shareSave;
    this.shiwu = shiwu;
    this.shuoming = shuoming;
    this.weixin = weixin;
    this.workTv = workTv;
    this.xingqi = xingqi;
    this.xingyun = xingyun;
    this.xingzuo = xingzuo;
    this.yi = yi;
  }

  @NonNull
  public static DailyClockDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so adapters registered there apply to this dialog's
    // views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DailyClockDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<DailyClockDialogLayoutBinding>inflate(inflater, R.layout.daily_clock_dialog_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DailyClockDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DailyClockDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the caller must place the returned root, for example as a
    // dialog's content view.
    return DataBindingUtil.<DailyClockDialogLayoutBinding>inflate(inflater, R.layout.daily_clock_dialog_layout, null, false, bindingComponent);
  }

  public static DailyClockDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DailyClockDialogLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Returns the binding already stored on the view's root tag, or builds one. The cast holds
    // because the lookup uses this layout's id.
    return (DailyClockDialogLayoutBinding)bind(bindingComponent, view, R.layout.daily_clock_dialog_layout);
  }
}
