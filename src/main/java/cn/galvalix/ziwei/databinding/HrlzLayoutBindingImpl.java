/*
 * Wires hrlz_layout into its binding and keeps the two included chart bindings in step with it.
 * mapBindings fills nine slots using the include table and the id table. The private constructor
 * casts those slots into the parent's fields, then invalidateAll marks this binding and both
 * children dirty and asks for a rebind. After that, pending checks, lifecycle owners and binding
 * execution are all forwarded from this binding to chartY and chartY13, so callers only deal with
 * the parent.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvalix.ziwei.R;

/**
 * Concrete binding for hrlz_layout: slot 0 is the root, included layouts next (direct children of the root), then the views by id; no variables.
 */
public class HrlzLayoutBindingImpl extends HrlzLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table is sized 9 to match the binding array. setIncludes(0, ...) says both includes
        // sit under the view in slot 0 (the root) and are placed in slots 1 and 2, using the given
        // layout ids to create their bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"chart_stocklz12_layout", "chart_stocklz13_layout"},
            new int[] {1, 2},
            new int[] {R.layout.chart_stocklz12_layout, R.layout.chart_stocklz13_layout});
        sViewsWithIds = new SparseIntArray();
        // Id'd views continue after the includes and fill slots 3 to 8, in the same order as the
        // casts below.
        sViewsWithIds.put(R.id.lzChildRecycler, 3);
        sViewsWithIds.put(R.id.lztimeChildRecycler, 4);
        sViewsWithIds.put(R.id.titleY, 5);
        sViewsWithIds.put(R.id.year, 6);
        sViewsWithIds.put(R.id.yearPeriod, 7);
        sViewsWithIds.put(R.id.yearPeriodDos, 8);
    }
    // views
    @NonNull
    private final View mboundView0;

    public HrlzLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 slots are 1 root + 2 includes + 6 views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HrlzLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (cn.galvalix.ziwei.databinding.ChartStocklz12LayoutBinding) bindings[1]
            , (cn.galvalix.ziwei.databinding.ChartStocklz13LayoutBinding) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit above the two field bits (0x1 and 0x2) that onFieldChange sets.
                // Here it alone marks a full rebind, replacing any earlier mask.
                mDirtyFlags = 0x4L;
        }
        // The children are marked dirty too, so the rebind requested below refreshes them as well,
        // even though this binding has no expressions of its own.
        chartY.invalidateAll();
        chartY13.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still counts as pending when either included binding has work queued;
        // chartY is checked before chartY13.
        if (chartY.hasPendingBindings()) {
            return true;
        }
        if (chartY13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layouts observe with the same owner as this binding.
        chartY.setLifecycleOwner(lifecycleOwner);
        chartY13.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 counts. A change on local field 0 ORs in 0x1, a change on local field 1
        // ORs in 0x2, and both return true. For example, local field 1 with fieldId 3 returns
        // false and leaves the mask untouched, as does any other local field id.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each included binding's pending work in place, chartY first, so both are current
        // when this call returns.
        executeBindingsOn(chartY);
        executeBindingsOn(chartY13);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
