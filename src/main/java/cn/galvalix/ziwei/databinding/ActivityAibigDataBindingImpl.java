/*
 * Connects the activity_aibig_data views to its abstract binding. View ids map to slots 1 to 7.
 * mapBindings fills an eight-slot array from the root, with the root LinearLayout in slot 0. The
 * constructor passes the slots to the parent in its own parameter order. No variables or
 * observable fields exist, so invalidateAll and executeBindings only set and clear a
 * pending-rebind flag.
 */
package cn.galvalix.ziwei.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityAibigDataBindingImpl extends ActivityAibigDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keep these slots, the size 8 given to mapBindings, and the constructor's casts
        // consistent when the layout's views change.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.returnTv, 1);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.switchUser, 2);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.name, 3);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.bigIcon, 4);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.aiBigName, 5);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.aiBigNum, 6);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.aiBigRecycler, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAibigDataBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAibigDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: aiBigName in slot 5 comes first, and returnTv
        // in slot 1 is sixth. The zero means no observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag records this binding on the root so the
        // view's binding can be found later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags from all ones to the single pending bit and asks for a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags atomically under the lock; no view is written afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
