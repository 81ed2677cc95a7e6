/*
 * Scroll view that always measures its height to fit all of its content, replacing the parent's
 * height spec.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class AutoAdapteSrcollView extends ScrollView {
    public AutoAdapteSrcollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoAdapteSrcollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is dropped for the largest size a MeasureSpec can hold, with
        // AT_MOST, so the content height wins.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST );
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
