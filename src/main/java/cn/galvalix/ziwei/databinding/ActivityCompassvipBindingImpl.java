/*
 * Builds the compassvip binding by scanning the root view once. Each of the sixteen id-bearing
 * views goes into an array slot, and the slots are passed to the parent constructor in its
 * parameter order. No variables or observable fields are bound, so setVariable ignores its value,
 * onFieldChange never asks for a rebind, and executeBindings only reads and clears mDirtyFlags
 * under a lock on the binding.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvalix.ziwei.R;

public class ActivityCompassvipBindingImpl extends ActivityCompassvipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers do not follow the constructor's alphabetical order, so each argument must
        // look up its own slot. For example, R.id.aiatlasRecycler is 4, so bindings[4] is the
        // first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView, 1);
        sViewsWithIds.put(R.id.backIv, 2);
        sViewsWithIds.put(R.id.userIv, 3);
        sViewsWithIds.put(R.id.aiatlasRecycler, 4);
        sViewsWithIds.put(R.id.fangwei, 5);
        sViewsWithIds.put(R.id.fangweiRight, 6);
        sViewsWithIds.put(R.id.zhinanzhen, 7);
        sViewsWithIds.put(R.id.allCardLl, 8);
        sViewsWithIds.put(R.id.ysdtfang, 9);
        sViewsWithIds.put(R.id.cardLl, 10);
        sViewsWithIds.put(R.id.gongWeiName, 11);
        sViewsWithIds.put(R.id.ysdtShouqi, 12);
        sViewsWithIds.put(R.id.ysdtShouqiIv, 13);
        sViewsWithIds.put(R.id.description, 14);
        sViewsWithIds.put(R.id.scroll, 15);
        sViewsWithIds.put(R.id.mean, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCompassvipBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 slots are index 0 for the root plus the sixteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityCompassvipBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ScrollView) bindings[15]
            , (android.view.SurfaceView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (cn.galvalix.ziwei.activitynew.aifengshui.CompassView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag; setRootTag below then ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // Accepts any id and reports it as handled, but stores nothing because the layout
            // declares no variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting inside one lock means an invalidateAll that races with this call
        // is either seen here or left set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
