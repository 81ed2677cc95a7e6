// Stand-in for com.dolphinwang.imagecoverflow.CoverFlowView (ImageCoverFlow): draws the adapter's picture on top
// in the middle, with its neighbours smaller on either side; a swipe brings the next or previous one on top and
// tells the listener, a tap on the top picture tells it too.
package com.dolphinwang.imagecoverflow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class CoverFlowView<T extends CoverFlowAdapter> extends View {
    public interface CoverFlowListener<V extends CoverFlowAdapter> {
        void imageOnTop(CoverFlowView<V> view, int position, float left, float top, float right, float bottom);

        void topImageClicked(CoverFlowView<V> view, int position);

        void invalidationCompleted();
    }

    private T adapter;
    private CoverFlowListener<T> listener;
    private int topIndex;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF topRect = new RectF();
    private float downX;
    private final int touchSlop;

    public CoverFlowView(Context context) {
        this(context, null);
    }

    public CoverFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(T adapter) {
        this.adapter = adapter;
        topIndex = 0;
        invalidate();
    }

    public void setCoverFlowListener(CoverFlowListener<T> listener) {
        this.listener = listener;
    }

    public int getItemCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    public int getTopImageIndex() {
        return topIndex;
    }

    public void setSelection(int position) {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        topIndex = ((position % count) + count) % count;
        placeTop();
        if (listener != null) {
            listener.imageOnTop(this, topIndex, topRect.left, topRect.top, topRect.right, topRect.bottom);
        }
        invalidate();
    }

    private void placeTop() {
        float h = getHeight();
        float w = h * 0.75f;
        topRect.set((getWidth() - w) / 2f, 0, (getWidth() + w) / 2f, h);
    }

    /**
     * Only the top picture and one neighbour on each side are drawn, flat and without animation.
     * The library shows a settable number of pictures in perspective and animates the move from
     * one to the next.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        placeTop();
        float w = topRect.width();
        for (int offset = -1; offset <= 1 && count > 1; offset += 2) {
            int index = ((topIndex + offset) % count + count) % count;
            float side = w * 0.7f;
            float cx = getWidth() / 2f + offset * w * 0.75f;
            draw(canvas, adapter.getImage(index), new RectF(cx - side / 2, getHeight() * 0.15f, cx + side / 2,
                    getHeight() * 0.85f), 160);
        }
        draw(canvas, adapter.getImage(topIndex), topRect, 255);
        if (listener != null) {
            listener.invalidationCompleted();
        }
    }

    private void draw(Canvas canvas, Bitmap bitmap, RectF rect, int alpha) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, null, rect, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop) {
                    setSelection(topIndex + (dx < 0 ? 1 : -1));
                } else if (topRect.contains(event.getX(), event.getY()) && listener != null) {
                    listener.topImageClicked(this, topIndex);
                }
                return true;
            default:
                return true;
        }
    }
}
