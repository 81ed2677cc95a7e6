/*
 * Turns vertical drags over its first child into a pull. onInterceptTouchEvent takes a downward
 * drag when the content is at its top and no refresh runs, or asks for more on an upward one.
 * onTouchEvent then moves the content by half the finger's travel and reports the offset. A
 * release at the header height or past it calls refresh, which mRefreshing guards for startRefresh
 * and pulls alike until stopRefresh clears it.
 */
package cn.galvalix.ziwei.view.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import cn.galvalix.ziwei.view.refreshview.listener.OnBottomLoadMoreTime;

/**
 * Pull-to-refresh around one content view. Pulled down from the content's top by more than the
 * header height and let go, or asked by startRefresh, it refreshes once (the listener's onRefresh)
 * until stopRefresh. Pulled up at the content's bottom (OnBottomLoadMoreTime) with pull-up enabled,
 * it asks to load more. A pinned content stays put while pulled.
 */
public class XRefreshView extends LinearLayout {
    /**
     * Pull offset per finger pixel: 360 px of travel moves the content 180 px.
     */
    private static final float DRAG_RATE = 0.5f;

    private final int mTouchSlop;
    /**
     * 60 dp in px, for example 180 at density 3; it is both the refresh threshold on release and
     * the divisor of onHeaderMove's fraction.
     */
    private final int mHeaderHeight;
    private XRefreshViewListener mListener;
    private OnBottomLoadMoreTime mBottomLoadMoreTime;
    private boolean mAutoRefresh;
    private boolean mEnablePullUp;
    private boolean mMoveForHorizontal;
    private boolean mPinnedContent;
    private boolean mRefreshing;
    /**
     * Set by loadMore and cleared only by setEnablePullUp, so each further load-more request needs
     * another setEnablePullUp call.
     */
    private boolean mLoadingMore;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    /**
     * Pull distance in px after DRAG_RATE, never below 0, and reset on every release.
     */
    private float mOffset;
    private boolean mDragging;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    public void setOnBottomLoadMoreTime(OnBottomLoadMoreTime bottomLoadMoreTime) {
        mBottomLoadMoreTime = bottomLoadMoreTime;
    }

    /** Whether startRefresh refreshes at all. */
    public void setAutoRefresh(boolean autoRefresh) {
        mAutoRefresh = autoRefresh;
    }

    public void setEnablePullUp(boolean enablePullUp) {
        mEnablePullUp = enablePullUp;
        mLoadingMore = false;
    }

    /** Whether a sideways drag may still start a pull (otherwise a sideways drag is left alone). */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        mMoveForHorizontal = moveForHorizontal;
    }

    public void setPinnedContent(boolean pinnedContent) {
        mPinnedContent = pinnedContent;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Refreshes as if pulled, without the pull (isPullDown false). */
    public void startRefresh() {
        if (mAutoRefresh) {
            refresh(false);
        }
    }

    public void stopRefresh(boolean success) {
        mRefreshing = false;
        // Puts the content back, which a release during a started refresh left at its pulled
        // offset.
        moveContent(0);
    }

    private void refresh(boolean isPullDown) {
        // Already refreshing: both listener calls are skipped, so a pull or startRefresh during a
        // refresh does nothing.
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        if (mListener != null) {
            // Both overloads are called, the plain one first.
            mListener.onRefresh();
            mListener.onRefresh(isPullDown);
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean contentAtTop() {
        View content = content();
        // Without a content view the pull counts as at the top, so a pull can still start.
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                float dx = Math.abs(ev.getX() - mDownX);
                // Past the slop and, unless mMoveForHorizontal is set, steeper than wide: with a
                // slop under 30, dy 30 and dx 40 stay with the content.
                boolean vertical = Math.abs(dy) > mTouchSlop && (mMoveForHorizontal || Math.abs(dy) > dx);
                if (vertical && dy > 0 && contentAtTop() && !mRefreshing) {
                    mDragging = true;
                } else if (vertical && dy < 0 && mEnablePullUp && mBottomLoadMoreTime != null
                        && mBottomLoadMoreTime.isBottom()) {
                    // Asked for without taking the drag, so the content keeps scrolling; loadMore
                    // lets only one request through.
                    loadMore();
                }
                // a pull counts from here: what the drag moved before went to the content (scrolled back to its top)
                mLastY = ev.getY();
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Pushing back up stops at 0 rather than moving the content above its resting
                // place.
                mOffset = Math.max(0, mOffset + (ev.getY() - mLastY) * DRAG_RATE);
                mLastY = ev.getY();
                moveContent(mOffset);
                if (mListener != null) {
                    // An offset of 90 with a 180 px header gives 0.5; values above 1 are passed on
                    // as they are.
                    mListener.onHeaderMove(mOffset / mHeaderHeight, mHeaderHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onRelease(mOffset);
                }
                if (mOffset >= mHeaderHeight) {
                    refresh(true);
                }
                mOffset = 0;
                mDragging = false;
                // A started refresh leaves the content at its pulled offset until stopRefresh.
                if (!mRefreshing) {
                    moveContent(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void loadMore() {
        if (mLoadingMore) {
            return;
        }
        mLoadingMore = true;
        if (mListener != null) {
            mListener.onLoadMore(false);
        }
    }

    private void moveContent(float offset) {
        View content = content();
        if (content != null) {
            // A pinned content stays at 0, while the offset is still counted and reported to the
            // listener.
            content.setTranslationY(mPinnedContent ? 0 : offset);
        }
    }

    public interface XRefreshViewListener {
        /** A refresh begins. */
        void onRefresh();

        /** A refresh begins; isPullDown is false when startRefresh asked for it. */
        void onRefresh(boolean isPullDown);

        /**
         * isSilence is always false from loadMore, the only caller in this class.
         */
        void onLoadMore(boolean isSilence);

        /** The finger left after a pull of direction px. */
        void onRelease(float direction);

        /** The pull moved: fraction of the header height pulled, and that height. */
        void onHeaderMove(double headerMovePercent, int offsetY);
    }
}
