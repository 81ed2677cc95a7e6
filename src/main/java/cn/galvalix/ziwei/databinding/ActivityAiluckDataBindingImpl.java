/*
 * Fills ActivityAiluckDataBinding from an inflated view tree that has no included layouts and no
 * observed fields. mapBindings fills a 25-slot array, and the private constructor hands those
 * slots to the superclass. After that, the only runtime state is mDirtyFlags, which invalidateAll
 * sets and executeBindings clears without writing anything to the views.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvalix.ziwei.R;

public class ActivityAiluckDataBindingImpl extends ActivityAiluckDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // null because no other bound layouts are included.
        sIncludes = null;
        // Slots 1 to 24 come from ids and slot 0 is the root, giving the 25 slots passed to
        // mapBindings.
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
        sViewsWithIds.put(R.id.suozai, 18);
        sViewsWithIds.put(R.id.currentDiZhi, 19);
        sViewsWithIds.put(R.id.ysdtShouqi, 20);
        sViewsWithIds.put(R.id.ysdtShouqiIv, 21);
        sViewsWithIds.put(R.id.gongWeiRecyclerView, 22);
        sViewsWithIds.put(R.id.recyclerViewRl, 23);
        sViewsWithIds.put(R.id.search_recyclerView, 24);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAiluckDataBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 25 must stay equal to the highest slot plus one, or a slot read below would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityAiluckDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange has no cases. Each index must match
        // the id table above, and each cast must match the view class in the layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.support.v7.widget.RecyclerView) bindings[22]
            , (com.amap.api.maps.MapView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[11]
            );
        // The root RelativeLayout sits in slot 0 and has no id, so it is kept only here, with its
        // inflated tag cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag, 0x1, so the pending state is simply on or off.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no child bindings to consult, so the answer depends only on the flag.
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
        // The switch is empty, so every call returns false and field changes never trigger a
        // rebind from here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false until
        // invalidateAll runs again.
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
