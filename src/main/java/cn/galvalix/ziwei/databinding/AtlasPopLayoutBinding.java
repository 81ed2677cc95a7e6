/*
 * Exposes the six TextViews of atlas_pop_layout as final fields and provides static factories that
 * either inflate that layout or wrap an existing view tree. The overloads that take a
 * DataBindingComponent delegate to DataBindingUtil with this layout. The others fill in
 * DataBindingUtil.getDefaultComponent() and forward to them. The fields are assigned once in the
 * protected constructor, which a subclass calls after finding the views, so callers can read them
 * as soon as inflate or bind returns.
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
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Not created directly: AtlasPopLayoutBindingImpl extends it and passes the resolved views into
 * the constructor.
 */
public abstract class AtlasPopLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView atlasTv1;

    @NonNull
    public final TextView atlasTv2;

    @NonNull
    public final TextView atlasTv3;

    @NonNull
    public final TextView atlasTv4;

    @NonNull
    public final TextView atlasTv5;

    @NonNull
    public final TextView atlasTv6;

    /**
     * The six views are stored in parameter order, atlasTv1 to atlasTv6. All share one type, so a
     * caller that swaps two of them still compiles.
     */
    protected AtlasPopLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView atlasTv1
        , TextView atlasTv2
        , TextView atlasTv3
        , TextView atlasTv4
        , TextView atlasTv5
        , TextView atlasTv6
    ) {
        super(bindingComponent, root, localFieldCount);
        this.atlasTv1 = atlasTv1;
        this.atlasTv2 = atlasTv2;
        this.atlasTv3 = atlasTv3;
        this.atlasTv4 = atlasTv4;
        this.atlasTv5 = atlasTv5;
        this.atlasTv6 = atlasTv6;
    }

    /**
     * With attachToRoot false, root only supplies layout params. With true, the inflated tree is
     * also added to root.
     */
    @NonNull
    public static AtlasPopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AtlasPopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AtlasPopLayoutBinding>inflate(inflater, R.layout.atlas_pop_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AtlasPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is used, so the root view comes back detached and the caller must add it to a
     * container itself.
     */
    @NonNull
    public static AtlasPopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AtlasPopLayoutBinding>inflate(inflater, R.layout.atlas_pop_layout, null, false, bindingComponent);
    }

    public static AtlasPopLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Gets the binding for a tree already inflated from atlas_pop_layout and casts it to this
     * type.
     */
    public static AtlasPopLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (AtlasPopLayoutBinding)bind(bindingComponent, view, R.layout.atlas_pop_layout);
    }
}
