/*
 * Supplies the concrete view lookup behind ActivityAiluckDataSmallBinding for a layout with no
 * bound expressions. The public constructor has mapBindings scan the root into a 24-slot array,
 * guided by the id-to-slot table in sViewsWithIds. The private constructor casts each slot to the
 * type the superclass expects and passes them in its parameter order. After that, the only live
 * state is one dirty-flag word that invalidateAll sets and executeBindings clears, both under this
 * object's lock.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

import com.amap.api.maps.MapView;

public class ActivityAiluckDataSmallBindingImpl extends ActivityAiluckDataSmallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run from 1 to 23, one per id'd view; the mapping decides which array entry each
     * superclass field receives.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(R.id.uiAll, 2);
        sViewsWithIds.put(R.id.retuenIv, 3);
        sViewsWithIds.put(R.id.addressName, 4);
        sViewsWithIds.put(R.id.search_map, 5);
        sViewsWithIds.put(R.id.userIv, 6);
        sViewsWithIds.put(R.id.cardRecyclerViewRl, 7);
        sViewsWithIds.put(R.id.card_recyclerView, 8);
        sViewsWithIds.put(R.id.allCardLl, 9);
        sViewsWithIds.put(R.id.backCenter, 10);
        sViewsWithIds.put(R.id.ysdtfang, 11);
        sViewsWithIds.put(R.id.noVipLl, 12);
        sViewsWithIds.put(R.id.cardLl, 13);
        sViewsWithIds.put(R.id.userIv2, 14);
        sViewsWithIds.put(R.id.name, 15);
        sViewsWithIds.put(R.id.address, 16);
        sViewsWithIds.put(R.id.dizhiBg, 17);
        sViewsWithIds.put(R.id.currentDiZhi, 18);
        sViewsWithIds.put(R.id.ysdtShouqi, 19);
        sViewsWithIds.put(R.id.ysdtShouqiIv, 20);
        sViewsWithIds.put(R.id.gongWeiRecyclerView, 21);
        sViewsWithIds.put(R.id.recyclerViewRl, 22);
        sViewsWithIds.put(R.id.search_recyclerView, 23);
    }
    /**
     * -1 keeps every bit set until the first invalidateAll, so the binding counts as pending from
     * the moment it is built.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAiluckDataSmallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 24 covers the root at slot 0 plus slots 1 to 23; it must stay above the highest
        // slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityAiluckDataSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.search_map maps to slot 5, so bindings[5] is cast to EditText and
        // becomes searchMap, the sixteenth view argument. A mismatch between a view's real type
        // and its cast throws at construction.
        super(bindingComponent, root, 0
            , (TextView) bindings[16]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[10]
            , (LinearLayout) bindings[13]
            , (RecyclerView) bindings[8]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[18]
            , (LinearLayout) bindings[17]
            , (RecyclerView) bindings[21]
            , (MapView) bindings[1]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[12]
            , (RelativeLayout) bindings[22]
            , (ImageView) bindings[3]
            , (EditText) bindings[5]
            , (RecyclerView) bindings[23]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[14]
            , (RelativeLayout) bindings[19]
            , (ImageView) bindings[20]
            , (RelativeLayout) bindings[11]
            );
        // mapBindings always puts the layout's own root element at slot 0.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so bind calls on that view return it instead of
        // building a new one.
        setRootTag(root);
        // Sets flag 0 and asks the base class to schedule executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with flag 0 rather than OR-ing it in, which is enough because
                // flag 0 is the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, whether from the initial -1 or from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, yet true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no id can match and the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and zeroes the flags under the lock; nothing else follows because no
            // expressions exist.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
