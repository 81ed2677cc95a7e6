/*
 * Gives typed access to seven views of activity_station_vip and offers the static ways to obtain a
 * binding. The views include this app's StationView and a CircleImageView. The inflate overloads
 * end in DataBindingUtil.inflate with this layout id and cast the result, supplying the default
 * component or a null, unattached parent when these are omitted. The bind methods wrap views
 * inflated elsewhere, and the concrete subclass finds the views and passes them to the protected
 * constructor by position.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import de.hdodenhof.circleimageview.CircleImageView;
import cn.galvalix.ziwei.activitynew.aifengshui.StationView;
import android.widget.TextView;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.activity_station_vip: the views its users read, each found by the id of the same name.
 */
public abstract class ActivityStationVipBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView aiatlasRecycler;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView gongWeiName;

  @NonNull
  public final TextView mean;

  /**
   * Typed as the app's own StationView, so its methods are reachable without a cast.
   */
  @NonNull
  public final StationView station;

  /**
   * Typed as CircleImageView from the de.hdodenhof library rather than a plain ImageView.
   */
  @NonNull
  public final CircleImageView userIv;

  /**
   * Views are assigned by parameter position, so the order must match the slot casts in the
   * subclass; the fields are final and set only here.
   */
  protected ActivityStationVipBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView aiatlasRecycler, ImageView backIv, TextView description, TextView gongWeiName, TextView mean, StationView station, CircleImageView userIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiatlasRecycler = aiatlasRecycler;
    this.backIv = backIv;
    this.description = description;
    this.gongWeiName = gongWeiName;
    this.mean = mean;
    this.station = station;
    this.userIv = userIv;
  }

  @NonNull
  public static ActivityStationVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStationVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root and attachToRoot act as in LayoutInflater.inflate, and the cast holds because this
    // layout maps to this binding type.
    return (ActivityStationVipBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_station_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStationVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStationVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false returns detached views and applies no parent layout
    // params.
    return (ActivityStationVipBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_station_vip, null, false, component);
  }

  public static ActivityStationVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityStationVipBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id passed here picks the binding type, so the view should be inflated from
    // activity_station_vip.
    return (ActivityStationVipBinding)bind(component, view, R.layout.activity_station_vip);
  }
}
