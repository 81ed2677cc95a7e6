/*
 * Completes ActivityHrlzBinding for activity_hrlz. One mapBindings pass fills a 17-slot array with
 * the root, the included chart_stock_year_layout binding and fifteen id'd views. Unlike the
 * simpler bindings, it keeps the included chartYear in step with itself: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to it. It also reserves
 * one local field, and onFieldChange turns a change on that field into a dirty bit.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvalix.ziwei.R;

/**
 * Concrete binding for activity_hrlz: slot 0 is the root, included layouts next (direct children of the root), then the views by id; no variables.
 */
public class ActivityHrlzBindingImpl extends ActivityHrlzBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for all 17 slots. setIncludes records that layout index 0, the root, contains one
        // include, chart_stock_year_layout, placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"chart_stock_year_layout"},
            new int[] {1},
            new int[] {R.layout.chart_stock_year_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.allTile, 2);
        sViewsWithIds.put(R.id.dataContent, 3);
        sViewsWithIds.put(R.id.hrLzName, 4);
        sViewsWithIds.put(R.id.lzRecyclerView, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.nodataContent, 7);
        sViewsWithIds.put(R.id.returnTv, 8);
        sViewsWithIds.put(R.id.switchUser, 9);
        sViewsWithIds.put(R.id.text_become_vip1, 10);
        sViewsWithIds.put(R.id.text_become_vip2, 11);
        sViewsWithIds.put(R.id.text_become_vip3, 12);
        sViewsWithIds.put(R.id.text_become_vip4, 13);
        sViewsWithIds.put(R.id.timeRecyclerView, 14);
        sViewsWithIds.put(R.id.titleDesc, 15);
        sViewsWithIds.put(R.id.titleYear, 16);
    }
    // views
    @NonNull
    private final View mboundView0;

    public ActivityHrlzBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root (slot 0), the include (slot 1) and fifteen ids (slots 2 to 16).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityHrlzBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves one observed field, handled in onFieldChange as local field
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (cn.galvalix.ziwei.databinding.ChartStockYearLayoutBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks this layout dirty and replaces the all-ones start value; bit 0x1
                // is kept for changes reported through local field 0.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so its views are refreshed along with this one.
        chartYear.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work if the include has any.
        if (chartYear.hasPendingBindings()) {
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
        // Forwards the owner to chartYear so both bindings use the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        chartYear.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only field id 0 on local field 0 sets bit 0x1 and returns true. Any other field
                // id or local field returns false and changes nothing.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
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
        // Runs the included binding's pending bindings now, after this binding's flags are
        // cleared.
        executeBindingsOn(chartYear);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
