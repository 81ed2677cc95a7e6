/*
 * Builds the xipan_layout binding, which exposes sixty-four views as fields of its parent type.
 * The static table gives each view id a slot from 1 to 64. The public constructor has mapBindings
 * fill a 65-slot array from the inflated tree. The private constructor casts every slot to its
 * declared widget type and passes the results upward by position, so the table, the casts and the
 * parent's parameter order must agree. No variable or observable field exists, so rebinding only
 * sets and clears one dirty bit under a lock on this instance.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Concrete binding for xipan_layout: slot 0 is the root, then the views by the id of their field's name; no variables.
 */
public class XipanLayoutBindingImpl extends XipanLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts.
        sIncludes = null;
        // Slot numbers run in the order of the parent constructor's parameters; slot 0 is left for
        // the root.
        sViewsWithIds = new SparseIntArray();
        // Each put pairs a view id with the argument position its view takes below, for example
        // R.id.d1 with slot 1, the first view argument.
        sViewsWithIds.put(R.id.d1, 1);
        sViewsWithIds.put(R.id.d11, 2);
        sViewsWithIds.put(R.id.d11new, 3);
        sViewsWithIds.put(R.id.d2, 4);
        sViewsWithIds.put(R.id.d22, 5);
        sViewsWithIds.put(R.id.d22new, 6);
        sViewsWithIds.put(R.id.d3, 7);
        sViewsWithIds.put(R.id.d33, 8);
        sViewsWithIds.put(R.id.d33new, 9);
        sViewsWithIds.put(R.id.d4, 10);
        sViewsWithIds.put(R.id.d44, 11);
        sViewsWithIds.put(R.id.d44new, 12);
        sViewsWithIds.put(R.id.k1, 13);
        sViewsWithIds.put(R.id.k2, 14);
        sViewsWithIds.put(R.id.k3, 15);
        sViewsWithIds.put(R.id.k4, 16);
        // Slot 17 is the one LinearLayout among the views, and the constructor casts it as such.
        sViewsWithIds.put(R.id.liunianLl, 17);
        sViewsWithIds.put(R.id.month1, 18);
        sViewsWithIds.put(R.id.month2, 19);
        sViewsWithIds.put(R.id.month3, 20);
        sViewsWithIds.put(R.id.month4, 21);
        sViewsWithIds.put(R.id.month5, 22);
        sViewsWithIds.put(R.id.month5new, 23);
        sViewsWithIds.put(R.id.month6, 24);
        sViewsWithIds.put(R.id.month7, 25);
        sViewsWithIds.put(R.id.month8, 26);
        sViewsWithIds.put(R.id.n1, 27);
        sViewsWithIds.put(R.id.n2, 28);
        sViewsWithIds.put(R.id.n3, 29);
        sViewsWithIds.put(R.id.n4, 30);
        // Slots 31 to 33 hold RecyclerViews, matching the casts at those positions.
        sViewsWithIds.put(R.id.recyclerView1, 31);
        sViewsWithIds.put(R.id.recyclerView2, 32);
        sViewsWithIds.put(R.id.recyclerView3, 33);
        // Slot 34 is an ImageView; every other mapped view from here on is a TextView.
        sViewsWithIds.put(R.id.swithIv, 34);
        sViewsWithIds.put(R.id.t1, 35);
        sViewsWithIds.put(R.id.t11, 36);
        sViewsWithIds.put(R.id.t2, 37);
        sViewsWithIds.put(R.id.t22, 38);
        sViewsWithIds.put(R.id.t3, 39);
        sViewsWithIds.put(R.id.t33, 40);
        sViewsWithIds.put(R.id.t4, 41);
        sViewsWithIds.put(R.id.t44, 42);
        sViewsWithIds.put(R.id.x1, 43);
        sViewsWithIds.put(R.id.x2, 44);
        sViewsWithIds.put(R.id.x3, 45);
        sViewsWithIds.put(R.id.x4, 46);
        sViewsWithIds.put(R.id.year1, 47);
        sViewsWithIds.put(R.id.year2, 48);
        sViewsWithIds.put(R.id.year3, 49);
        sViewsWithIds.put(R.id.year4, 50);
        sViewsWithIds.put(R.id.year5, 51);
        sViewsWithIds.put(R.id.year5new, 52);
        sViewsWithIds.put(R.id.year6, 53);
        sViewsWithIds.put(R.id.year7, 54);
        sViewsWithIds.put(R.id.year8, 55);
        sViewsWithIds.put(R.id.yun1, 56);
        sViewsWithIds.put(R.id.yun2, 57);
        sViewsWithIds.put(R.id.yun3, 58);
        sViewsWithIds.put(R.id.yun4, 59);
        sViewsWithIds.put(R.id.yun5, 60);
        sViewsWithIds.put(R.id.yun5new, 61);
        sViewsWithIds.put(R.id.yun6, 62);
        sViewsWithIds.put(R.id.yun7, 63);
        // 64 is the highest slot, which fixes the array length used by the public constructor.
        sViewsWithIds.put(R.id.yun8, 64);
    }
    // views
    @NonNull
    private final View mboundView0;

    public XipanLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 65 slots: index 0 for the root plus indices 1 to 64 from sViewsWithIds. Adding a view at
        // slot 65 would need this raised to 66, or mapBindings would write past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
    }
    private XipanLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positions must line up with the parent's parameters; a view whose layout type differs
        // from its cast, such as slot 17 not being a LinearLayout, throws ClassCastException here.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (RecyclerView) bindings[31]
            , (RecyclerView) bindings[32]
            , (RecyclerView) bindings[33]
            , (ImageView) bindings[34]
            , (TextView) bindings[35]
            , (TextView) bindings[36]
            , (TextView) bindings[37]
            , (TextView) bindings[38]
            , (TextView) bindings[39]
            , (TextView) bindings[40]
            , (TextView) bindings[41]
            , (TextView) bindings[42]
            , (TextView) bindings[43]
            , (TextView) bindings[44]
            , (TextView) bindings[45]
            , (TextView) bindings[46]
            , (TextView) bindings[47]
            , (TextView) bindings[48]
            , (TextView) bindings[49]
            , (TextView) bindings[50]
            , (TextView) bindings[51]
            , (TextView) bindings[52]
            , (TextView) bindings[53]
            , (TextView) bindings[54]
            , (TextView) bindings[55]
            , (TextView) bindings[56]
            , (TextView) bindings[57]
            , (TextView) bindings[58]
            , (TextView) bindings[59]
            , (TextView) bindings[60]
            , (TextView) bindings[61]
            , (TextView) bindings[62]
            , (TextView) bindings[63]
            , (TextView) bindings[64]
            );
        this.mboundView0 = (View) bindings[0];
        // Clears the root's layout tag before this binding is stored on it.
        this.mboundView0.setTag(null);
        // Registers this binding on the root so a lookup from that view returns it.
        setRootTag(root);
        // Sets the dirty bit to 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use, since nothing else can be dirty.
                mDirtyFlags = 0x1L;
        }
        // Asks for executeBindings to run later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the starting all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the clear share one lock so a concurrent invalidateAll is not lost
            // between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
