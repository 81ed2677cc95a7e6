/*
 * Holds the views of ai_luck_card_layout for code that reads them; there are no data expressions
 * to evaluate. Construction maps the inflated tree into a five-slot array, passes slots 1 to 4 to
 * the parent's typed fields, records this binding on the root and marks it dirty. The dirty flag
 * is the only state: invalidateAll sets it and executeBindings clears it.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Concrete binding for ai_luck_card_layout: slot 0 is the root, then the views by the id of their field's name; no variables.
 */
public class AiLuckCardLayoutBindingImpl extends AiLuckCardLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id names the array slot that the private constructor reads. Its cast must match the
        // parent parameter in that position: for example, R.id.viewLl fills slot 3, which is cast
        // to LinearLayout and becomes viewLl.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.ovalV, 2);
        sViewsWithIds.put(R.id.viewLl, 3);
        sViewsWithIds.put(R.id.viewdp, 4);
    }
    // views
    @NonNull
    private final View mboundView0;

    public AiLuckCardLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the root slot 0 plus the four mapped ids, so the array covers the highest slot,
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AiLuckCardLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (View) bindings[2]
            , (LinearLayout) bindings[3]
            , (View) bindings[4]
            );
        this.mboundView0 = (View) bindings[0];
        // The root's plain tag is cleared, and setRootTag then records this binding against the
        // root view so that later lookups on that view return this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Construction ends dirty, so a rebind pass is requested and hasPendingBindings reports
        // true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has no variables; the value only has
                // to be non-zero for hasPendingBindings to see it.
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
        // Any id and value are accepted and nothing is stored, since no variables exist to assign.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the same lock that invalidateAll takes, so an
            // invalidate that races with this either lands before the clear or stays pending for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
