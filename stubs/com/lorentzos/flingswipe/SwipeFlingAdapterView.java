// Stand-in for com.lorentzos.flingswipe.SwipeFlingAdapterView (Swipecards): a stack of cards from an adapter, the
// first on top. The top card follows the finger; let go past a third of the width it leaves to that side and the
// listener is told (removeFirstObjectInAdapter, then onLeftCardExit or onRightCardExit); a tap is an item click.
package com.lorentzos.flingswipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class SwipeFlingAdapterView extends FrameLayout {
    private static final int MAX_VISIBLE = 4;
    private static final int MIN_ADAPTER_STACK = 6;

    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float scrollProgressPercent);
    }

    public interface OnItemClickListener {
        void onItemClicked(int itemPosition, Object dataObject);
    }

    private Adapter adapter;
    private onFlingListener flingListener;
    private OnItemClickListener onItemClickListener;
    private View topView;
    private float downX;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showCards();
        }

        @Override
        public void onInvalidated() {
            showCards();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        showCards();
    }

    public void setFlingListener(onFlingListener listener) {
        flingListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Forgets the top card, so the next layout takes it anew from the adapter. */
    public void setTopViewNull() {
        topView = null;
    }

    private void showCards() {
        removeAllViews();
        topView = null;
        int count = adapter == null ? 0 : adapter.getCount();
        int shown = Math.min(count, MAX_VISIBLE);
        // The last card is added first, so the first one lies on top.
        for (int i = shown - 1; i >= 0; i--) {
            View card = adapter.getView(i, null, this);
            addView(card);
            if (i == 0) {
                topView = card;
            }
        }
        if (flingListener != null && count <= MIN_ADAPTER_STACK) {
            flingListener.onAdapterAboutToEmpty(count);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (topView == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragging = false;
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (topView == null) {
            return false;
        }
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                // The card only moves in this stub; the library also tilts it while it is dragged.
                topView.setTranslationX(dx);
                topView.setTranslationY(event.getY() - downY);
                if (flingListener != null) {
                    flingListener.onScroll(Math.max(-1f, Math.min(1f, dx / Math.max(1, getWidth() / 3f))));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && Math.abs(dx) <= touchSlop) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClicked(0, adapter.getItem(0));
                    }
                } else if (Math.abs(dx) > getWidth() / 3f) {
                    exit(dx < 0);
                    return true;
                }
                resetTop();
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetTop();
                return true;
            default:
                return true;
        }
    }

    private void resetTop() {
        dragging = false;
        if (topView != null) {
            topView.setTranslationX(0);
            topView.setTranslationY(0);
        }
        if (flingListener != null) {
            flingListener.onScroll(0);
        }
    }

    /**
     * No exit animation runs in this stub: the card stays where the finger left it until the
     * adapter reports a change, while the library flings it off screen before telling the
     * listener.
     */
    private void exit(boolean left) {
        dragging = false;
        Object data = adapter.getItem(0);
        topView = null;
        if (flingListener != null) {
            flingListener.removeFirstObjectInAdapter();
            if (left) {
                flingListener.onLeftCardExit(data);
            } else {
                flingListener.onRightCardExit(data);
            }
        }
    }
}
