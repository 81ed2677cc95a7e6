/*
 * Holds typed references to the views of the fragment_home layout, plus nested bindings for its
 * two included layouts, and provides static factories that build an instance by inflating
 * R.layout.fragment_home or by binding a view that is already inflated. FragmentHomeBindingImpl
 * finds the views and passes them to the protected constructor. The constructor stores each
 * reference and registers bazi and title as contained bindings. Factory overloads that take no
 * component fall back to DataBindingUtil's default component.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.utils.XRecyclerView;
import cn.galvalix.ziwei.view.banner.BannerView;

import com.necer.calendar.Miui10Calendar;
import com.necer.view.WeekBar;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout Ll;

  @NonNull
  public final BannerView bannerNsj;

  /**
   * Unlike the plain view fields, this is a whole binding for an included layout with its own
   * dirty state, which is why the constructor registers it with setContainedBinding.
   */
  @NonNull
  public final BaziLayoutBinding bazi;

  @NonNull
  public final WebView baziWebss;

  @NonNull
  public final XRecyclerView homeRecycler;

  @NonNull
  public final ImageView ivCloseNsj;

  @NonNull
  public final ImageView ivOpenMsj;

  @NonNull
  public final LinearLayout llNsj;

  @NonNull
  public final Miui10Calendar miui10Calendar;

  @NonNull
  public final RelativeLayout place;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RiliTitleLayoutBinding title;

  @NonNull
  public final LinearLayout view;

  @NonNull
  public final WeekBar weekBar;

  @NonNull
  public final TextView wuwang;

  /**
   * FragmentHomeBindingImpl passes 2 as _localFieldCount, one for each nested binding (bazi and
   * title), matching the two ids its onFieldChange handles.
   */
  protected FragmentHomeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout Ll, BannerView bannerNsj, BaziLayoutBinding bazi,
      WebView baziWebss, XRecyclerView homeRecycler, ImageView ivCloseNsj, ImageView ivOpenMsj,
      LinearLayout llNsj, Miui10Calendar miui10Calendar, RelativeLayout place,
      NestedScrollView scrollView, RiliTitleLayoutBinding title, LinearLayout view,
      WeekBar weekBar, TextView wuwang) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Ll = Ll;
    this.bannerNsj = bannerNsj;
    this.bazi = bazi;
    // Called only after the field is assigned, because it reads this.bazi; it ties the included
    // binding to this one as its containing binding.
    setContainedBinding(this.bazi);
    this.baziWebss = baziWebss;
    this.homeRecycler = homeRecycler;
    this.ivCloseNsj = ivCloseNsj;
    this.ivOpenMsj = ivOpenMsj;
    this.llNsj = llNsj;
    this.miui10Calendar = miui10Calendar;
    this.place = place;
    this.scrollView = scrollView;
    this.title = title;
    setContainedBinding(this.title);
    this.view = view;
    this.weekBar = weekBar;
    this.wuwang = wuwang;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only because DataBindingUtil resolves R.layout.fragment_home to a binding of
    // this type; with attachToRoot true the inflated tree is also added to root.
    return (FragmentHomeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and attaches nothing, so the caller must add the returned root view
    // to a container itself.
    return (FragmentHomeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an already inflated fragment_home layout, because the binding
    // class is looked up by this layout id.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
