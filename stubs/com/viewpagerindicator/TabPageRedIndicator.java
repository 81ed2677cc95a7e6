// Stand-in for com.viewpagerindicator.TabPageRedIndicator (a ViewPagerIndicator variant): tabs where a tab whose
// tip is 1 shows a red dot beside its title.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabPageRedIndicator extends TabPageIndicator {
    private List<Integer> redTips = new ArrayList<>();

    public TabPageRedIndicator(Context context) {
        this(context, null);
    }

    public TabPageRedIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One entry a tab: 1 shows the red dot, 0 none. */
    public void setTextRedTips(List<Integer> tips) {
        redTips = tips == null ? new ArrayList<Integer>() : tips;
        notifyDataSetChanged();
    }

    public void setRedCurrentItem(int item) {
        setCurrentItem(item);
    }

    @Override
    protected View createTab(int index, CharSequence title) {
        TextView text = (TextView) super.createTab(index, title);
        boolean red = index < redTips.size() && redTips.get(index) != null && redTips.get(index) == 1;
        if (!red) {
            return text;
        }
        FrameLayout tab = new FrameLayout(getContext());
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(((android.view.ViewGroup) v.getParent()).indexOfChild(v));
            }
        });
        text.setOnClickListener(null);
        text.setClickable(false);
        text.setTag("title");
        tab.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        View dot = new View(getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.RED);
        dot.setBackground(circle);
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
        lp.topMargin = size;
        lp.rightMargin = size;
        tab.addView(dot, lp);
        return tab;
    }
}
