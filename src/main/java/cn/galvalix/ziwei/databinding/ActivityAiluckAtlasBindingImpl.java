/*
 * Connects the views of an inflated layout to the fields of ActivityAiluckAtlasBinding and passes
 * binding work on to two included chart layouts. A static table maps each view id to a slot in a
 * 27-entry array and records which two slots hold included layouts. The public constructor has
 * mapBindings fill that array from the root view, and the private constructor hands each slot to
 * the superclass. No variables of its own are bound, so invalidation, pending checks, the
 * lifecycle owner and executeBindings exist to keep chart1 and chart2 in step with this binding.
 * mDirtyFlags, guarded by this object's lock, is the only mutable state.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvalix.ziwei.R;

public class ActivityAiluckAtlasBindingImpl extends ActivityAiluckAtlasBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 27 is the total slot count and must equal the count passed to mapBindings: slots 0 to 2
        // hold the root and two containers, slots 3 and 4 hold the included bindings, and slots 5
        // to 26 hold the 22 id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // Container slot 2 receives the chart_layout_more include, whose binding lands in slot 4;
        // below, container slot 1 gets chart_layout in slot 3.
        sIncludes.setIncludes(2, 
            new String[] {"chart_layout_more"},
            new int[] {4},
            new int[] {R.layout.chart_layout_more});
        sIncludes.setIncludes(1, 
            new String[] {"chart_layout"},
            new int[] {3},
            new int[] {R.layout.chart_layout});
        // Each id maps to the slot mapBindings writes the found view into, and the private
        // constructor reads the same indices, so changing one side means changing the other.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backTv, 5);
        sViewsWithIds.put(R.id.userIv, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.aiatlasRecycler, 8);
        sViewsWithIds.put(R.id.titleAt, 9);
        sViewsWithIds.put(R.id.ovalZ, 10);
        sViewsWithIds.put(R.id.ovalF, 11);
        sViewsWithIds.put(R.id.daYunTitle, 12);
        sViewsWithIds.put(R.id.daYunDescription, 13);
        sViewsWithIds.put(R.id.childTimeIntro, 14);
        sViewsWithIds.put(R.id.youngTimeIntro, 15);
        sViewsWithIds.put(R.id.manTimeIntro, 16);
        sViewsWithIds.put(R.id.elderTimeIntro, 17);
        sViewsWithIds.put(R.id.titleAtYear, 18);
        sViewsWithIds.put(R.id.ovalYearZ, 19);
        sViewsWithIds.put(R.id.ovalYearF, 20);
        sViewsWithIds.put(R.id.dataView, 21);
        sViewsWithIds.put(R.id.chartYearView, 22);
        sViewsWithIds.put(R.id.yearTitle, 23);
        sViewsWithIds.put(R.id.yearDescription, 24);
        sViewsWithIds.put(R.id.yearMaxIntro, 25);
        sViewsWithIds.put(R.id.yearMinIntro, 26);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;

    public ActivityAiluckAtlasBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled 27-slot array before any field is
        // assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityAiluckAtlasBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: id 0 is chart2 and id 1 is chart1, matching
        // onFieldChange. Each cast must match the view class in the layout, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 2
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (cn.galvalix.ziwei.databinding.ChartLayoutBinding) bindings[3]
            , (cn.galvalix.ziwei.databinding.ChartLayoutMoreBinding) bindings[4]
            , (cn.galvalix.ziwei.view.ChartViewNew) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[10]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            );
        // These three containers have no ids, so they are held only here; each tag they carried in
        // the inflated layout is cleared once the view is captured.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // setRootTag links root to this binding so the view can lead back to it; invalidateAll
        // then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4, the unnamed flag 2, is set: it marks this binding dirty without
                // claiming either chart changed, and the charts are invalidated directly instead.
                mDirtyFlags = 0x4L;
        }
        chart1.invalidateAll();
        chart2.invalidateAll();
        // requestRebind schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or either include has work; for example, with flags at 0 but
        // chart2 dirty, the result is still true.
        if (chart1.hasPendingBindings()) {
            return true;
        }
        if (chart2.hasPendingBindings()) {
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
        // Passes the owner down so the included layouts observe with the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        chart1.setLifecycleOwner(lifecycleOwner);
        chart2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed child's slot, 0 for chart2 and 1 for chart1; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeChart2((cn.galvalix.ziwei.databinding.ChartLayoutMoreBinding) object, fieldId);
            case 1 :
                return onChangeChart1((cn.galvalix.ziwei.databinding.ChartLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChart2(cn.galvalix.ziwei.databinding.ChartLayoutMoreBinding Chart2, int fieldId) {
        // A fieldId of 0 counts as a change to the whole child; bit 0x1 records it, and returning
        // true tells the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChart1(cn.galvalix.ziwei.databinding.ChartLayoutBinding Chart1, int fieldId) {
        // Same as for chart2, but the change is recorded in bit 0x2.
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
        // Flags are read and cleared under the lock, so a change arriving during the pass sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the includes have work, and executeBindingsOn runs each child's pending bindings
        // now, chart1 before chart2.
        executeBindingsOn(chart1);
        executeBindingsOn(chart2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chart2
        flag 1 (0x2L): chart1
        flag 2 (0x4L): null
    flag mapping end*/
}
