/*
 * Collapses its first child under a sticky bar. onMeasure gives the last child whatever height is
 * left below the middle children. scrollTo keeps the layout's own scroll between 0 and the first
 * child's height. The touch methods decide which vertical drags scroll the layout rather than its
 * children. scrollTo writes isTopHidden and onInterceptTouchEvent reads it, while mLastY and
 * mDragging carry one gesture from its DOWN to onTouchEvent's UP or CANCEL.
 */
package cn.galvalix.ziwei.view.mogulayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A page whose top part scrolls away under a sticky bar: the first child is the top part, the
 * last child (the pages) gets the layout's height less the children between them, and the layout
 * scrolls vertically between 0 and the top part's height. isTopHidden tells whether the top part
 * is scrolled out of sight.
 */
public class MoguLayout extends LinearLayout {
    public boolean isTopHidden;

    private final int mTouchSlop;
    private float mLastY;
    private float mDownY;
    /**
     * Once true, onInterceptTouchEvent returns true for the rest of the gesture, so the children
     * get a CANCEL and later events come to onTouchEvent; it is cleared on DOWN and on any action
     * onTouchEvent passes to super.
     */
    private boolean mDragging;

    public MoguLayout(Context context) {
        this(context, null);
    }

    public MoguLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Zero with fewer than two children, so scrollTo then pins the layout at 0.
     */
    private int topHeight() {
        return getChildCount() > 1 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets the layout's own size, which is kept at the end; the steps after it
        // only re-measure the children, whose heights LinearLayout stacks when laying out.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        if (count < 2) {
            return;
        }
        int height = getMeasuredHeight();
        // the top part and the bar at their own heights (the top may be taller than the layout: it scrolls away)
        for (int i = 0; i < count - 1; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(),
                        child.getLayoutParams().width), getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        0, child.getLayoutParams().height));
                // Only children after the first come off, because the first scrolls away: a 1000
                // px layout with a 400 px top and a 100 px bar gives the pages 900 px, and at the
                // full scroll of 400 the bar and pages fill the 1000 exactly.
                height -= i > 0 ? child.getMeasuredHeight() : 0;
            }
        }
        View pages = getChildAt(count - 1);
        int widthSpec = getChildMeasureSpec(widthMeasureSpec,
                getPaddingLeft() + getPaddingRight(), pages.getLayoutParams().width);
        pages.measure(widthSpec, MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    /** Scrolls vertically, kept between 0 and the top part's height. */
    @Override
    public void scrollTo(int x, int y) {
        int max = topHeight();
        if (y < 0) {
            y = 0;
        }
        if (y > max) {
            y = max;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        // Set on every call, even when y was clamped or unchanged; View.scrollBy also ends here,
        // so drags are clamped the same way.
        isTopHidden = max > 0 && getScrollY() == max;
    }

    /** Scrolled down, it can scroll up (back towards its top); short of the top part's height, down. */
    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? getScrollY() > 0 : getScrollY() < topHeight();
    }

    /** Brings every list of the pages back to its first row. */
    public void recyclerScrollTo() {
        scrollListsToTop(this);
    }

    private static void scrollListsToTop(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).scrollToPosition(0);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scrollListsToTop(group.getChildAt(i));
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // While the top part shows, any vertical drag past the slop is taken. Once it is
                // hidden, only a downward drag is taken, and only while the layout is scrolled and
                // the shown pages can't scroll up, so the list scrolls itself until its first row.
                if (Math.abs(dy) > mTouchSlop && (!isTopHidden || (dy > 0 && getScrollY() > 0
                        && !pagesCanScrollUp(getChildAt(getChildCount() - 1))))) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    private static boolean pagesCanScrollUp(View view) {
        if (view == null) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Only children overlapping the visible horizontal span count, which picks a
                // pager's shown page: with width 1080 and scrollX 1080, a child at 1080..2160
                // counts and one at 0..1080 does not.
                if (child.getVisibility() == VISIBLE && child.getRight() > group.getScrollX()
                        && child.getLeft() < group.getScrollX() + group.getWidth() && pagesCanScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive delta that hides the top part: y going from
                // 500 to 470 is scrollBy(0, 30). The intercepting MOVE doesn't update mLastY, so
                // the first move counts from the DOWN point.
                scrollBy(0, (int) (mLastY - ev.getY()));
                mLastY = ev.getY();
                return true;
            default:
                mDragging = false;
                return super.onTouchEvent(ev);
        }
    }
}
