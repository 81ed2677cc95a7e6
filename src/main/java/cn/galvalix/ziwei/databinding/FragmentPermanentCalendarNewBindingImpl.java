/*
 * Creates the concrete binding for fragment_permanent_calendar_new. A static SparseIntArray maps
 * its twelve view ids to slots 1 to 12. The public constructor has mapBindings fill a
 * thirteen-slot array from the root in one traversal, and the private constructor casts each slot
 * to the type its parent field expects. No variables or observed fields exist, so the only state
 * is the dirty flag: construction sets it and requests a rebind, and executeBindings clears it.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvalix.ziwei.R;

/**
 * Concrete binding for fragment_permanent_calendar_new: slot 0 is the root, then the views by id; no variables.
 */
public class FragmentPermanentCalendarNewBindingImpl extends FragmentPermanentCalendarNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backFl, 1);
        sViewsWithIds.put(R.id.huangliTv, 2);
        sViewsWithIds.put(R.id.huangliV, 3);
        sViewsWithIds.put(R.id.keTangTv, 4);
        sViewsWithIds.put(R.id.ketangV, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.nameFl, 7);
        sViewsWithIds.put(R.id.viewpager, 8);
        sViewsWithIds.put(R.id.yunshiTv, 9);
        sViewsWithIds.put(R.id.yunshiV, 10);
        sViewsWithIds.put(R.id.zeriTv, 11);
        // Each id here needs the same index in the private constructor's bindings[] reads. Adding
        // an id means raising the 13 passed to mapBindings as well.
        sViewsWithIds.put(R.id.zeriV, 12);
    }
    // views
    @NonNull
    private final View mboundView0;

    public FragmentPermanentCalendarNewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 13 is the root in slot 0 plus twelve mapped ids. mapBindings runs as an
        // argument because the this(...) call must come first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPermanentCalendarNewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts decide what each field holds. For example, slot 8 must be a support-library
        // ViewPager, and slots 3, 5, 10 and 12 accept any View.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.support.v4.view.ViewPager) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (View) bindings[0];
        // Slot 0 is the root. Its tag is cleared, and setRootTag then makes this binding the tag,
        // so the binding is reachable from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. Any non-zero value reports a pending pass until
                // executeBindings writes 0.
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
        // Accepts and ignores every variable id, returning true, because the layout has no
        // variables to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the super constructor got 0 local fields, so no change ever
        // requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a flag set by invalidateAll on
        // another thread is either seen here or left for the next pass. No view writes follow.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
