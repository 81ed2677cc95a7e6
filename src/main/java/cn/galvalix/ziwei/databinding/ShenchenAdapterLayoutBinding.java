/*
 * Holds typed references to the thirteen TextView and RelativeLayout pairs of
 * shenchen_adapter_layout, so callers reach those views without looking them up. Callers get an
 * instance only through the static inflate and bind factories. Each shorter overload fills in
 * DataBindingUtil's default component and forwards to the fuller one. The concrete subclass
 * supplies the views by casting slots of its mapped binding array in constructor parameter order,
 * so that order and the subclass's slot numbers must be changed together.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.shenchen_adapter_layout: the views its users read, each found by the id of the same name.
 */
public abstract class ShenchenAdapterLayoutBinding extends ViewDataBinding {
  /**
   * Each TextView field is followed by a RelativeLayout with the same stem and an Rl suffix. All
   * are final and assigned once by the constructor, so they stay fixed for the life of the
   * binding.
   */
  @NonNull
  public final TextView caixi;

  @NonNull
  public final RelativeLayout caixiRl;

  @NonNull
  public final TextView jishen;

  @NonNull
  public final RelativeLayout jishenRl;

  @NonNull
  public final TextView jixiong;

  @NonNull
  public final RelativeLayout jixiongRl;

  @NonNull
  public final TextView shafang;

  @NonNull
  public final RelativeLayout shafangRl;

  @NonNull
  public final TextView shengxiao;

  @NonNull
  public final RelativeLayout shengxiaoRl;

  @NonNull
  public final TextView shichen;

  @NonNull
  public final RelativeLayout shichenRl;

  @NonNull
  public final TextView shiji;

  @NonNull
  public final RelativeLayout shijiRl;

  @NonNull
  public final TextView shike;

  @NonNull
  public final RelativeLayout shikeRl;

  @NonNull
  public final TextView shiyi;

  @NonNull
  public final RelativeLayout shiyiRl;

  @NonNull
  public final TextView wuxing;

  @NonNull
  public final RelativeLayout wuxingRl;

  @NonNull
  public final TextView xingshen;

  @NonNull
  public final RelativeLayout xingshenRl;

  @NonNull
  public final TextView xiongsha;

  @NonNull
  public final RelativeLayout xiongshaRl;

  @NonNull
  public final TextView zhengchong;

  @NonNull
  public final RelativeLayout zhengchongRl;

  /**
   * Receives views already located and cast by a subclass. Parameter position is the only link
   * between a view and its field, so swapping two same-typed arguments would compile and bind the
   * wrong view.
   */
  protected ShenchenAdapterLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView caixi, RelativeLayout caixiRl, TextView jishen, RelativeLayout jishenRl, TextView jixiong, RelativeLayout jixiongRl, TextView shafang, RelativeLayout shafangRl, TextView shengxiao, RelativeLayout shengxiaoRl, TextView shichen, RelativeLayout shichenRl, TextView shiji, RelativeLayout shijiRl, TextView shike, RelativeLayout shikeRl, TextView shiyi, RelativeLayout shiyiRl, TextView wuxing, RelativeLayout wuxingRl, TextView xingshen, RelativeLayout xingshenRl, TextView xiongsha, RelativeLayout xiongshaRl, TextView zhengchong, RelativeLayout zhengchongRl) {
    // ViewDataBinding sizes its table of observed-field listeners from _localFieldCount; the
    // subclass passes 0 because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.caixi = caixi;
    this.caixiRl = caixiRl;
    this.jishen = jishen;
    this.jishenRl = jishenRl;
    this.jixiong = jixiong;
    this.jixiongRl = jixiongRl;
    this.shafang = shafang;
    this.shafangRl = shafangRl;
    this.shengxiao = shengxiao;
    this.shengxiaoRl = shengxiaoRl;
    this.shichen = shichen;
    this.shichenRl = shichenRl;
    this.shiji = shiji;
    this.shijiRl = shijiRl;
    this.shike = shike;
    this.shikeRl = shikeRl;
    this.shiyi = shiyi;
    this.shiyiRl = shiyiRl;
    this.wuxing = wuxing;
    this.wuxingRl = wuxingRl;
    this.xingshen = xingshen;
    this.xingshenRl = xingshenRl;
    this.xiongsha = xiongsha;
    this.xiongshaRl = xiongshaRl;
    this.zhengchong = zhengchong;
    this.zhengchongRl = zhengchongRl;
  }

  /**
   * Uses the default component registered with DataBindingUtil, which is null unless one was set.
   */
  @NonNull
  public static ShenchenAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * DataBindingUtil inflates shenchen_adapter_layout and creates the binding registered for that
   * layout id; the cast holds only because of that pairing. With attachToRoot false, root still
   * supplies layout params, so the layout_ width and height on the root view are honoured.
   */
  @NonNull
  public static ShenchenAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ShenchenAdapterLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.shenchen_adapter_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ShenchenAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShenchenAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is passed, so the inflater builds no layout params from the root view's layout_
    // attributes. The container that later receives the view applies its own defaults.
    return (ShenchenAdapterLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.shenchen_adapter_layout, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from shenchen_adapter_layout, using the default
   * component.
   */
  public static ShenchenAdapterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ShenchenAdapterLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Delegates to ViewDataBinding.bind with this layout id. The binding class is chosen from that
    // id, and the cast depends on it.
    return (ShenchenAdapterLayoutBinding)bind(component, view, R.layout.shenchen_adapter_layout);
  }
}
