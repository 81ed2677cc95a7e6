/*
 * Both touch overrides answer false, leaving every touch to the child views, so no drag can move
 * the pager. Only the one-argument setCurrentItem jumps without animation; setCurrentItem(item,
 * true) still slides.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager the finger cannot swipe: its pages change only through setCurrentItem (the tabs
 * above it), so a swipe stays with the page's own scrolling content.
 */
public class NoViewPager extends ViewPager {

    public NoViewPager(Context context) {
        super(context);
    }

    public NoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
