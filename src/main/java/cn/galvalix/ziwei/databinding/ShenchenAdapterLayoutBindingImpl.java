/*
 * Fills in the ShenchenAdapterLayoutBinding view fields by walking the inflated view tree once.
 * After that it keeps only a dirty flag, because the layout binds no variables or expressions.
 * Construction runs mapBindings with a static id-to-slot table and casts each slot into the parent
 * constructor. It then tags the root so the binding can be found from the view, and marks
 * everything dirty. Later rebinds go through invalidateAll, requestRebind and executeBindings,
 * which here only set and clear the flag under the instance lock.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvalix.ziwei.R;

/**
 * Concrete binding for shenchen_adapter_layout: slot 0 is the root, then the views by id; no variables.
 */
public class ShenchenAdapterLayoutBindingImpl extends ShenchenAdapterLayoutBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so ids
        // start at 1 and must match the indices cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.caixi, 1);
        sViewsWithIds.put(R.id.caixiRl, 2);
        sViewsWithIds.put(R.id.jishen, 3);
        sViewsWithIds.put(R.id.jishenRl, 4);
        sViewsWithIds.put(R.id.jixiong, 5);
        sViewsWithIds.put(R.id.jixiongRl, 6);
        sViewsWithIds.put(R.id.shafang, 7);
        sViewsWithIds.put(R.id.shafangRl, 8);
        sViewsWithIds.put(R.id.shengxiao, 9);
        sViewsWithIds.put(R.id.shengxiaoRl, 10);
        sViewsWithIds.put(R.id.shichen, 11);
        sViewsWithIds.put(R.id.shichenRl, 12);
        sViewsWithIds.put(R.id.shiji, 13);
        sViewsWithIds.put(R.id.shijiRl, 14);
        sViewsWithIds.put(R.id.shike, 15);
        sViewsWithIds.put(R.id.shikeRl, 16);
        sViewsWithIds.put(R.id.shiyi, 17);
        sViewsWithIds.put(R.id.shiyiRl, 18);
        sViewsWithIds.put(R.id.wuxing, 19);
        sViewsWithIds.put(R.id.wuxingRl, 20);
        sViewsWithIds.put(R.id.xingshen, 21);
        sViewsWithIds.put(R.id.xingshenRl, 22);
        sViewsWithIds.put(R.id.xiongsha, 23);
        sViewsWithIds.put(R.id.xiongshaRl, 24);
        sViewsWithIds.put(R.id.zhengchong, 25);
        sViewsWithIds.put(R.id.zhengchongRl, 26);
    }
    // views
    @NonNull
    private final View mboundView0;

    public ShenchenAdapterLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 27 is the 26 id slots plus the root at 0. A new id in the layout needs a new put
        // above and a larger size here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ShenchenAdapterLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Odd slots are TextViews and even slots are RelativeLayouts, matching the put order. If a
        // view's type changes in the layout, the cast throws ClassCastException at construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[26]
            );
        // Slot 0 holds the root as placed by mapBindings.
        this.mboundView0 = (View) bindings[0];
        // Clears the tag that mapBindings read to place the root at slot 0.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Runs last, after the fields and root tag are set, to mark the binding dirty and schedule
        // a first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout uses; any nonzero value makes
                // hasPendingBindings report true.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. requestRebind schedules executeBindings for later rather than
        // running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with every bit set, so a new binding reports pending work until its
            // first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and stores nothing, so callers get true even for ids this
        // layout never declares.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never asks for a rebind, since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. An invalidateAll racing with this pass
        // therefore leaves its bit set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
