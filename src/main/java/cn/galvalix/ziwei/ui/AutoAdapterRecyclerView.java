/*
 * Recycler view that always measures its height to fit all of its content, replacing the parent's
 * height spec.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class AutoAdapterRecyclerView extends RecyclerView {
    public AutoAdapterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoAdapterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest MeasureSpec size; with AT_MOST the recycler
        // reports its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST );
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
