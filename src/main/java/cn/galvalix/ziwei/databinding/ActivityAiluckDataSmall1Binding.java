/*
 * Declares typed view handles for the activity_ailuck_data_small1 layout, plus inflate and bind
 * entry points that all resolve to that layout id. A subclass fills the final fields through the
 * protected constructor, and the static methods return that subclass typed as this class. The
 * field set mirrors ActivityAiluckDataBinding with three differences: it adds addressNameLl, drops
 * suozai, and types searchMap as a TextView instead of an EditText. The two classes share no type
 * beyond ViewDataBinding, so code written against one cannot accept the other.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;

/**
 * Abstract because only a subclass can supply the views; callers obtain instances through inflate
 * or bind.
 */
public abstract class ActivityAiluckDataSmall1Binding extends ViewDataBinding {
    @NonNull
    public final TextView address;
    @NonNull
    public final TextView addressName;
    /**
     * Present only in this layout variant; ActivityAiluckDataBinding has no such field.
     */
    @NonNull
    public final LinearLayout addressNameLl;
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
     * A TextView here, so EditText-only methods such as setSelection are not available through
     * this handle.
     */
    @NonNull
    public final TextView searchMap;
    @NonNull
    public final RecyclerView searchRecyclerView;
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
     * _localFieldCount is how many observable objects the subclass watches. The view arguments are
     * assigned by position in the field order above, so a subclass must pass them in exactly that
     * sequence.
     */
    protected ActivityAiluckDataSmall1Binding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, TextView address, TextView addressName, LinearLayout addressNameLl,
        LinearLayout allCardLl, RelativeLayout backCenter, LinearLayout cardLl,
        RecyclerView cardRecyclerView, RelativeLayout cardRecyclerViewRl, TextView currentDiZhi,
        LinearLayout dizhiBg, RecyclerView gongWeiRecyclerView, MapView map, TextView name,
        LinearLayout noVipLl, RelativeLayout recyclerViewRl, ImageView retuenIv,
        TextView searchMap, RecyclerView searchRecyclerView, LinearLayout uiAll, ImageView userIv,
        ImageView userIv2, RelativeLayout ysdtShouqi, ImageView ysdtShouqiIv,
        RelativeLayout ysdtfang) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.addressName = addressName;
        this.addressNameLl = addressNameLl;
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
        this.uiAll = uiAll;
        this.userIv = userIv;
        this.userIv2 = userIv2;
        this.ysdtShouqi = ysdtShouqi;
        this.ysdtShouqiIv = ysdtShouqiIv;
        this.ysdtfang = ysdtfang;
    }
    @NonNull
    public static ActivityAiluckDataSmall1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAiluckDataSmall1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Every inflate path reaches this layout id, so the result always matches
        // activity_ailuck_data_small1.
        return android.databinding.DataBindingUtil.<ActivityAiluckDataSmall1Binding>inflate(inflater, cn.galvalix.ziwei.R.layout.activity_ailuck_data_small1, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAiluckDataSmall1Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the view is inflated detached with the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAiluckDataSmall1Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // null root with attachToRoot false leaves the caller to add the returned root view to a
        // parent.
        return android.databinding.DataBindingUtil.<ActivityAiluckDataSmall1Binding>inflate(inflater, cn.galvalix.ziwei.R.layout.activity_ailuck_data_small1, null, false, bindingComponent);
    }
    public static ActivityAiluckDataSmall1Binding bind(@NonNull View view) {
        // For a view inflated elsewhere; it resolves with the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAiluckDataSmall1Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes view came from activity_ailuck_data_small1, the layout id passed along
        // for the lookup.
        return (ActivityAiluckDataSmall1Binding)bind(bindingComponent, view, cn.galvalix.ziwei.R.layout.activity_ailuck_data_small1);
    }
}
