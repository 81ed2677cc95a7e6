// Stand-in for com.viewpagerindicator.TabLinePageIndicator (a ViewPagerIndicator variant): tabs with a line
// under the current one.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

public class TabLinePageIndicator extends TabPageIndicator {
    public TabLinePageIndicator(Context context) {
        this(context, null);
    }

    public TabLinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        showLineEndText(android.graphics.Color.RED, (int) (2 * getResources().getDisplayMetrics().density), 0);
    }
}
