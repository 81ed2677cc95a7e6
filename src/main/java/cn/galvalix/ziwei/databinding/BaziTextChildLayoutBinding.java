/*
 * Holds final references to the four id-bearing views of bazi_text_child_layout (two TextViews, a
 * RelativeLayout and a LinearLayout) and supplies static ways to get a binding for that layout.
 * The inflate overloads build a new tree from the layout, either attached to a parent or detached,
 * while bind wraps a tree that already exists. Overloads without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent() and forward to the ones that take it.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Abstract: a subclass fills the fields, resolving the views before it calls the constructor.
 */
public abstract class BaziTextChildLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView content;

    @NonNull
    public final RelativeLayout hideRl;

    /**
     * hideRl is a RelativeLayout but hideRl1 is a LinearLayout. Code that casts them or sets their
     * layout params must use the matching type.
     */
    @NonNull
    public final LinearLayout hideRl1;

    @NonNull
    public final TextView name;

    /**
     * content and name are both TextViews, so swapping them in a call still compiles. The order
     * here must match the arguments the subclass passes.
     */
    protected BaziTextChildLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView content
        , RelativeLayout hideRl
        , LinearLayout hideRl1
        , TextView name
    ) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.hideRl = hideRl;
        this.hideRl1 = hideRl1;
        this.name = name;
    }

    @NonNull
    public static BaziTextChildLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the new tree is added to root. With false, root only supplies layout
     * params.
     */
    @NonNull
    public static BaziTextChildLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BaziTextChildLayoutBinding>inflate(inflater, R.layout.bazi_text_child_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BaziTextChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so the root view comes back detached and has no parent layout params.
     */
    @NonNull
    public static BaziTextChildLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BaziTextChildLayoutBinding>inflate(inflater, R.layout.bazi_text_child_layout, null, false, bindingComponent);
    }

    public static BaziTextChildLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the binding returned for bazi_text_child_layout to this class.
     */
    public static BaziTextChildLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (BaziTextChildLayoutBinding)bind(bindingComponent, view, R.layout.bazi_text_child_layout);
    }
}
