/*
 * Declares the typed handle to the views of the activity_ailuck_data_small layout: a map view, a
 * search EditText, three RecyclerViews, and assorted text, image and container views. Each field
 * is final and set once by the constructor, which a concrete subclass calls after it has located
 * the views. The static inflate overloads inflate the layout through DataBindingUtil and return
 * its binding. The bind overloads instead work on a view that has already been inflated from that
 * layout. The overloads without a DataBindingComponent fill in DataBindingUtil's default component
 * before delegating.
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
 * Callers reach the views through these public fields instead of calling findViewById; the class
 * holds no other state of its own.
 */
public abstract class ActivityAiluckDataSmallBinding extends ViewDataBinding {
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
     * An AMap MapView. The binding only keeps the reference, so the owning screen must still
     * forward its lifecycle calls to this view.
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
     * Typed as EditText here, so the view behind search_map has to be an editable field, or the
     * cast in the subclass constructor fails.
     */
    @NonNull
    public final EditText searchMap;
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
     * Each argument is stored unchanged, and the order of the parameters is the contract a
     * subclass must follow when passing its cast views. _localFieldCount tells the base class how
     * many observable fields to track.
     */
    protected ActivityAiluckDataSmallBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, TextView address, TextView addressName, LinearLayout allCardLl,
        RelativeLayout backCenter, LinearLayout cardLl, RecyclerView cardRecyclerView,
        RelativeLayout cardRecyclerViewRl, TextView currentDiZhi, LinearLayout dizhiBg,
        RecyclerView gongWeiRecyclerView, MapView map, TextView name, LinearLayout noVipLl,
        RelativeLayout recyclerViewRl, ImageView retuenIv, EditText searchMap,
        RecyclerView searchRecyclerView, LinearLayout uiAll, ImageView userIv, ImageView userIv2,
        RelativeLayout ysdtShouqi, ImageView ysdtShouqiIv, RelativeLayout ysdtfang) {
        // Sets up the base class with the component and root first; the view fields are assigned
        // after it returns.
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
        this.uiAll = uiAll;
        this.userIv = userIv;
        this.userIv2 = userIv2;
        this.ysdtShouqi = ysdtShouqi;
        this.ysdtShouqiIv = ysdtShouqiIv;
        this.ysdtfang = ysdtfang;
    }

    /**
     * Passes DataBindingUtil's default component to the four-argument overload.
     */
    @NonNull
    public static ActivityAiluckDataSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates activity_ailuck_data_small into root, attaching it only when attachToRoot is true,
     * and returns the binding created for that layout.
     */
    @NonNull
    public static ActivityAiluckDataSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAiluckDataSmallBinding>inflate(inflater, cn.galvalix.ziwei.R.layout.activity_ailuck_data_small, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and the default component; the resulting root view is left
     * unattached.
     */
    @NonNull
    public static ActivityAiluckDataSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the caller must add the returned root view to a hierarchy
     * itself.
     */
    @NonNull
    public static ActivityAiluckDataSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAiluckDataSmallBinding>inflate(inflater, cn.galvalix.ziwei.R.layout.activity_ailuck_data_small, null, false, bindingComponent);
    }
    /**
     * Finds or creates the binding for a view already inflated from this layout, using the default
     * component.
     */
    public static ActivityAiluckDataSmallBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view came from activity_ailuck_data_small; a view from any other layout
     * cannot yield this type.
     */
    public static ActivityAiluckDataSmallBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAiluckDataSmallBinding)bind(bindingComponent, view, cn.galvalix.ziwei.R.layout.activity_ailuck_data_small);
    }
}
