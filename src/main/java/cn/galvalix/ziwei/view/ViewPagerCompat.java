/*
 * Widens the pager's own check on whether a child may take a horizontal drag.
 */
package cn.galvalix.ziwei.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The naming pages' ViewPager: a page whose content scrolls sideways (a horizontal list) keeps the
 * drag instead of the pager turning the page.
 */
public class ViewPagerCompat extends ViewPager {

    public ViewPagerCompat(Context context) {
        super(context);
    }

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // A child view, other than the pager itself, that can scroll against the drag direction
        // claims the drag; otherwise the pager's default child search decides.
        return v != this && v.canScrollHorizontally(-dx) || super.canScroll(v, checkV, dx, x, y);
    }
}
