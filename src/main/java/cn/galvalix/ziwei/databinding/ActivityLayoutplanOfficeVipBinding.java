/*
 * Holds typed references to thirteen views of activity_layoutplan_office_vip, among them a support
 * RecyclerView, a ScrollView and a LayoutPlanOfficeView. Static inflate and bind methods tie this
 * class to that layout. Overloads without a component fetch DataBindingUtil's default and delegate
 * to the overloads with one, which call the library with R.layout.activity_layoutplan_office_vip
 * and cast the result. All fields are final and filled once by the protected constructor. A
 * subclass must pass the views in the parameter order, which is alphabetical by field name.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

import cn.galvalix.ziwei.activitynew.aifengshui.LayoutPlanOfficeView;

/**
 * Binding for R.layout.activity_layoutplan_office_vip: the views its users read, each found by the id of the same name.
 */
public abstract class ActivityLayoutplanOfficeVipBinding extends ViewDataBinding {
  /**
   * Declared as the support-library RecyclerView, so the view with this id must be that class for
   * the cast in the subclass constructor to succeed.
   */
  @NonNull
  public final RecyclerView aiatlasRecycler;

  @NonNull
  public final LinearLayout allCardLl;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout cardLl;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView gongWeiName;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView mean;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ImageView userIv;

  @NonNull
  public final TextView ysdtShouqi;

  @NonNull
  public final TextView ysdtfang;

  /**
   * Typed as LayoutPlanOfficeView; the view with this id must be that class or a subclass, or the
   * subclass constructor throws ClassCastException.
   */
  @NonNull
  public final LayoutPlanOfficeView zhinanzhen;

  /**
   * Thirteen views follow the field count; each is stored as received, so swapping two arguments
   * of the same type would silently bind the wrong view.
   */
  protected ActivityLayoutplanOfficeVipBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView aiatlasRecycler, LinearLayout allCardLl, ImageView backIv, LinearLayout cardLl, TextView description, TextView gongWeiName, ImageView img, TextView mean, ScrollView scroll, ImageView userIv, TextView ysdtShouqi, TextView ysdtfang, LayoutPlanOfficeView zhinanzhen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiatlasRecycler = aiatlasRecycler;
    this.allCardLl = allCardLl;
    this.backIv = backIv;
    this.cardLl = cardLl;
    this.description = description;
    this.gongWeiName = gongWeiName;
    this.img = img;
    this.mean = mean;
    this.scroll = scroll;
    this.userIv = userIv;
    this.ysdtShouqi = ysdtShouqi;
    this.ysdtfang = ysdtfang;
    this.zhinanzhen = zhinanzhen;
  }

  @NonNull
  public static ActivityLayoutplanOfficeVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless one was set globally, and the next overload accepts
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLayoutplanOfficeVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityLayoutplanOfficeVipBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_layoutplan_office_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLayoutplanOfficeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLayoutplanOfficeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must attach it.
    return (ActivityLayoutplanOfficeVipBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_layoutplan_office_vip, null, false, component);
  }

  public static ActivityLayoutplanOfficeVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLayoutplanOfficeVipBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast depends on the view having come from this layout id, which selects the binding the
    // library returns.
    return (ActivityLayoutplanOfficeVipBinding)bind(component, view, R.layout.activity_layoutplan_office_vip);
  }
}
