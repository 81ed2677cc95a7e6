/*
 * Binds the stock search screen's layout by locating the root LinearLayout and eight id-tagged
 * views in one mapBindings pass and passing them to the ActivityStockSearchBinding superclass as
 * fields. The layout has no variables or observed fields, so the dirty-flag cycle only marks the
 * whole binding for a single rebind after construction and clears that mark when the rebind runs.
 */
package cn.galvalix.ziwei.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvalix.ziwei.R;

public class ActivityStockSearchBindingImpl extends ActivityStockSearchBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to its slot in the bindings array. Slot 0 is kept for the root, so
        // ids start at 1, and the highest slot, 8, is why the constructor asks mapBindings for 9
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gp_search_content, 1);
        sViewsWithIds.put(R.id.gp_search_cancel, 2);
        sViewsWithIds.put(R.id.hisOrhotLl, 3);
        sViewsWithIds.put(R.id.gp_search_history, 4);
        sViewsWithIds.put(R.id.gp_clear_history, 5);
        sViewsWithIds.put(R.id.history_gp, 6);
        sViewsWithIds.put(R.id.hot_gp, 7);
        sViewsWithIds.put(R.id.searchStockRecycler, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStockSearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityStockSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The casts follow the superclass parameter
        // order, not slot order, so slot 5 (gp_clear_history) comes first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (cn.galvalix.ziwei.view.AutoSearchClearEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.nex3z.flowlayout.FlowLayout) bindings[6]
            , (org.apmem.tools.layouts.FlowLayout) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root view; setRootTag then attaches this
        // binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only flag bit, and hasPendingBindings keeps returning true until
        // executeBindings resets it.
        synchronized(this) {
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
        // This layout declares no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock as invalidateAll, so an invalidation
        // either lands before this snapshot or stays pending for the next pass.
        synchronized(this) {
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
