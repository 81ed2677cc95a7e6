/*
 * A floating action button the user can drag within its parent, which slides to the nearer left or
 * right edge after a drag. onTouchEvent records the parent size and the raw pointer position on
 * ACTION_DOWN. On ACTION_MOVE it moves the view by each pointer delta and clamps it inside the
 * parent. On ACTION_UP it animates the button to an edge. Touches with no drag that end with the
 * button resting on an edge go to the superclass, so ordinary clicks still work.
 */
package cn.galvalix.ziwei.report.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import cn.finalteam.galleryfinal.widget.FloatingActionButton;

public class DragFloatActionButton extends FloatingActionButton {

    /**
     * Parent size is captured on each ACTION_DOWN. It stays zero until then, and while it is zero
     * ACTION_MOVE does not drag.
     */
    private int parentWidth;

    private int parentHeight;

    /**
     * Raw screen coordinates of the previous event, used to compute the delta for each move.
     */
    private int lastX, lastY;

    private boolean isDrag;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are relative to the screen, so the deltas stay correct while the view
        // itself moves under the finger.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                isDrag = false;
                // Keeps a scrolling parent from taking over the gesture once the finger starts
                // moving.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                if (getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) getParent();
                    parentHeight = viewGroup.getHeight();
                    parentWidth = viewGroup.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (parentHeight <= 0 || parentWidth == 0) {
                    isDrag = false;
                    break;
                }
                isDrag = true;
                int dx = rawX - lastX;
                int dy = rawY - lastY;

                // dx and dy are integers, so this is zero only when the pointer has not moved
                // since the last event.
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance == 0) {
                    isDrag = false;
                    break;
                }
                float x = getX() + dx;
                float y = getY() + dy;
                // keep the button inside the parent
                x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                y = y < 0 ? 0 : y + getHeight() > parentHeight ?
                        parentHeight - getHeight() : y;
                setX(x);
                setY(y);
                lastX = rawX;
                lastY = rawY;
                break;
            // On release, if a drag happened or the button rests away from both edges, it is
            // animated for 500 ms toward the half of the parent where the finger was lifted.
            case MotionEvent.ACTION_UP:
                if (!isNotDrag()) {
                    setPressed(false);
                    // snap to the nearer side edge
                    if (rawX >= parentWidth / 2) {
                        animate().setInterpolator(new DecelerateInterpolator())
                                .setDuration(500)
                                .xBy(parentWidth - getWidth() - getX())
                                .start();
                    } else {
                        // Animates x from its current value to 0, the left edge.
                        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        oa.setInterpolator(new DecelerateInterpolator());
                        oa.setDuration(500);
                        oa.start();
                    }
                }
                break;
        }
        // Returning true consumes the drag so that no click fires; otherwise the superclass
        // handles the touch as a normal press.
        return isNotDrag() ? super.onTouchEvent(event) : true;
    }

    /**
     * True only when this gesture had no drag and the button sits exactly on the left or right
     * edge.
     */
    private boolean isNotDrag() {
        return (!isDrag && (getX() == 0 || getX() == parentWidth - getWidth()));
    }
}
