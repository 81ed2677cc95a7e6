/*
 * Fills in the fragment_huang_li binding. Static tables place every id-carrying view and every
 * included layout into a 40-entry array. The public constructor fills the array with mapBindings
 * over the view tree, and the private constructor casts slots into fields, keeping two untyped
 * LinearLayouts privately. The layout has no variables, so the bind cycle only tracks one change
 * bit per included binding plus one bit for full invalidation. Invalidation, pending checks, the
 * lifecycle owner and execution all go to yi, ji, tableLine and tableShenChen in that order.
 * mDirtyFlags is touched only under the instance lock.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvalix.ziwei.R;

public class FragmentHuangLiBindingImpl extends FragmentHuangLiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot layout: 0 is the root scroll, 1 is mingci, 2 and 3 are private LinearLayouts, 4 to
        // 7 are the included bindings, and 8 to 39 are the views listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        // Two includes of the same layout inside slot 1: the first goes to slot 4 (yi) and the
        // second to slot 5 (ji).
        sIncludes.setIncludes(1, 
            new String[] {"huangli_yiji_layout", "huangli_yiji_layout"},
            new int[] {4, 5},
            new int[] {R.layout.huangli_yiji_layout, R.layout.huangli_yiji_layout});
        // table_layout inside slot 2 becomes slot 6 (tableLine).
        sIncludes.setIncludes(2, 
            new String[] {"table_layout"},
            new int[] {6},
            new int[] {R.layout.table_layout});
        // shenchen_table_layout inside slot 3 becomes slot 7 (tableShenChen).
        sIncludes.setIncludes(3, 
            new String[] {"shenchen_table_layout"},
            new int[] {7},
            new int[] {R.layout.shenchen_table_layout});
        // Id-to-slot map. For example, R.id.bazi_webs goes to slot 16, which the private
        // constructor passes as baziWebs.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.solarData, 8);
        sViewsWithIds.put(R.id.jieqiRightRl, 9);
        sViewsWithIds.put(R.id.jieqiRight, 10);
        sViewsWithIds.put(R.id.lunarYearDaysNum, 11);
        sViewsWithIds.put(R.id.lunarYearLiChun, 12);
        sViewsWithIds.put(R.id.lunchLeft, 13);
        sViewsWithIds.put(R.id.lunchData, 14);
        sViewsWithIds.put(R.id.lunchRight, 15);
        sViewsWithIds.put(R.id.bazi_webs, 16);
        sViewsWithIds.put(R.id.year, 17);
        sViewsWithIds.put(R.id.yearWuXing, 18);
        sViewsWithIds.put(R.id.month, 19);
        sViewsWithIds.put(R.id.monthWuXing, 20);
        sViewsWithIds.put(R.id.day, 21);
        sViewsWithIds.put(R.id.dayWuXing, 22);
        sViewsWithIds.put(R.id.huangliContent, 23);
        sViewsWithIds.put(R.id.shuxing, 24);
        sViewsWithIds.put(R.id.yueming, 25);
        sViewsWithIds.put(R.id.rilu, 26);
        sViewsWithIds.put(R.id.jieqi1, 27);
        sViewsWithIds.put(R.id.jieqi2, 28);
        sViewsWithIds.put(R.id.huaweiV, 29);
        sViewsWithIds.put(R.id.huaweiLl, 30);
        sViewsWithIds.put(R.id.shenPos, 31);
        sViewsWithIds.put(R.id.jiugongRecycler, 32);
        sViewsWithIds.put(R.id.yearJg, 33);
        sViewsWithIds.put(R.id.monthJg, 34);
        sViewsWithIds.put(R.id.dayJg, 35);
        sViewsWithIds.put(R.id.hourJg, 36);
        sViewsWithIds.put(R.id.guaIv, 37);
        sViewsWithIds.put(R.id.guaTv, 38);
        sViewsWithIds.put(R.id.guaRecycler, 39);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public FragmentHuangLiBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentHuangLiBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count, one per included binding. The arguments follow the base
        // constructor's order: for instance slot 5 is passed as ji and slot 4, near the end, as
        // yi. Every cast must match the view type at that slot, or a ClassCastException is thrown
        // here.
        super(bindingComponent, root, 4
            , (android.webkit.WebView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[37]
            , (android.support.v7.widget.RecyclerView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (cn.galvalix.ziwei.databinding.HuangliYijiLayoutBinding) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[32]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[8]
            , (cn.galvalix.ziwei.databinding.TableLayoutBinding) bindings[6]
            , (cn.galvalix.ziwei.databinding.ShenchenTableLayoutBinding) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[18]
            , (cn.galvalix.ziwei.databinding.HuangliYijiLayoutBinding) bindings[4]
            , (android.widget.TextView) bindings[25]
            );
        // Slots 2 and 3 have no id and no public field. They are kept so their tags can be
        // cleared, and each one contains one of the table includes.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // mingci and scroll were also found by tag, so their tags are cleared as well; after this,
        // setRootTag stores this binding on the root view.
        this.mingci.setTag(null);
        this.scroll.setTag(null);
        setRootTag(root);
        // Leaves the binding marked dirty so the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 stands for a full invalidation. The lower bits 0x1, 0x2, 0x4 and 0x8
                // belong to tableShenChen, ji, tableLine and yi.
                mDirtyFlags = 0x10L;
        }
        // All four included bindings are invalidated before requestRebind, so each one is dirty
        // when the pass runs.
        yi.invalidateAll();
        ji.invalidateAll();
        tableLine.invalidateAll();
        tableShenChen.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included bindings are checked after the own flags, outside the lock, in the same
        // order as in invalidateAll; the first one pending returns true.
        if (yi.hasPendingBindings()) {
            return true;
        }
        if (ji.hasPendingBindings()) {
            return true;
        }
        if (tableLine.hasPendingBindings()) {
            return true;
        }
        if (tableShenChen.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on to each of the four included bindings so they all observe with
        // the same owner.
        yi.setLifecycleOwner(lifecycleOwner);
        ji.setLifecycleOwner(lifecycleOwner);
        tableLine.setLifecycleOwner(lifecycleOwner);
        tableShenChen.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 goes to tableShenChen, 1 to ji, 2 to tableLine and 3 to yi; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTableShenChen((cn.galvalix.ziwei.databinding.ShenchenTableLayoutBinding) object, fieldId);
            case 1 :
                return onChangeJi((cn.galvalix.ziwei.databinding.HuangliYijiLayoutBinding) object, fieldId);
            case 2 :
                return onChangeTableLine((cn.galvalix.ziwei.databinding.TableLayoutBinding) object, fieldId);
            case 3 :
                return onChangeYi((cn.galvalix.ziwei.databinding.HuangliYijiLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTableShenChen(cn.galvalix.ziwei.databinding.ShenchenTableLayoutBinding TableShenChen, int fieldId) {
        // Only fieldId 0 marks tableShenChen dirty, by setting bit 0x1. The other three handlers
        // follow the same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJi(cn.galvalix.ziwei.databinding.HuangliYijiLayoutBinding Ji, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTableLine(cn.galvalix.ziwei.databinding.TableLayoutBinding TableLine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeYi(cn.galvalix.ziwei.databinding.HuangliYijiLayoutBinding Yi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so a change during this pass sets
            // bits for the next pass. The pass then runs the pending bindings of yi, ji, tableLine
            // and tableShenChen, in that order.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(yi);
        executeBindingsOn(ji);
        executeBindingsOn(tableLine);
        executeBindingsOn(tableShenChen);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
