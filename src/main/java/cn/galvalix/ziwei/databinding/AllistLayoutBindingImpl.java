/*
 * Wires the allist_layout view tree into the fields of AllistLayoutBinding. A static table gives
 * each of 66 view ids a slot, and the public constructor has mapBindings fill a 67-slot array by
 * walking the root view. The private constructor then casts each slot to its view type and hands
 * the slots to the superclass in slot order. It then records itself on the root and marks itself
 * dirty. After that, rebinding only cycles one dirty bit: invalidateAll sets it and schedules a
 * rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvalix.ziwei.R;

/**
 * Concrete binding for allist_layout: slot 0 is the root, then the views by id; no variables.
 */
public class AllistLayoutBindingImpl extends AllistLayoutBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lookup from a view id to that view's slot in the bindings array; slot 0 belongs to the root,
     * so the ids start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the sorted order of the id names, where the digit suffix sorts as text:
        // categoryType10 comes before categoryType2, so it gets slot 3 and categoryType2 gets slot
        // 4. The super call below reads slots 1 to 66 in this same order, so a new id shifts every
        // later slot and the matching cast.
        sViewsWithIds.put(R.id.categoryType, 1);
        sViewsWithIds.put(R.id.categoryType1, 2);
        sViewsWithIds.put(R.id.categoryType10, 3);
        sViewsWithIds.put(R.id.categoryType2, 4);
        sViewsWithIds.put(R.id.categoryType3, 5);
        sViewsWithIds.put(R.id.categoryType4, 6);
        sViewsWithIds.put(R.id.categoryType5, 7);
        sViewsWithIds.put(R.id.categoryType6, 8);
        sViewsWithIds.put(R.id.categoryType7, 9);
        sViewsWithIds.put(R.id.categoryType8, 10);
        sViewsWithIds.put(R.id.categoryType9, 11);
        // The content group follows the same scheme: content is 12, content1 is 13, content10 is
        // 14. Six groups of eleven ids fill slots 1 to 66, ending with num9 at 66.
        sViewsWithIds.put(R.id.content, 12);
        sViewsWithIds.put(R.id.content1, 13);
        sViewsWithIds.put(R.id.content10, 14);
        sViewsWithIds.put(R.id.content2, 15);
        sViewsWithIds.put(R.id.content3, 16);
        sViewsWithIds.put(R.id.content4, 17);
        sViewsWithIds.put(R.id.content5, 18);
        sViewsWithIds.put(R.id.content6, 19);
        sViewsWithIds.put(R.id.content7, 20);
        sViewsWithIds.put(R.id.content8, 21);
        sViewsWithIds.put(R.id.content9, 22);
        sViewsWithIds.put(R.id.dop, 23);
        sViewsWithIds.put(R.id.dop1, 24);
        sViewsWithIds.put(R.id.dop10, 25);
        sViewsWithIds.put(R.id.dop2, 26);
        sViewsWithIds.put(R.id.dop3, 27);
        sViewsWithIds.put(R.id.dop4, 28);
        sViewsWithIds.put(R.id.dop5, 29);
        sViewsWithIds.put(R.id.dop6, 30);
        sViewsWithIds.put(R.id.dop7, 31);
        sViewsWithIds.put(R.id.dop8, 32);
        sViewsWithIds.put(R.id.dop9, 33);
        sViewsWithIds.put(R.id.img, 34);
        sViewsWithIds.put(R.id.img1, 35);
        sViewsWithIds.put(R.id.img10, 36);
        sViewsWithIds.put(R.id.img2, 37);
        sViewsWithIds.put(R.id.img3, 38);
        sViewsWithIds.put(R.id.img4, 39);
        sViewsWithIds.put(R.id.img5, 40);
        sViewsWithIds.put(R.id.img6, 41);
        sViewsWithIds.put(R.id.img7, 42);
        sViewsWithIds.put(R.id.img8, 43);
        sViewsWithIds.put(R.id.img9, 44);
        sViewsWithIds.put(R.id.name, 45);
        sViewsWithIds.put(R.id.name1, 46);
        sViewsWithIds.put(R.id.name10, 47);
        sViewsWithIds.put(R.id.name2, 48);
        sViewsWithIds.put(R.id.name3, 49);
        sViewsWithIds.put(R.id.name4, 50);
        sViewsWithIds.put(R.id.name5, 51);
        sViewsWithIds.put(R.id.name6, 52);
        sViewsWithIds.put(R.id.name7, 53);
        sViewsWithIds.put(R.id.name8, 54);
        sViewsWithIds.put(R.id.name9, 55);
        sViewsWithIds.put(R.id.num, 56);
        sViewsWithIds.put(R.id.num1, 57);
        sViewsWithIds.put(R.id.num10, 58);
        sViewsWithIds.put(R.id.num2, 59);
        sViewsWithIds.put(R.id.num3, 60);
        sViewsWithIds.put(R.id.num4, 61);
        sViewsWithIds.put(R.id.num5, 62);
        sViewsWithIds.put(R.id.num6, 63);
        sViewsWithIds.put(R.id.num7, 64);
        sViewsWithIds.put(R.id.num8, 65);
        sViewsWithIds.put(R.id.num9, 66);
    }
    // views
    @NonNull
    private final View mboundView0;

    /**
     * 67 is the slot count, one for the root plus the 66 ids in sViewsWithIds; a slot whose view
     * is never found stays at the array's default null.
     */
    public AllistLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 67, sIncludes, sViewsWithIds));
    }
    private AllistLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 11 are cast to LinearLayout, 34 to 44 to ImageView, and 12 to 33 and 45 to 66
        // to TextView, in the superclass's parameter order. A view of another type in the layout
        // makes construction throw ClassCastException. The leading 0 is the count of observed
        // local fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[66]
            );
        // Slot 0 holds the root; clearing its tag lets setRootTag put this binding there, so the
        // binding can be found from the view again.
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so the first executeBindings pass happens
        // without any caller asking.
        invalidateAll();
    }

    /**
     * Overwrites all flags with bit 0x1, the only bit used here, under the instance lock. It
     * requests the rebind only after leaving the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or any invalidateAll until the next executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts every variable id and value without storing anything, and returns true for each.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No local fields are observed (count 0), so no change ever marks this binding dirty through
     * here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock; no views are updated, so the pass only makes
     * hasPendingBindings return false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
