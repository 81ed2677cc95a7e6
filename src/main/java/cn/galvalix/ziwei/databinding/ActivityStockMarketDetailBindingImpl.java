/*
 * Concrete binding for the stock market detail layout. It walks the inflated tree once, hands each
 * view it finds to the parent constructor, and then keeps five included chart bindings in step
 * with itself. Two static tables drive the walk. sIncludes names the layouts included under three
 * container slots and the slots they fill, and sViewsWithIds maps each view id to its slot in a
 * 31-entry array. No values are written into views here. As a result, invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings mostly pass the call on to the same
 * five chart bindings, and the dirty bits only record whether work is pending.
 */
package cn.galvalix.ziwei.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityStockMarketDetailBindingImpl extends ActivityStockMarketDetailBinding {

    /**
     * Tells mapBindings which child layouts are included inside which container slot, and which
     * slots their bindings occupy.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 31 slots in total, matching the count passed to mapBindings. Slot 0 is the
        // root, 1 to 3 are containers, 4 to 8 are the included charts, and 9 to 30 are the views
        // that have ids.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(31);
        // Container slot 1 includes a single chart_stock_layout at slot 4. The constructor passes
        // bindings[4] as chartM.
        sIncludes.setIncludes(1, 
            new String[] {"chart_stock_layout"},
            new int[] {4},
            new int[] {cn.galvalix.ziwei.R.layout.chart_stock_layout});
        // Container slot 3 includes a single chart_stock_layout at slot 8, which the constructor
        // passes as chartD.
        sIncludes.setIncludes(3, 
            new String[] {"chart_stock_layout"},
            new int[] {8},
            new int[] {cn.galvalix.ziwei.R.layout.chart_stock_layout});
        // Container slot 2 includes three chart_stock_year_layout instances at slots 5, 6 and 7.
        // These become chartY, chartY1 and chartY2 in that order.
        sIncludes.setIncludes(2, 
            new String[] {"chart_stock_year_layout", "chart_stock_year_layout", "chart_stock_year_layout"},
            new int[] {5, 6, 7},
            new int[] {cn.galvalix.ziwei.R.layout.chart_stock_year_layout, cn.galvalix.ziwei.R.layout.chart_stock_year_layout, cn.galvalix.ziwei.R.layout.chart_stock_year_layout});
        // Maps each resource id to the slot where mapBindings stores that view. The constructor
        // reads the views back by the same numbers: for example, R.id.title goes to 9, and
        // bindings[9] becomes title. Any change to a slot here needs the same change in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.title, 9);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.backTv, 10);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.marketDetalLl, 11);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.titleM, 12);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.ovalZM, 13);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.ovalFM, 14);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.monthTitle, 15);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.monthDescription, 16);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.monthTimeIntro, 17);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.titleY, 18);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.ovalZY, 19);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.ovalFY, 20);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.yearTitle, 21);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.yearDescription, 22);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.yearTimeIntro, 23);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.yearTimeIntro1, 24);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.yearTimeIntro2, 25);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.titleD, 26);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.ovalZD, 27);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.ovalFD, 28);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.dayuanTitle, 29);
        sViewsWithIds.put(cn.galvalix.ziwei.R.id.dayuanDescription, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Like mboundView0 (the root), the three containers for the included charts are kept privately
     * only so that their tags can be cleared. They are not exposed as public fields.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    /**
     * mapBindings walks root once and returns an array of 31 slots filled according to sIncludes
     * and sViewsWithIds.
     */
    public ActivityStockMarketDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The work is routed through a second constructor because Java requires super to be called
        // first. The bindings array therefore has to exist before the parent constructor can
        // receive its entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityStockMarketDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 5 gives one observed field per chart binding, matching the cases 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[10]
            , (cn.galvalix.ziwei.databinding.ChartStockLayoutBinding) bindings[8]
            , (cn.galvalix.ziwei.databinding.ChartStockLayoutBinding) bindings[4]
            , (cn.galvalix.ziwei.databinding.ChartStockYearLayoutBinding) bindings[5]
            , (cn.galvalix.ziwei.databinding.ChartStockYearLayoutBinding) bindings[6]
            , (cn.galvalix.ziwei.databinding.ChartStockYearLayoutBinding) bindings[7]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[21]
            );
        // Clears the tag that the layout's views carry for mapBindings, now that a field holds the
        // view directly. The same is done for the three containers below.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view, so that later lookups from that root find this
        // instance.
        setRootTag(root);
        // Placed last so that every field, including the five chart bindings it touches, is set
        // before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against change callbacks. The field starts with every bit
        // set, and here it is overwritten with 0x20, bit 5, which belongs to no chart and marks a
        // full rebind.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Each chart is invalidated as well, so that its own views are rebuilt on the next pass.
        chartM.invalidateAll();
        chartY.invalidateAll();
        chartY1.invalidateAll();
        chartY2.invalidateAll();
        chartD.invalidateAll();
        // requestRebind schedules executeBindings for later rather than running it now, so several
        // invalidations can collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding's own bits are read under the lock. The chart bindings are then queried
        // outside it, using their own locks.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any chart with pending work makes this binding report pending too, so a caller waiting
        // on executePendingBindings does not skip it.
        if (chartM.hasPendingBindings()) {
            return true;
        }
        if (chartY.hasPendingBindings()) {
            return true;
        }
        if (chartY1.hasPendingBindings()) {
            return true;
        }
        if (chartY2.hasPendingBindings()) {
            return true;
        }
        if (chartD.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The base class is given the owner first, and then each chart receives the same owner, so
        // that all five follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        chartM.setLifecycleOwner(lifecycleOwner);
        chartY.setLifecycleOwner(lifecycleOwner);
        chartY1.setLifecycleOwner(lifecycleOwner);
        chartY2.setLifecycleOwner(lifecycleOwner);
        chartD.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the flag order rather than the field order: 0 is chartD, 1 chartY, 2
        // chartY2, 3 chartY1 and 4 chartM. An unknown slot returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeChartD((cn.galvalix.ziwei.databinding.ChartStockLayoutBinding) object, fieldId);
            case 1 :
                return onChangeChartY((cn.galvalix.ziwei.databinding.ChartStockYearLayoutBinding) object, fieldId);
            case 2 :
                return onChangeChartY2((cn.galvalix.ziwei.databinding.ChartStockYearLayoutBinding) object, fieldId);
            case 3 :
                return onChangeChartY1((cn.galvalix.ziwei.databinding.ChartStockYearLayoutBinding) object, fieldId);
            case 4 :
                return onChangeChartM((cn.galvalix.ziwei.databinding.ChartStockLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChartD(cn.galvalix.ziwei.databinding.ChartStockLayoutBinding ChartD, int fieldId) {
        // Only fieldId 0 counts: it sets bit 0x1 and returns true so that the caller schedules a
        // rebind. Any other fieldId leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChartY(cn.galvalix.ziwei.databinding.ChartStockYearLayoutBinding ChartY, int fieldId) {
        // Same rule as for chartD, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChartY2(cn.galvalix.ziwei.databinding.ChartStockYearLayoutBinding ChartY2, int fieldId) {
        // Same rule, using bit 0x4 for chartY2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChartY1(cn.galvalix.ziwei.databinding.ChartStockYearLayoutBinding ChartY1, int fieldId) {
        // Same rule, using bit 0x8 for chartY1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChartM(cn.galvalix.ziwei.databinding.ChartStockLayoutBinding ChartM, int fieldId) {
        // Same rule, using bit 0x10 for chartM.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives during the
        // pass sets fresh bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each chart runs its own pending bindings in turn, in the order chartM, chartY, chartY1,
        // chartY2, chartD.
        executeBindingsOn(chartM);
        executeBindingsOn(chartY);
        executeBindingsOn(chartY1);
        executeBindingsOn(chartY2);
        executeBindingsOn(chartD);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chartD
        flag 1 (0x2L): chartY
        flag 2 (0x4L): chartY2
        flag 3 (0x8L): chartY1
        flag 4 (0x10L): chartM
        flag 5 (0x20L): null
    flag mapping end*/
}
