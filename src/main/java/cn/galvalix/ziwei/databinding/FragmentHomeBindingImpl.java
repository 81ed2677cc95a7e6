/*
 * Fills in the fragment_home binding. Static tables record which slot of a 15-entry array each
 * id-carrying view and each included layout goes to. The public constructor fills that array by
 * walking the view tree with mapBindings, and the private constructor casts the slots into the
 * typed fields. The layout declares no variables of its own, so its bind cycle only keeps change
 * bits for the two included bindings, and it forwards invalidation, pending checks, the lifecycle
 * owner and execution to title and bazi. mDirtyFlags is only read or written while holding the
 * instance lock.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvalix.ziwei.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot layout: 0 is the root LinearLayout, 1 is Ll, 2 and 3 are the included bindings, and
        // 4 to 14 are the views listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The rili_title_layout include sits inside the view in slot 0, and its binding is stored
        // in slot 2. Likewise, bazi_layout inside slot 1 goes to slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"rili_title_layout"},
            new int[] {2},
            new int[] {R.layout.rili_title_layout});
        sIncludes.setIncludes(1, 
            new String[] {"bazi_layout"},
            new int[] {3},
            new int[] {R.layout.bazi_layout});
        // Maps each resource id to its slot. For example, R.id.weekBar lands in bindings[4], which
        // the private constructor passes on as weekBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.weekBar, 4);
        sViewsWithIds.put(R.id.miui10Calendar, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.bazi_webss, 7);
        sViewsWithIds.put(R.id.homeRecycler, 8);
        sViewsWithIds.put(R.id.place, 9);
        sViewsWithIds.put(R.id.wuwang, 10);
        sViewsWithIds.put(R.id.ll_nsj, 11);
        sViewsWithIds.put(R.id.iv_close_nsj, 12);
        sViewsWithIds.put(R.id.banner_nsj, 13);
        sViewsWithIds.put(R.id.iv_open_msj, 14);
    }

    public FragmentHomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one per included binding. The arguments follow the base
        // constructor's order, not slot order: slot 1 becomes Ll, slot 0 (the root) becomes view,
        // and slot 2 becomes title.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (cn.galvalix.ziwei.view.banner.BannerView) bindings[13]
            , (cn.galvalix.ziwei.databinding.BaziLayoutBinding) bindings[3]
            , (android.webkit.WebView) bindings[7]
            , (cn.galvalix.ziwei.utils.XRecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (com.necer.calendar.Miui10Calendar) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.support.v4.widget.NestedScrollView) bindings[6]
            , (cn.galvalix.ziwei.databinding.RiliTitleLayoutBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.necer.view.WeekBar) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // Ll and view have no id, so mapBindings found them by tag; the tags are cleared here.
        // setRootTag then stores this binding on the root view.
        this.Ll.setTag(null);
        this.view.setTag(null);
        setRootTag(root);
        // Sets the dirty bits so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full invalidation. Bits 0x1 and 0x2 are set only by
                // onChangeBazi and onChangeTitle.
                mDirtyFlags = 0x4L;
        }
        // The included bindings are invalidated as well, so they are dirty before requestRebind
        // schedules the pass.
        title.invalidateAll();
        bazi.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags and outside the lock. The first binding found
        // pending ends the check with true.
        if (title.hasPendingBindings()) {
            return true;
        }
        if (bazi.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to both included bindings so they observe with the same owner as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
        bazi.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 routes to bazi and 1 to title; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBazi((cn.galvalix.ziwei.databinding.BaziLayoutBinding) object, fieldId);
            case 1 :
                return onChangeTitle((cn.galvalix.ziwei.databinding.RiliTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBazi(cn.galvalix.ziwei.databinding.BaziLayoutBinding Bazi, int fieldId) {
        // Only fieldId 0 counts as a change: it sets bit 0x1 and returns true. Any other field id
        // leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(cn.galvalix.ziwei.databinding.RiliTitleLayoutBinding Title, int fieldId) {
        // Same rule as onChangeBazi, but it sets bit 0x2 for title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so a change that arrives during
            // this pass sets bits for the next pass. The remaining work is to run the pending
            // bindings of title, then of bazi.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(title);
        executeBindingsOn(bazi);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
