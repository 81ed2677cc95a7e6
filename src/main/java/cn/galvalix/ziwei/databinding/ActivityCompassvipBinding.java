/*
 * Holds sixteen typed, non-null references into the activity_compassvip layout, including a
 * RecyclerView, a ScrollView, a SurfaceView and a custom CompassView. The fields are declared in
 * one order, but the protected constructor takes them in alphabetical order, so a subclass must
 * match the parameter list rather than the field list. Instances come from the static inflate
 * overloads, which create a fresh tree, or from bind, which wraps views already inflated from this
 * layout. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.aifengshui.CompassView;

public abstract class ActivityCompassvipBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout backIv;
    @NonNull
    public final LinearLayout cardLl;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView fangwei;
    @NonNull
    public final TextView fangweiRight;
    @NonNull
    public final TextView mean;
    @NonNull
    public final ScrollView scroll;
    @NonNull
    public final SurfaceView surfaceView;
    @NonNull
    public final ImageView userIv;
    /**
     * Here zhinanzhen is a CompassView, unlike the plain View of the same name in the
     * activity_compass binding.
     */
    @NonNull
    public final CompassView zhinanzhen;
    @NonNull
    public final RecyclerView aiatlasRecycler;
    @NonNull
    public final LinearLayout allCardLl;
    @NonNull
    public final RelativeLayout ysdtShouqi;
    @NonNull
    public final ImageView ysdtShouqiIv;
    @NonNull
    public final RelativeLayout ysdtfang;
    @NonNull
    public final TextView gongWeiName;
    /**
     * Five TextView parameters sit in this list. A swapped pair such as fangwei and fangweiRight
     * compiles but binds the wrong views, so each argument must match its name.
     */
    protected ActivityCompassvipBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView aiatlasRecycler, LinearLayout allCardLl, RelativeLayout backIv, LinearLayout cardLl
        , TextView description, TextView fangwei, TextView fangweiRight, TextView gongWeiName
        , TextView mean, ScrollView scroll, SurfaceView surfaceView, ImageView userIv
        , RelativeLayout ysdtShouqi, ImageView ysdtShouqiIv, RelativeLayout ysdtfang, CompassView zhinanzhen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aiatlasRecycler = aiatlasRecycler;
        this.allCardLl = allCardLl;
        this.backIv = backIv;
        this.cardLl = cardLl;
        this.description = description;
        this.fangwei = fangwei;
        this.fangweiRight = fangweiRight;
        this.gongWeiName = gongWeiName;
        this.mean = mean;
        this.scroll = scroll;
        this.surfaceView = surfaceView;
        this.userIv = userIv;
        this.ysdtShouqi = ysdtShouqi;
        this.ysdtShouqiIv = ysdtShouqiIv;
        this.ysdtfang = ysdtfang;
        this.zhinanzhen = zhinanzhen;
    }
    @NonNull
    public static ActivityCompassvipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCompassvipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflater adds the new tree to root; when false, root only
        // supplies layout parameters.
        return DataBindingUtil.<ActivityCompassvipBinding>inflate(inflater, R.layout.activity_compassvip, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCompassvipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCompassvipBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Uses a null parent and attachToRoot false, so the caller must place the returned root in
        // a container itself.
        return DataBindingUtil.<ActivityCompassvipBinding>inflate(inflater, R.layout.activity_compassvip, null, false, bindingComponent);
    }
    public static ActivityCompassvipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompassvipBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects which binding is built over the existing tree. The cast expects a
        // view inflated from activity_compassvip.
        return (ActivityCompassvipBinding)bind(bindingComponent, view, R.layout.activity_compassvip);
    }
}
