/*
 * Connects the views of an inflated screen layout (a map view, three recycler lists, text and
 * image views) to the typed fields of its binding base class; it has no data expressions to
 * evaluate. The public constructor has mapBindings walk the root view and fill a 25-slot array,
 * placing the root at slot 0 and each view listed in sViewsWithIds at its own slot. The private
 * constructor then casts those slots into the superclass's fields. A single dirty flag, guarded by
 * this object's lock, is set by invalidateAll and cleared by executeBindings.
 */
package cn.galvalix.ziwei.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvalix.ziwei.R;

public class ActivityAiluckDataSmall1BindingImpl extends ActivityAiluckDataSmall1Binding {

    /**
     * No layouts are included, so mapBindings gets null and looks for no nested bindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots run from 1 to 24 because slot 0
     * is held for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(R.id.uiAll, 2);
        sViewsWithIds.put(R.id.retuenIv, 3);
        sViewsWithIds.put(R.id.search_map, 4);
        sViewsWithIds.put(R.id.addressNameLl, 5);
        sViewsWithIds.put(R.id.addressName, 6);
        sViewsWithIds.put(R.id.userIv, 7);
        sViewsWithIds.put(R.id.cardRecyclerViewRl, 8);
        sViewsWithIds.put(R.id.card_recyclerView, 9);
        sViewsWithIds.put(R.id.allCardLl, 10);
        sViewsWithIds.put(R.id.backCenter, 11);
        sViewsWithIds.put(R.id.ysdtfang, 12);
        sViewsWithIds.put(R.id.noVipLl, 13);
        sViewsWithIds.put(R.id.cardLl, 14);
        sViewsWithIds.put(R.id.userIv2, 15);
        sViewsWithIds.put(R.id.name, 16);
        sViewsWithIds.put(R.id.address, 17);
        sViewsWithIds.put(R.id.dizhiBg, 18);
        sViewsWithIds.put(R.id.currentDiZhi, 19);
        sViewsWithIds.put(R.id.ysdtShouqi, 20);
        sViewsWithIds.put(R.id.ysdtShouqiIv, 21);
        sViewsWithIds.put(R.id.gongWeiRecyclerView, 22);
        sViewsWithIds.put(R.id.recyclerViewRl, 23);
        sViewsWithIds.put(R.id.search_recyclerView, 24);
    }
    /**
     * All bits set at first, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to flag 0.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAiluckDataSmall1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one root slot plus the 24 id'd views; the size must exceed the largest index in
        // sViewsWithIds, or mapBindings has nowhere to store that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityAiluckDataSmall1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // R.id.address maps to 17, so bindings[17] is passed first and cast to TextView. The 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.support.v7.widget.RecyclerView) bindings[22]
            , (com.amap.api.maps.MapView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[24]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[12]
            );
        // Slot 0 is always the root of the inflated layout, which here is a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind or getBinding call on that view
        // can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so every call falls through and reports no
        // change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock. Since nothing is bound,
            // hasPendingBindings then returns false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
