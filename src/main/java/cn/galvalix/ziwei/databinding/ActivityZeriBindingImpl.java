/*
 * Concrete binding for activity_zeri that locates every view once, in the constructor, and
 * afterwards only coordinates the four included layouts. The static tables tell mapBindings which
 * slot of a 41-entry array each view or include fills, and the private constructor casts those
 * slots into the parent's fields. The observable state is the dirty-flag word: bits 0x1 to 0x8
 * each mark a change in one included binding, and 0x10 marks a full invalidation. executeBindings
 * clears that word and forwards the work to the children.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvalix.ziwei.R;

public class ActivityZeriBindingImpl extends ActivityZeriBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 41 slots. Index 0 is the root, 1 to 3 are id-less LinearLayouts that host
        // includes, 4 to 7 are the included bindings, and 8 to 40 are the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(41);
        // Slot 1 hosts two copies of huangli_yiji_layout, which land in slots 4 and 5. The
        // constructor casts slot 4 to yi and slot 5 to ji, so swapping these indices swaps the two
        // fields.
        sIncludes.setIncludes(1, 
            new String[] {"huangli_yiji_layout", "huangli_yiji_layout"},
            new int[] {4, 5},
            new int[] {R.layout.huangli_yiji_layout, R.layout.huangli_yiji_layout});
        sIncludes.setIncludes(2, 
            new String[] {"table_layout"},
            new int[] {6},
            new int[] {R.layout.table_layout});
        sIncludes.setIncludes(3, 
            new String[] {"shenchen_table_layout"},
            new int[] {7},
            new int[] {R.layout.shenchen_table_layout});
        // Maps each view id to the slot mapBindings stores it in, numbered 8 to 40 after the root,
        // the hosts and the includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.returnIv, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.scroll, 10);
        sViewsWithIds.put(R.id.solarData, 11);
        sViewsWithIds.put(R.id.lunarYearDaysNum, 12);
        sViewsWithIds.put(R.id.lunarYearLiChun, 13);
        sViewsWithIds.put(R.id.lunchLeft, 14);
        sViewsWithIds.put(R.id.lunchData, 15);
        sViewsWithIds.put(R.id.lunchRight, 16);
        sViewsWithIds.put(R.id.jieqiRightRl, 17);
        sViewsWithIds.put(R.id.jieqiRight, 18);
        sViewsWithIds.put(R.id.bazi_web, 19);
        sViewsWithIds.put(R.id.year, 20);
        sViewsWithIds.put(R.id.yearWuXing, 21);
        sViewsWithIds.put(R.id.month, 22);
        sViewsWithIds.put(R.id.monthWuXing, 23);
        sViewsWithIds.put(R.id.day, 24);
        sViewsWithIds.put(R.id.dayWuXing, 25);
        sViewsWithIds.put(R.id.huangliContent, 26);
        sViewsWithIds.put(R.id.shuxing, 27);
        sViewsWithIds.put(R.id.yueming, 28);
        sViewsWithIds.put(R.id.rilu, 29);
        sViewsWithIds.put(R.id.jieqi1, 30);
        sViewsWithIds.put(R.id.jieqi2, 31);
        sViewsWithIds.put(R.id.qifugong, 32);
        sViewsWithIds.put(R.id.shenPos, 33);
        sViewsWithIds.put(R.id.jiugongRecycler, 34);
        sViewsWithIds.put(R.id.yearJg, 35);
        sViewsWithIds.put(R.id.monthJg, 36);
        sViewsWithIds.put(R.id.dayJg, 37);
        sViewsWithIds.put(R.id.guaIv, 38);
        sViewsWithIds.put(R.id.guaTv, 39);
        sViewsWithIds.put(R.id.guaRecycler, 40);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView2 and mboundView3 are the hosts of the table_layout and shenchen_table_layout
     * includes. They have no id, so they are held only here and are not exposed by the parent
     * class.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public ActivityZeriBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 41-slot array that the private
        // constructor reads. It runs first because its result is a constructor argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivityZeriBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, one per included binding, matching ids 0 to
        // 3 in onFieldChange. Each cast reads the slot assigned above; for example, R.id.bazi_web
        // was put at 19, so bindings[19] becomes baziWeb.
        super(bindingComponent, root, 4
            , (android.webkit.WebView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[38]
            , (android.support.v7.widget.RecyclerView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[26]
            , (cn.galvalix.ziwei.databinding.HuangliYijiLayoutBinding) bindings[5]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.support.v7.widget.RecyclerView) bindings[34]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (cn.galvalix.ziwei.databinding.TableLayoutBinding) bindings[6]
            , (cn.galvalix.ziwei.databinding.ShenchenTableLayoutBinding) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[21]
            , (cn.galvalix.ziwei.databinding.HuangliYijiLayoutBinding) bindings[4]
            , (android.widget.TextView) bindings[28]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this host view, so the tag is not left on the
        // live view. The same is done for mboundView2, mboundView3 and mingci.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mingci.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding call on that view
        // returns this object instead of building another.
        setRootTag(root);
        // Runs only after every field is set, so the first rebind sees all views and children in
        // place. It also replaces the all-ones initial flag value with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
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
        yi.setLifecycleOwner(lifecycleOwner);
        ji.setLifecycleOwner(lifecycleOwner);
        tableLine.setLifecycleOwner(lifecycleOwner);
        tableShenChen.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // Only field id 0 marks this binding dirty, here setting bit 0x1, and returning true lets
        // the base class schedule a rebind. Other field ids return false and change nothing.
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x2 belongs to ji, 0x4 to tableLine and 0x8 to yi, so several pending changes combine;
     * for example, ji then yi leaves 0xA.
     */
    private boolean onChangeJi(cn.galvalix.ziwei.databinding.HuangliYijiLayoutBinding Ji, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeTableLine(cn.galvalix.ziwei.databinding.TableLayoutBinding TableLine, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeYi(cn.galvalix.ziwei.databinding.HuangliYijiLayoutBinding Yi, int fieldId) {
        switch (fieldId) {
            case 0:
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
