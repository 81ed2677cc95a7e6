/*
 * List view that always measures its height to fit all of its content.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AutoAdaptListView extends ListView  {
    public AutoAdaptListView(Context context,AttributeSet set) {
        super(context,set);
    }

    @Override
    protected void onMeasure(int width, int height) {
        // The largest size a MeasureSpec can encode, with AT_MOST, so the parent's height limit is
        // ignored.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST );
        super.onMeasure(width, expandSpec);
    }
}
