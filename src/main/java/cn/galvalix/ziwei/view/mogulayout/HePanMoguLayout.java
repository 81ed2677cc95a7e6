/*
 * Adds no behaviour of its own: both constructors hand straight to MoguLayout, so measuring,
 * clamped scrolling and touch take-over are all inherited.
 */
package cn.galvalix.ziwei.view.mogulayout;

import android.content.Context;
import android.util.AttributeSet;

/** The relationship-chart page's sticky layout: the same top-part rule as MoguLayout. */
public class HePanMoguLayout extends MoguLayout {

    public HePanMoguLayout(Context context) {
        super(context);
    }

    public HePanMoguLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
