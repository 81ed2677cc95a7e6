/*
 * Typed handle on the activity_zhu_xiao layout, with one public final field per view id: three
 * TextViews, an ImageView and a LinearLayout. The constructor only stores the views a subclass
 * gives it. Every static inflate or bind overload resolves to DataBindingUtil with
 * R.layout.activity_zhu_xiao and casts the result to this type.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

public abstract class ActivityZhuXiaoBinding extends ViewDataBinding {
  @NonNull
  public final TextView backTv;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView hao;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout lls;

  protected ActivityZhuXiaoBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView backTv, TextView btn, TextView hao, ImageView iv,
      LinearLayout lls) {
    // The implementation passes 0 here because this layout observes no fields.
    super(bindingComponent, root, localFieldCount);
    this.backTv = backTv;
    this.btn = btn;
    this.hao = hao;
    this.iv = iv;
    this.lls = lls;
  }

  @NonNull
  public static ActivityZhuXiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component set on DataBindingUtil, which is null unless one was
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityZhuXiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityZhuXiaoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_zhu_xiao, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityZhuXiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityZhuXiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent and without attaching, so the caller must attach the returned root
    // itself.
    return (ActivityZhuXiaoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_zhu_xiao, null, false, component);
  }

  public static ActivityZhuXiaoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityZhuXiaoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds to a view already inflated from activity_zhu_xiao rather than creating a new tree.
    return (ActivityZhuXiaoBinding)bind(component, view, R.layout.activity_zhu_xiao);
  }
}
