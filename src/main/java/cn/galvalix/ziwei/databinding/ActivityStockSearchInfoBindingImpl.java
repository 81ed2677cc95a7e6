/*
 * Resolves the stock search info layout into 56 slots. Slots 0 to 4 are LinearLayouts without ids,
 * slots 5 to 8 are child bindings for charts included inside containers 1 to 4, and slots 9 to 55
 * are the id-tagged views. The four chart bindings are tracked as local fields 0 to 3, and a
 * change reported for one sets its own dirty bit. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to all four children so that parent and
 * charts stay in step.
 */
package cn.galvalix.ziwei.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityStockSearchInfoBindingImpl extends ActivityStockSearchInfoBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 56-slot bindings array. Each setIncludes call says that the container at
        // the first index holds an include whose binding goes into the given slot. Here container
        // slot 3 holds chart_stock24_layout, whose binding lands in slot 7 and becomes chartM.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(56);
        sIncludes.setIncludes(3, 
            new String[] {"chart_stock24_layout"},
            new int[] {7},
            new int[] {cn.galvalix.ziwei.R.layout.chart_stock24_layout});
        // Container slot 4 holds chart_stock20_layout, bound into slot 8, which becomes chartY.
        sIncludes.setIncludes(4, 
            new String[] {"chart_stock20_layout"},
            new int[] {8},
            new int[] {cn.galvalix.ziwei.R.layout.chart_stock20_layout});
        // Container slot 1 holds chart_stock_layout, bound into slot 5, which becomes chartD.
        sIncludes.setIncludes(1, 
            new String[] {"chart_stock_layout"},
            new int[] {5},
            new int[] {cn.galvalix.ziwei.R.layout.chart_stock_layout});
        // Container slot 2 holds chart_stock42_layout, bound into slot 6, which becomes chartDay.
        sIncludes.setIncludes(2, 
            new String[] {"chart_stock42_layout"},
            new int[] {6},
            new int[] {cn.galvalix.ziwei.R.layout.chart_stock42_layout});
        // Id slots start at 9 because slots 0 to 8 are already used by the five containers and the
        // four includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.title, 9);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.backTv, 10);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.rightTv, 11);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.searchInfoContent, 12);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.text1, 13);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.text2, 14);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.text3, 15);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.text4, 16);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.text5, 17);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.text6, 18);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.text7, 19);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.text8, 20);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.text9, 21);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.titleD, 22);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.ovalZD, 23);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.ovalFD, 24);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.dayuanTitle, 25);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.dayuanDescription, 26);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.dayuanTitle1, 27);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.dayuanDescription1, 28);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.titleDay, 29);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.ovalZDay, 30);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.ovalFDay, 31);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.dayTitle, 32);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.dayDescription, 33);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.dayTitle1, 34);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.dayDescription1, 35);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.dayTitle2, 36);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.dayDescription2, 37);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.titleM, 38);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.ovalZM, 39);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.ovalFM, 40);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.monthTitle, 41);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.monthDescription, 42);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.monthTitle1, 43);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.monthDescription1, 44);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.monthTitle2, 45);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.monthDescription2, 46);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.titleY, 47);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.ovalZY, 48);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.ovalFY, 49);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.yearTitle, 50);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.yearDescription, 51);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.yearTitle1, 52);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.yearDescription1, 53);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.yearTitle2, 54);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.yearDescription2, 55);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 through mboundView4 are the containers that hold the four included charts,
     * matching the setIncludes indexes above.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public ActivityStockSearchInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 56 must stay one more than the highest slot used, 55. Adding a view without raising it
        // would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    private ActivityStockSearchInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local fields, one per chart binding, matching the ids 0 to 3 handled
        // in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[10]
            , (cn.galvalix.ziwei.databinding.ChartStockLayoutBinding) bindings[5]
            , (cn.galvalix.ziwei.databinding.ChartStock42LayoutBinding) bindings[6]
            , (cn.galvalix.ziwei.databinding.ChartStock24LayoutBinding) bindings[7]
            , (cn.galvalix.ziwei.databinding.ChartStock20LayoutBinding) bindings[8]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[54]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each container's tag is cleared after mapBindings has used it to locate the view, and
        // the root is then tagged with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 (flag 4) belongs to no chart, so a full invalidation is marked
                // separately from the chart bits 0x1 to 0x8. Each child is then invalidated as
                // well, so all five bindings rebind together.
                mDirtyFlags = 0x10L;
        }
        chartD.invalidateAll();
        chartDay.invalidateAll();
        chartM.invalidateAll();
        chartY.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags first, then each chart in turn, returning at the first
        // one with pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (chartD.hasPendingBindings()) {
            return true;
        }
        if (chartDay.hasPendingBindings()) {
            return true;
        }
        if (chartM.hasPendingBindings()) {
            return true;
        }
        if (chartY.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so every id is reported as set without
        // storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to each chart binding, so anything they observe follows this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        chartD.setLifecycleOwner(lifecycleOwner);
        chartDay.setLifecycleOwner(lifecycleOwner);
        chartM.setLifecycleOwner(lifecycleOwner);
        chartY.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are not in superclass field order: id 2 is chartY and id 3 is chartM.
        // Any other id returns false, so it asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeChartD((cn.galvalix.ziwei.databinding.ChartStockLayoutBinding) object, fieldId);
            case 1 :
                return onChangeChartDay((cn.galvalix.ziwei.databinding.ChartStock42LayoutBinding) object, fieldId);
            case 2 :
                return onChangeChartY((cn.galvalix.ziwei.databinding.ChartStock20LayoutBinding) object, fieldId);
            case 3 :
                return onChangeChartM((cn.galvalix.ziwei.databinding.ChartStock24LayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChartD(cn.galvalix.ziwei.databinding.ChartStockLayoutBinding ChartD, int fieldId) {
        // Only fieldId 0, the id for a change to the whole object, marks the chart dirty. Any
        // narrower property change returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets chartD's bit 0x1; returning true tells the caller that a rebind is
                    // needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChartDay(cn.galvalix.ziwei.databinding.ChartStock42LayoutBinding ChartDay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets chartDay's bit 0x2.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChartY(cn.galvalix.ziwei.databinding.ChartStock20LayoutBinding ChartY, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets chartY's bit 0x4, matching local field id 2.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChartM(cn.galvalix.ziwei.databinding.ChartStock24LayoutBinding ChartM, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets chartM's bit 0x8, matching local field id 3.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, then runs each chart's pending bindings
        // in the order chartD, chartDay, chartM, chartY, whichever bits were set.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(chartD);
        executeBindingsOn(chartDay);
        executeBindingsOn(chartM);
        executeBindingsOn(chartY);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ChartD
        flag 1 (0x2L): ChartDay
        flag 2 (0x4L): ChartY
        flag 3 (0x8L): ChartM
        flag 4 (0x10L): null
    flag mapping end*/
}
