/*
 * Builds the binding by walking the inflated tree once. mapBindings fills a 15-slot array, with
 * the root in slot 0 and each view whose id appears in sViewsWithIds in that id's paired slot. The
 * private constructor casts slots 1 to 14 to their view types and passes them to the superclass in
 * its parameter order. A single dirty flag records that a rebind is pending. The layout has no
 * variables or observed fields, so a rebind only clears that flag.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvalix.ziwei.R;

/**
 * Concrete binding for activity_aibig_datainfo: slot 0 is the root, then the views by id; no variables.
 */
public class ActivityAibigDatainfoBindingImpl extends ActivityAibigDatainfoBinding {

    /**
     * Null, so mapBindings treats the tree as having no included layouts with bindings of their
     * own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the casts in the private constructor. Slot 7 is cast to View,
        // slots 3 and 9 to FrameLayout, slot 6 to LinearLayout, and the rest to TextView. A
        // mismatch throws ClassCastException when the binding is built.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.advice, 1);
        sViewsWithIds.put(R.id.adviceOk, 2);
        sViewsWithIds.put(R.id.aiNoVipFl, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.nojianyiLl, 6);
        sViewsWithIds.put(R.id.ovalV, 7);
        sViewsWithIds.put(R.id.returnTv, 8);
        sViewsWithIds.put(R.id.subCategoryFl, 9);
        sViewsWithIds.put(R.id.subCategoryName, 10);
        sViewsWithIds.put(R.id.subTypeDescription, 11);
        sViewsWithIds.put(R.id.subTypeName, 12);
        sViewsWithIds.put(R.id.suited, 13);
        sViewsWithIds.put(R.id.switchUser, 14);
    }
    // views
    @NonNull
    private final View mboundView0;

    public ActivityAibigDatainfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one root slot plus the 14 id slots. mapBindings sizes its array from this count,
        // so adding an id to the map without raising it would index past the end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAibigDatainfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means no observable objects are tracked, matching onFieldChange below.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (View) bindings[0];
        // Removes the tag the root carried for mapping. setRootTag then stores this binding on the
        // root, so the binding can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set here; with no variables, there is nothing finer to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with. After executeBindings zeroes it, this returns false until invalidateAll runs
            // again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, so callers see every variable as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change notification can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags in one locked step, so an invalidateAll from another
            // thread is either consumed here or left for the next pass. With no binding
            // expressions, clearing the flags is the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
