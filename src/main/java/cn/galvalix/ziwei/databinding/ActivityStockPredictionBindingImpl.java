/*
 * Concrete binding for the stock prediction layout. mapBindings walks the tree once into nine
 * slots, the private constructor hands them to the parent, and the included header binding is then
 * kept in step with this one. Slot 0 is the root, slot 1 the container stockContent, slot 2 the
 * included stock_head_layout, and slots 3 to 8 the views listed in sViewsWithIds. No values are
 * written into views here, so invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings mainly pass the call on to the header.
 */
package cn.galvalix.ziwei.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityStockPredictionBindingImpl extends ActivityStockPredictionBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in total. Container slot 1 holds a single stock_head_layout whose binding
        // lands in slot 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"stock_head_layout"},
            new int[] {2},
            new int[] {cn.galvalix.ziwei.R.layout.stock_head_layout});
        // Maps each view id to its slot. For example, R.id.backIv goes to 3, and the constructor
        // passes bindings[3] as backIv. The two sides must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.backIv, 3);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.stockSearchTv, 4);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.emptyLl, 5);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.stockAdd, 6);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.dataContent, 7);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.stockRecyclerView, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStockPredictionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built here and passed to a second constructor, because the parent
        // constructor must run first and needs the array's entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityStockPredictionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 1 gives one observed field, stockHead, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (cn.galvalix.ziwei.databinding.StockHeadLayoutBinding) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // stockContent is the container slot with no entry in sViewsWithIds. Its mapping tag is
        // cleared here, as with the root.
        this.stockContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) belongs to no child and marks a full rebind. It replaces the
                // all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        stockHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending header also makes this binding report pending, so executePendingBindings does
        // not skip it.
        if (stockHead.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        stockHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is stockHead. Any other slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStockHead((cn.galvalix.ziwei.databinding.StockHeadLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStockHead(cn.galvalix.ziwei.databinding.StockHeadLayoutBinding StockHead, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true so that a rebind is scheduled. Other field
        // ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive during the pass
        // start a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(stockHead);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stockHead
        flag 1 (0x2L): null
    flag mapping end*/
}
