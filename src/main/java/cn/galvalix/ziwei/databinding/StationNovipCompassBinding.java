/*
 * Gives typed access to five views of station_novip_compass: two ImageViews, a YiView, a plain
 * View and a RelativeLayout. Instances come only from the static inflate and bind factories. Each
 * shorter overload fills in DataBindingUtil's default component before forwarding. The subclass
 * passes the views in constructor order, so that order and its slot table must move together.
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

import cn.galvalix.ziwei.R;

import cn.galvalix.ziwei.activitynew.aifengshui.YiView;

/**
 * Binding for R.layout.station_novip_compass: the views its users read, each found by the id of the same name.
 */
public abstract class StationNovipCompassBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  /**
   * Declared with the app's YiView type, so the view with id show must be that class; otherwise
   * construction fails with ClassCastException in the subclass.
   */
  @NonNull
  public final YiView show;

  @NonNull
  public final ImageView userIv;

  /**
   * Typed as a bare View, so only View methods are available without a further cast.
   */
  @NonNull
  public final View zhinanzhen;

  @NonNull
  public final RelativeLayout zhuangtaiRl;

  /**
   * Views arrive already cast; each is stored in the field of the matching name and never
   * reassigned.
   */
  protected StationNovipCompassBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, YiView show, ImageView userIv, View zhinanzhen, RelativeLayout zhuangtaiRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.show = show;
    this.userIv = userIv;
    this.zhinanzhen = zhinanzhen;
    this.zhuangtaiRl = zhuangtaiRl;
  }

  @NonNull
  public static StationNovipCompassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StationNovipCompassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates station_novip_compass and lets DataBindingUtil pick the binding class for that
    // layout id, which the cast depends on.
    return (StationNovipCompassBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.station_novip_compass, root, attachToRoot, component);
  }

  @NonNull
  public static StationNovipCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StationNovipCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passing a null parent means the root view's layout_ attributes produce no layout params at
    // inflation.
    return (StationNovipCompassBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.station_novip_compass, null, false, component);
  }

  public static StationNovipCompassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static StationNovipCompassBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps an existing station_novip_compass view; the view must come from that layout for the
    // cast to hold.
    return (StationNovipCompassBinding)bind(component, view, R.layout.station_novip_compass);
  }
}
