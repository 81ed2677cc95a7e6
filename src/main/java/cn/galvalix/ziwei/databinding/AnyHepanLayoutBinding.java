/*
 * Holds typed references to the five views of any_hepan_layout and offers static ways to get a
 * binding for that layout. Every inflate overload ends in DataBindingUtil.inflate with this
 * layout. Each overload that takes no DataBindingComponent fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the one that does. The bind overloads wrap
 * a view tree that already exists instead of creating a new one. The view fields are final and are
 * set once by the protected constructor, which a subclass calls after it has found the views.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract: AnyHepanLayoutBindingImpl extends it, finds the views and passes them into the
 * constructor below.
 */
public abstract class AnyHepanLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView head;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView selectIv;

    @NonNull
    public final LinearLayout selectll;

    @NonNull
    public final View vline;

    /**
     * localFieldCount is the number of observable fields the base class tracks. Every view
     * argument must already be resolved from the layout.
     */
    protected AnyHepanLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CircleImageView head
        , TextView name
        , ImageView selectIv
        , LinearLayout selectll
        , View vline
    ) {
        super(bindingComponent, root, localFieldCount);
        this.head = head;
        this.name = name;
        this.selectIv = selectIv;
        this.selectll = selectll;
        this.vline = vline;
    }

    /**
     * A non-null root supplies layout params for the new tree. With attachToRoot true, the tree is
     * also added to root.
     */
    @NonNull
    public static AnyHepanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnyHepanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AnyHepanLayoutBinding>inflate(inflater, R.layout.any_hepan_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AnyHepanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, so the returned root view is detached and gets no parent
     * layout params until the caller adds it.
     */
    @NonNull
    public static AnyHepanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AnyHepanLayoutBinding>inflate(inflater, R.layout.any_hepan_layout, null, false, bindingComponent);
    }

    public static AnyHepanLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Asks ViewDataBinding for the binding of this view under any_hepan_layout and casts the
     * result to this class.
     */
    public static AnyHepanLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (AnyHepanLayoutBinding)bind(bindingComponent, view, R.layout.any_hepan_layout);
    }
}
