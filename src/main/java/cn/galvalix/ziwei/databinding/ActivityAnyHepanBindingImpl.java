/*
 * Builds ActivityAnyHepanBinding for a layout whose root is a LinearLayout and which binds no
 * expressions. The public constructor has mapBindings walk the root into a 24-slot array, using
 * sViewsWithIds to give each of 23 id'd views its slot, with the root at slot 0. The private
 * constructor casts the slots and passes them in the superclass's alphabetical parameter order. A
 * dirty-flag word guarded by this object's lock is the only changing state: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityAnyHepanBindingImpl extends ActivityAnyHepanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots are numbered from 1 to 23; slot 0 belongs to the root, which needs no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.historyhepanIv, 2);
        sViewsWithIds.put(R.id.clear1, 3);
        sViewsWithIds.put(R.id.switch1, 4);
        sViewsWithIds.put(R.id.love1, 5);
        sViewsWithIds.put(R.id.loveName1, 6);
        sViewsWithIds.put(R.id.love2, 7);
        sViewsWithIds.put(R.id.loveName2, 8);
        sViewsWithIds.put(R.id.begin1, 9);
        sViewsWithIds.put(R.id.clear2, 10);
        sViewsWithIds.put(R.id.switch2, 11);
        sViewsWithIds.put(R.id.friend1, 12);
        sViewsWithIds.put(R.id.friendName1, 13);
        sViewsWithIds.put(R.id.friend2, 14);
        sViewsWithIds.put(R.id.friendName2, 15);
        sViewsWithIds.put(R.id.begin2, 16);
        sViewsWithIds.put(R.id.clear3, 17);
        sViewsWithIds.put(R.id.switch3, 18);
        sViewsWithIds.put(R.id.parent1, 19);
        sViewsWithIds.put(R.id.parentName1, 20);
        sViewsWithIds.put(R.id.parent2, 21);
        sViewsWithIds.put(R.id.parentName2, 22);
        sViewsWithIds.put(R.id.begin3, 23);
    }
    /**
     * Starts with all bits set, so the binding reads as pending until executeBindings first clears
     * it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAnyHepanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 slots are the root plus the 23 mapped ids. Raising a slot number past 23 would
        // require raising this size too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityAnyHepanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.begin1 maps to slot 9, so bindings[9] is cast to TextView and passed
        // second, becoming begin1. A 0 local field count means no observables.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[16]
            , (TextView) bindings[23]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[17]
            , (CircleImageView) bindings[12]
            , (CircleImageView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (ImageView) bindings[2]
            , (CircleImageView) bindings[5]
            , (CircleImageView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (CircleImageView) bindings[19]
            , (CircleImageView) bindings[21]
            , (TextView) bindings[20]
            , (TextView) bindings[22]
            , (ImageView) bindings[4]
            , (ImageView) bindings[11]
            , (ImageView) bindings[18]
            );
        // The root LinearLayout always sits in slot 0.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, which lets bind on that view return this instance.
        setRootTag(root);
        // Sets flag 0 and requests a rebind, so executeBindings runs once after construction.
        invalidateAll();
    }

    /**
     * The flag is written under the lock before the rebind is requested, so the scheduled pass
     * sees it set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any flag bit is nonzero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores both arguments and answers true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With no tracked fields the empty switch never matches, so false means no rebind is
     * triggered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Reads and zeroes the flags inside the lock so a concurrent invalidateAll is not lost; with
     * nothing bound, no view is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
