/*
 * Finishes ActivityHrBinding for activity_hr. One mapBindings pass over the root fills a 13-slot
 * array: slot 0 holds the root and slots 1 to 12 hold the id'd views. The private constructor then
 * casts each slot into the parent's fields. Since the layout has no variables or observed fields,
 * the remaining methods only keep the single dirty bit in mDirtyFlags.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvalix.ziwei.R;

/**
 * Concrete binding for activity_hr: slot 0 is the root, then the views by id; no variables.
 */
public class ActivityHrBindingImpl extends ActivityHrBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Twelve ids map to slots 1 to 12 in alphabetical order. Adding a view means a new slot
        // here, a larger size in mapBindings and a new cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aiBigName, 1);
        sViewsWithIds.put(R.id.aiBigNum, 2);
        sViewsWithIds.put(R.id.aiBigRecycler, 3);
        sViewsWithIds.put(R.id.bigIcon, 4);
        sViewsWithIds.put(R.id.hrTileIv, 5);
        sViewsWithIds.put(R.id.hrTileTv, 6);
        sViewsWithIds.put(R.id.listTileIv, 7);
        sViewsWithIds.put(R.id.listTileTv, 8);
        sViewsWithIds.put(R.id.moduleContent, 9);
        sViewsWithIds.put(R.id.name, 10);
        sViewsWithIds.put(R.id.returnTv, 11);
        sViewsWithIds.put(R.id.switchUser, 12);
    }
    // views
    @NonNull
    private final View mboundView0;

    public ActivityHrBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: the root plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityHrBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout; for example, slot 3 must be an
        // android.support.v7 RecyclerView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (View) bindings[0];
        // The root's tag is cleared, then setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, standing for the whole layout, and it replaces the all-ones
                // start value.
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
        // Returns true for any id without storing the value.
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
        synchronized(this) {
            // Clears the flag under the lock; there are no expressions to evaluate.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
