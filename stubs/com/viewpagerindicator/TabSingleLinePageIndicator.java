// Stand-in for com.viewpagerindicator.TabSingleLinePageIndicator (a ViewPagerIndicator variant): tabs on one
// line; the type "home" shows the current tab's title in bold.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TabSingleLinePageIndicator extends TabPageIndicator {
    private String typeStr;

    public TabSingleLinePageIndicator(Context context) {
        this(context, null);
    }

    public TabSingleLinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
        markSelected();
    }

    @Override
    protected void markSelected() {
        super.markSelected();
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView text = tabText(i);
            if (text != null) {
                text.setSingleLine(true);
                boolean bold = "home".equals(typeStr) && i == getSelectedIndex();
                text.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
    }
}
