/*
 * Declares typed handles for the views of the activity_ailuck_data layout, along with the static
 * entry points that produce them. Every inflate overload ends in DataBindingUtil.inflate with that
 * layout id, and every bind overload ends in ViewDataBinding.bind. Both return the concrete
 * subclass, which fills the final fields through the protected constructor. Overloads that take no
 * component fall back to DataBindingUtil's default component. The fields are set once at
 * construction and never reassigned, so callers can read them right after inflation.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;

/**
 * Abstract so that a subclass supplies the views; callers obtain instances only through inflate or
 * bind.
 */
public abstract class ActivityAiluckDataBinding extends ViewDataBinding {
    @NonNull
    public final TextView address;
    @NonNull
    public final TextView addressName;
    @NonNull
    public final LinearLayout allCardLl;
    @NonNull
    public final RelativeLayout backCenter;
    @NonNull
    public final LinearLayout cardLl;
    @NonNull
    public final RecyclerView cardRecyclerView;
    @NonNull
    public final RelativeLayout cardRecyclerViewRl;
    @NonNull
    public final TextView currentDiZhi;
    @NonNull
    public final LinearLayout dizhiBg;
    @NonNull
    public final RecyclerView gongWeiRecyclerView;
    /**
     * Held as a plain field; nothing here forwards activity lifecycle calls to the map.
     */
    @NonNull
    public final MapView map;
    @NonNull
    public final TextView name;
    @NonNull
    public final LinearLayout noVipLl;
    @NonNull
    public final RelativeLayout recyclerViewRl;
    @NonNull
    public final ImageView retuenIv;
    /**
     * An EditText here, unlike the same-named field of ActivityAiluckDataSmall1Binding, which is a
     * TextView.
     */
    @NonNull
    public final EditText searchMap;
    @NonNull
    public final RecyclerView searchRecyclerView;
    @NonNull
    public final TextView suozai;
    @NonNull
    public final LinearLayout uiAll;
    @NonNull
    public final ImageView userIv;
    @NonNull
    public final ImageView userIv2;
    @NonNull
    public final RelativeLayout ysdtShouqi;
    @NonNull
    public final ImageView ysdtShouqiIv;
    @NonNull
    public final RelativeLayout ysdtfang;
    /**
     * _localFieldCount is how many observable objects the subclass watches. The view arguments
     * must follow the field order above exactly, because each one is assigned by position with no
     * type check beyond the parameter types.
     */
    protected ActivityAiluckDataBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, TextView address, TextView addressName, LinearLayout allCardLl,
        RelativeLayout backCenter, LinearLayout cardLl, RecyclerView cardRecyclerView,
        RelativeLayout cardRecyclerViewRl, TextView currentDiZhi, LinearLayout dizhiBg,
        RecyclerView gongWeiRecyclerView, MapView map, TextView name, LinearLayout noVipLl,
        RelativeLayout recyclerViewRl, ImageView retuenIv, EditText searchMap,
        RecyclerView searchRecyclerView, TextView suozai, LinearLayout uiAll, ImageView userIv,
        ImageView userIv2, RelativeLayout ysdtShouqi, ImageView ysdtShouqiIv,
        RelativeLayout ysdtfang) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.addressName = addressName;
        this.allCardLl = allCardLl;
        this.backCenter = backCenter;
        this.cardLl = cardLl;
        this.cardRecyclerView = cardRecyclerView;
        this.cardRecyclerViewRl = cardRecyclerViewRl;
        this.currentDiZhi = currentDiZhi;
        this.dizhiBg = dizhiBg;
        this.gongWeiRecyclerView = gongWeiRecyclerView;
        this.map = map;
        this.name = name;
        this.noVipLl = noVipLl;
        this.recyclerViewRl = recyclerViewRl;
        this.retuenIv = retuenIv;
        this.searchMap = searchMap;
        this.searchRecyclerView = searchRecyclerView;
        this.suozai = suozai;
        this.uiAll = uiAll;
        this.userIv = userIv;
        this.userIv2 = userIv2;
        this.ysdtShouqi = ysdtShouqi;
        this.ysdtShouqiIv = ysdtShouqiIv;
        this.ysdtfang = ysdtfang;
    }
    @NonNull
    public static ActivityAiluckDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAiluckDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id fixes which layout is inflated, so the returned binding always matches
        // activity_ailuck_data.
        return android.databinding.DataBindingUtil.<ActivityAiluckDataBinding>inflate(inflater, cn.galvalix.ziwei.R.layout.activity_ailuck_data, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAiluckDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the view is inflated detached.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAiluckDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAiluckDataBinding>inflate(inflater, cn.galvalix.ziwei.R.layout.activity_ailuck_data, null, false, bindingComponent);
    }
    /**
     * For a view inflated elsewhere; it resolves with the default component.
     */
    public static ActivityAiluckDataBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAiluckDataBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes view came from activity_ailuck_data, the layout id passed along for the
        // lookup.
        return (ActivityAiluckDataBinding)bind(bindingComponent, view, cn.galvalix.ziwei.R.layout.activity_ailuck_data);
    }
}
