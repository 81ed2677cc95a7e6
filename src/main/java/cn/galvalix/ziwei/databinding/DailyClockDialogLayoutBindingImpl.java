/*
 * Concrete binding for daily_clock_dialog_layout. It resolves 31 id'd views plus the root into a
 * 32-slot array, then passes them to the superclass constructor, which stores them as fields. The
 * layout has no variables or expressions, so the rebind methods only manage one dirty flag and
 * never touch a view. Slot numbers come from sViewsWithIds, and the constructor must cast each
 * slot to the type declared for that field.
 */
package cn.galvalix.ziwei.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvalix.ziwei.R;

public class DailyClockDialogLayoutBindingImpl extends DailyClockDialogLayoutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 1 to 31 in layout order; slot 0 is kept for the root. For example,
        // R.id.all gets slot 10, which the constructor passes as the second view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_close1, 1);
        sViewsWithIds.put(R.id.headRl, 2);
        sViewsWithIds.put(R.id.xingzuo, 3);
        sViewsWithIds.put(R.id.riqi, 4);
        sViewsWithIds.put(R.id.xingqi, 5);
        sViewsWithIds.put(R.id.day, 6);
        sViewsWithIds.put(R.id.month, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.contentRl, 9);
        sViewsWithIds.put(R.id.all, 10);
        sViewsWithIds.put(R.id.loveSeekBar, 11);
        sViewsWithIds.put(R.id.loveTv, 12);
        sViewsWithIds.put(R.id.loveSeekBar2, 13);
        sViewsWithIds.put(R.id.workTv, 14);
        sViewsWithIds.put(R.id.loveSeekBar3, 15);
        sViewsWithIds.put(R.id.caiTv, 16);
        sViewsWithIds.put(R.id.jili, 17);
        sViewsWithIds.put(R.id.xingyun, 18);
        sViewsWithIds.put(R.id.shiwu, 19);
        sViewsWithIds.put(R.id.fangwei, 20);
        sViewsWithIds.put(R.id.yi, 21);
        sViewsWithIds.put(R.id.ji, 22);
        sViewsWithIds.put(R.id.shuoming, 23);
        sViewsWithIds.put(R.id.jiyu, 24);
        sViewsWithIds.put(R.id.iv_code, 25);
        sViewsWithIds.put(R.id.endIv, 26);
        sViewsWithIds.put(R.id.weixin, 27);
        sViewsWithIds.put(R.id.ll_share_wxcircle, 28);
        sViewsWithIds.put(R.id.ll_share_sina, 29);
        sViewsWithIds.put(R.id.ll_share_qzone, 30);
        sViewsWithIds.put(R.id.share_save, 31);
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;

    public DailyClockDialogLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the root slot plus the 31 entries in sViewsWithIds. A smaller count would leave
        // the array too short for the highest slot, 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private DailyClockDialogLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the superclass's alphabetical parameter order, so slot numbers jump
        // around. For example, Rl takes bindings[0] (the root), all takes bindings[10] and caiTv
        // takes bindings[16]. Changing a slot in the static map without changing the matching cast
        // here would store the wrong view or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.SeekBar) bindings[13]
            , (android.widget.SeekBar) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            );
        // Clears the root's tag after mapping. setRootTag then records this binding on the root
        // view.
        this.Rl.setTag(null);
        setRootTag(root);
        // Schedules a first rebind; since executeBindings writes no views, this only clears the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Reports pending only while a bit set by invalidateAll has not been consumed by
                // executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under one lock means an invalidateAll racing with this rebind is
            // not lost.
            mDirtyFlags = 0;
        }
    }
}
