/*
 * Exposes four typed, non-null views of the activity_di_pan layout: a RecyclerView, two TextViews
 * and a RelativeLayout. The static inflate overloads create the view tree and the binding
 * together, and bind wraps a tree already inflated from this layout. Overloads without a component
 * fall back to DataBindingUtil.getDefaultComponent().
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

public abstract class ActivityDiPanBinding extends ViewDataBinding {
    @NonNull
    public final TextView back;
    @NonNull
    public final RecyclerView rvSanHe;
    @NonNull
    public final TextView sanHeTitle;
    @NonNull
    public final RelativeLayout title;
    /**
     * A subclass finds these four views in the tree and passes them here once; the final fields
     * never change afterwards.
     */
    protected ActivityDiPanBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView back, RecyclerView rvSanHe, TextView sanHeTitle, RelativeLayout title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.rvSanHe = rvSanHe;
        this.sanHeTitle = sanHeTitle;
        this.title = title;
    }
    @NonNull
    public static ActivityDiPanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDiPanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters and the returned tree
        // stays detached.
        return DataBindingUtil.<ActivityDiPanBinding>inflate(inflater, R.layout.activity_di_pan, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDiPanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDiPanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityDiPanBinding>inflate(inflater, R.layout.activity_di_pan, null, false, bindingComponent);
    }
    public static ActivityDiPanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDiPanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast expects the view to come from activity_di_pan.
        return (ActivityDiPanBinding)bind(bindingComponent, view, R.layout.activity_di_pan);
    }
}
