/*
 * Binds the view tree of bazi_layout to the fields of BaziLayoutBinding and tracks a pending
 * rebind through one dirty-flag long. The public constructor calls mapBindings once with 26 slots.
 * Slots 2 to 25 come from the ids in sViewsWithIds, while slots 0 and 1 hold two LinearLayouts
 * with no listed id, kept here as mboundView0 and mboundView1. The private constructor casts each
 * slot to its declared type and passes it to the base constructor. No variables or observable
 * fields are bound, so executeBindings only resets the flags to zero.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.ui.TimeHistogramViewNew;
import cn.galvalix.ziwei.ui.NoViewPager;
import cn.galvalix.ziwei.utils.XRecyclerView;

import com.viewpagerindicator.TabPageIndicator;

public class BaziLayoutBindingImpl extends BaziLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the array built by mapBindings. Every slot must be below 26
        // and must match the index cast in the private constructor; for example, power_whole_curve
        // at 23 becomes powerWholeCurve.
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 2 because slots 0 and 1 hold the two LinearLayouts that mapBindings
        // fills without an id.
        sViewsWithIds.put(R.id.lunarDay, 2);
        sViewsWithIds.put(R.id.jieqiRightRl, 3);
        sViewsWithIds.put(R.id.jieqiRight, 4);
        sViewsWithIds.put(R.id.zhuTv, 5);
        sViewsWithIds.put(R.id.zhuTv1, 6);
        sViewsWithIds.put(R.id.zhouTv, 7);
        sViewsWithIds.put(R.id.jieqiLl, 8);
        sViewsWithIds.put(R.id.jieqiTv, 9);
        sViewsWithIds.put(R.id.jqRecycler, 10);
        sViewsWithIds.put(R.id.nengliang1, 11);
        sViewsWithIds.put(R.id.place1, 12);
        sViewsWithIds.put(R.id.title1, 13);
        sViewsWithIds.put(R.id.nengliang2, 14);
        sViewsWithIds.put(R.id.place2, 15);
        sViewsWithIds.put(R.id.title2, 16);
        sViewsWithIds.put(R.id.nengliang3, 17);
        sViewsWithIds.put(R.id.place3, 18);
        sViewsWithIds.put(R.id.title3, 19);
        sViewsWithIds.put(R.id.cardRecyclerViewRl, 20);
        // These id names use underscores, such as card_recyclerView, while the fields use camel
        // case, such as cardRecyclerView. The only link between an id and its field is the slot
        // number.
        sViewsWithIds.put(R.id.card_recyclerView, 21);
        sViewsWithIds.put(R.id.rp_whole_sv, 22);
        sViewsWithIds.put(R.id.power_whole_curve, 23);
        sViewsWithIds.put(R.id.whole_day_title, 24);
        sViewsWithIds.put(R.id.whole_day_pager, 25);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public BaziLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: two LinearLayouts plus twenty-four views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private BaziLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's name-sorted parameter order, so slot numbers jump
        // around: slot 21 becomes cardRecyclerView, slot 20 cardRecyclerViewRl and slot 8 jieqiLl.
        // If a slot is swapped with another of the same type, such as two TextViews, the code
        // still compiles and runs, leaving a field pointing at the wrong view.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[21]
            , (RelativeLayout) bindings[20]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[9]
            , (RecyclerView) bindings[10]
            , (TextView) bindings[2]
            , (XRecyclerView) bindings[11]
            , (XRecyclerView) bindings[14]
            , (XRecyclerView) bindings[17]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[18]
            , (TimeHistogramViewNew) bindings[23]
            , (HorizontalScrollView) bindings[22]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[19]
            , (NoViewPager) bindings[25]
            , (TabPageIndicator) bindings[24]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings relied on for these two views. setRootTag then records
        // this binding on the root, so a later bind of the same root can find it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a rebind as pending; requestRebind then asks the base class to schedule
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is recognised or stored; the value is dropped and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields, there is never a field to react to, so no change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock pairs with invalidateAll. An invalidation from
            // another thread therefore lands either before this read or in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
