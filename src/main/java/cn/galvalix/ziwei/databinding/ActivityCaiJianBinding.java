/*
 * Exposes the views of the activity_cai_jian layout as six typed, non-null fields: a LinearLayout,
 * an ImageView, a MyCropView and three TextViews. The static inflate overloads build the view tree
 * and its binding in one step, while bind wraps a view tree that already exists. Every overload
 * without a DataBindingComponent falls back to DataBindingUtil.getDefaultComponent().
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
import cn.galvalix.ziwei.activitynew.aifengshui.MyCropView;

public abstract class ActivityCaiJianBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottom;
    @NonNull
    public final TextView cancal;
    @NonNull
    public final ImageView img;
    @NonNull
    public final MyCropView myCropView;
    @NonNull
    public final TextView ok;
    @NonNull
    public final TextView xuanzuan;
    /**
     * The subclass passes each view it has already found in the tree. _localFieldCount goes
     * straight to ViewDataBinding and sizes its table of observed fields, so 0 means nothing is
     * watched.
     */
    protected ActivityCaiJianBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottom, TextView cancal, ImageView img, MyCropView myCropView, TextView ok
        , TextView xuanzuan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottom = bottom;
        this.cancal = cancal;
        this.img = img;
        this.myCropView = myCropView;
        this.ok = ok;
        this.xuanzuan = xuanzuan;
    }
    @NonNull
    public static ActivityCaiJianBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, root only supplies layout parameters and
        // the returned tree stays detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCaiJianBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCaiJianBinding>inflate(inflater, R.layout.activity_cai_jian, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCaiJianBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCaiJianBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the inflated root has no parent and gets no layout
        // parameters from one.
        return DataBindingUtil.<ActivityCaiJianBinding>inflate(inflater, R.layout.activity_cai_jian, null, false, bindingComponent);
    }
    public static ActivityCaiJianBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCaiJianBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Asks the data binding library to build the binding for this layout id over an existing
        // view. The result is cast, so the view must come from activity_cai_jian.
        return (ActivityCaiJianBinding)bind(bindingComponent, view, R.layout.activity_cai_jian);
    }
}
