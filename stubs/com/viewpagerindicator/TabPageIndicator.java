// Stand-in for com.viewpagerindicator.TabPageIndicator (ViewPagerIndicator): a row of tabs, one for each page
// title of a ViewPager; a tap on a tab turns the pager to it, and the tab of the current page is marked.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    protected final LinearLayout tabLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int selectedIndex;
    private float textSize = 15;
    private int selectedColor = Color.RED;
    private int lineHeight;
    private boolean lineUnderText;
    private final Paint linePaint = new Paint();

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * No adapter check: Umeng-free ViewPagerIndicator throws IllegalStateException when the pager
     * has no adapter, while here the tab row is simply left empty.
     */
    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            tabLayout.addView(createTab(i, title == null ? "" : title),
                    new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (selectedIndex >= count) {
            selectedIndex = Math.max(0, count - 1);
        }
        if (viewPager != null && count > 0) {
            selectedIndex = viewPager.getCurrentItem();
        }
        markSelected();
    }

    protected View createTab(final int index, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(index);
            }
        });
        return tab;
    }

    /** The TextView of the tab at index (the tab itself, or the text inside it). */
    protected TextView tabText(int index) {
        View tab = tabLayout.getChildAt(index);
        if (tab instanceof TextView) {
            return (TextView) tab;
        }
        return tab == null ? null : (TextView) tab.findViewWithTag("title");
    }

    /**
     * Works with no pager bound; ViewPagerIndicator's TabPageIndicator throws
     * IllegalStateException in that case.
     */
    public void setCurrentItem(int item) {
        selectedIndex = item;
        if (viewPager != null && viewPager.getCurrentItem() != item) {
            viewPager.setCurrentItem(item);
        }
        markSelected();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setTextSize(int sp) {
        textSize = sp;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabText(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    /** The current tab's text and a line under its tab in the given colour, lineHeight pixels high. */
    public void showLineEndText(int color, int lineHeight, int lineMargin) {
        selectedColor = color;
        this.lineHeight = lineHeight;
        lineUnderText = false;
        markSelected();
    }

    /** As showLineEndText, with the line as wide as the tab's text. */
    public void showLineEndTexts(int color, int lineHeight, int lineMargin) {
        showLineEndText(color, lineHeight, lineMargin);
        lineUnderText = true;
    }

    protected void markSelected() {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            boolean selected = i == selectedIndex;
            tabLayout.getChildAt(i).setSelected(selected);
            TextView text = tabText(i);
            if (text != null) {
                text.setTextColor(selected ? selectedColor : Color.DKGRAY);
            }
        }
        View tab = tabLayout.getChildAt(selectedIndex);
        if (tab != null && tab.getWidth() > 0) {
            scrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabLayout.getChildAt(selectedIndex);
        if (tab == null || lineHeight <= 0) {
            return;
        }
        linePaint.setColor(selectedColor);
        int left = tab.getLeft();
        int right = tab.getRight();
        TextView text = tabText(selectedIndex);
        if (lineUnderText && text != null) {
            int w = (int) text.getPaint().measureText(text.getText().toString());
            left = tab.getLeft() + (tab.getWidth() - w) / 2;
            right = left + w;
        }
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), linePaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectedIndex = position;
        markSelected();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
