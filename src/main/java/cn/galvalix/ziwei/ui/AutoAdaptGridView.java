/*
 * Grid view that measures to its full content height when its layout height is wrap_content, and
 * otherwise measures normally.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AutoAdaptGridView extends GridView {

    public AutoAdaptGridView(Context context) {
        super(context);
    }
    public AutoAdaptGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public AutoAdaptGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = heightMeasureSpec;
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec's 30 size bits can hold, so
        // with AT_MOST the grid reports its whole content height instead of a clamped one; other
        // heights keep the parent's spec.
        if(getLayoutParams().height == LayoutParams.WRAP_CONTENT){
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
