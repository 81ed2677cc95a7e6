/*
 * Holds eleven typed, non-null references into the activity_compass layout, among them a
 * SurfaceView, a custom YiView and a plain View named zhinanzhen. Callers get an instance from a
 * static inflate overload, which creates the views and the binding together, or from bind, which
 * attaches to views already inflated from this layout. Overloads without a DataBindingComponent
 * use DataBindingUtil.getDefaultComponent(), which may be null.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.aifengshui.YiView;

public abstract class ActivityCompassBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout backIv;
    @NonNull
    public final LinearLayout bottom;
    @NonNull
    public final TextView fangwei;
    @NonNull
    public final TextView fangweiRight;
    @NonNull
    public final YiView show;
    @NonNull
    public final TextView shuoming;
    @NonNull
    public final SurfaceView surfaceView;
    @NonNull
    public final LinearLayout title;
    @NonNull
    public final ImageView userIv;
    /**
     * Typed only as View, so callers need a cast to use anything beyond View methods on this
     * element.
     */
    @NonNull
    public final View zhinanzhen;
    @NonNull
    public final RelativeLayout zhuangtaiRl;
    /**
     * Parameters must arrive in exactly this order. Swapping two arguments of the same type, such
     * as fangwei and fangweiRight, would still compile but wire the wrong views.
     */
    protected ActivityCompassBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout backIv, LinearLayout bottom, TextView fangwei, TextView fangweiRight
        , YiView show, TextView shuoming, SurfaceView surfaceView, LinearLayout title
        , ImageView userIv, View zhinanzhen, RelativeLayout zhuangtaiRl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.bottom = bottom;
        this.fangwei = fangwei;
        this.fangweiRight = fangweiRight;
        this.show = show;
        this.shuoming = shuoming;
        this.surfaceView = surfaceView;
        this.title = title;
        this.userIv = userIv;
        this.zhinanzhen = zhinanzhen;
        this.zhuangtaiRl = zhuangtaiRl;
    }
    @NonNull
    public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so this form and the four-argument form build the
        // same binding when no custom component is set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCompassBinding>inflate(inflater, R.layout.activity_compass, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, leaving the root view detached and
        // without parent layout parameters.
        return DataBindingUtil.<ActivityCompassBinding>inflate(inflater, R.layout.activity_compass, null, false, bindingComponent);
    }
    public static ActivityCompassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompassBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Builds the binding over an existing tree by layout id. The cast expects the view to come
        // from activity_compass.
        return (ActivityCompassBinding)bind(bindingComponent, view, R.layout.activity_compass);
    }
}
