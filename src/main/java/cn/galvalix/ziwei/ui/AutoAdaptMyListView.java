/*
 * List view with all three standard constructors that always measures its height to fit all of its
 * content, whatever height the parent offers.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AutoAdaptMyListView extends ListView {
    public AutoAdaptMyListView(Context context) {
        super(context);
    }
    public AutoAdaptMyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public AutoAdaptMyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fills the 30 size bits of a MeasureSpec; paired with AT_MOST it
        // lets the list grow to its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST );
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
