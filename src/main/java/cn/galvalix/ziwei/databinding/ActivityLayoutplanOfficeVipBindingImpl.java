/*
 * Maps an inflated activity_layoutplan_office_vip tree into the thirteen typed fields of the
 * parent. mapBindings fills a fourteen-entry array from the id table. The private constructor then
 * casts entries 1 to 13 in the parent's parameter order and keeps entry 0 as the root. No data is
 * bound, so mDirtyFlags alone tracks state: invalidateAll sets it and requests a rebind,
 * hasPendingBindings tests it, and executeBindings zeroes it. Every access is synchronized on this
 * instance.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvalix.ziwei.R;

/**
 * Concrete binding for activity_layoutplan_office_vip: slot 0 is the root, then the views by id; no variables.
 */
public class ActivityLayoutplanOfficeVipBindingImpl extends ActivityLayoutplanOfficeVipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 13 follow the parent's parameter order; adding a view means a new slot here,
        // a larger count and a matching cast.
        sViewsWithIds.put(R.id.aiatlasRecycler, 1);
        sViewsWithIds.put(R.id.allCardLl, 2);
        sViewsWithIds.put(R.id.backIv, 3);
        sViewsWithIds.put(R.id.cardLl, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.gongWeiName, 6);
        sViewsWithIds.put(R.id.img, 7);
        sViewsWithIds.put(R.id.mean, 8);
        sViewsWithIds.put(R.id.scroll, 9);
        sViewsWithIds.put(R.id.userIv, 10);
        sViewsWithIds.put(R.id.ysdtShouqi, 11);
        sViewsWithIds.put(R.id.ysdtfang, 12);
        sViewsWithIds.put(R.id.zhinanzhen, 13);
    }
    // views
    @NonNull
    private final View mboundView0;

    public ActivityLayoutplanOfficeVipBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one more than the highest slot, 13, so the array has room for the root at 0 and
        // every view in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityLayoutplanOfficeVipBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count is 0 because nothing is observed; each cast must match the type declared
        // for that slot's view, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (cn.galvalix.ziwei.activitynew.aifengshui.LayoutPlanOfficeView) bindings[13]
            );
        this.mboundView0 = (View) bindings[0];
        // With mapping done the plain tag is cleared, and setRootTag then records this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the dirty flag at 0x1 with a rebind requested, so hasPendingBindings reports true
        // once construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables exist in this layout, so any id is reported as accepted and the value is
        // ignored.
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
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock is the whole effect; no view changes, and pending
            // is false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
