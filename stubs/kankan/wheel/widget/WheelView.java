// Stand-in for kankan.wheel.widget.WheelView (kankan Android Wheel): a vertical wheel that shows the items around
// the current one; dragging it up or down turns it by whole items.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * A LinearLayout holding one child view per visible item, unlike the library's WheelView, which is
 * a View that draws its items itself and scrolls them smoothly with fling.
 */
public class WheelView extends LinearLayout {
    private int visibleItems = 5;
    private int itemHeight;
    private Integer selectColor;

    private WheelViewAdapter adapter;
    private int currentItem;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint centerPaint = new Paint();
    private float downY;
    private int downItem;
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setWillNotDraw(false);
        centerPaint.setColor(Color.argb(40, 0, 0, 0));
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        int count = itemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // An out-of-range index clamps to the nearest end, so 7 with 5 items gives 4; the library
        // ignores such an index unless the wheel is cyclic, and this stub has no cyclic mode.
        index = Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            // No changing listener is told here, unlike the library, which notifies its changing
            // listeners on every change.
            currentItem = index;
            rebuild();
        }
    }

    /** For WheelViews: how many items show, how high each is (0: a fifth of the view) and the current one's colour. */
    protected void setLook(int visibleItems, int itemHeight, Integer selectColor) {
        this.visibleItems = visibleItems;
        this.itemHeight = itemHeight;
        this.selectColor = selectColor;
        rebuild();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** Shows the items from two before to two after the current one; the slots past either end stay empty. */
    private void rebuild() {
        List<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        removeAllViews();
        int half = visibleItems / 2;
        for (int slot = 0; slot < visibleItems; slot++) {
            int index = currentItem - half + slot;
            View cached = slot < old.size() ? old.get(slot) : null;
            View item = adapter == null ? null : adapter.getItem(index, cached, this);
            if (item == null) {
                item = new android.widget.Space(getContext()); // a plain View would take all the height it is offered
                item.setMinimumHeight(itemHeight());
            }
            if (slot == half && selectColor != null && item instanceof android.widget.TextView) {
                ((android.widget.TextView) item).setTextColor(selectColor);
            }
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    itemHeight > 0 ? itemHeight : LayoutParams.WRAP_CONTENT);
            addView(item, lp);
        }
    }

    private int itemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        int h = getHeight() / visibleItems;
        return h > 0 ? h : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = itemHeight();
        int top = h * (visibleItems / 2);
        canvas.drawRect(0, top, getWidth(), top + h, centerPaint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = event.getY();
                downItem = currentItem;
                scrolling = true;
                for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                    l.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                turnTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    float dy = event.getY() - downY;
                    if (Math.abs(dy) < itemHeight() / 2f) {
                        // A tap on an item above or below the centre turns the wheel to it.
                        int slot = 0;
                        while (slot < getChildCount() - 1 && event.getY() >= getChildAt(slot).getBottom()) {
                            slot++;
                        }
                        setCurrentItem(currentItem + slot - visibleItems / 2);
                    } else {
                        turnTo(event.getY());
                    }
                }
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                        l.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** Dragging down shows earlier items: the wheel turns back one item for each item height moved. */
    private void turnTo(float y) {
        // The wheel turns by whole items with no animation or fling, unlike the library; for
        // example, 90 px down with 40 px items rounds 2.25 to 2 and turns back two items.
        int steps = Math.round((y - downY) / itemHeight());
        setCurrentItem(downItem - steps);
    }
}
