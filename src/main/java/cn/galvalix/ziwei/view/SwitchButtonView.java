/*
 * Holds one boolean state, drawn as a rounded track with a white knob at its left or right end.
 * When a listener is set, clicks go through it, and the state changes only when outside code calls
 * setOpened or toggleSwitch. Without a listener, a click flips the state directly. Neither setter
 * calls the listener, so programmatic changes never loop back into it.
 */
package cn.galvalix.ziwei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap does not flip it: it asks the listener (toggleToOn / toggleToOff), and
 * the listener flips it with toggleSwitch once it agrees; setOpened sets the shown state directly.
 */
public class SwitchButtonView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOpened;
    private OnStateChangedListener mListener;

    public SwitchButtonView(Context context) {
        this(context, null);
    }

    public SwitchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener there is nobody to ask, so the click flips the state itself.
                if (mListener == null) {
                    toggleSwitch(!mOpened);
                } else if (mOpened) {
                    mListener.toggleToOff(SwitchButtonView.this);
                } else {
                    mListener.toggleToOn(SwitchButtonView.this);
                }
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void setOpened(boolean opened) {
        mOpened = opened;
        invalidate();
    }

    public void toggleSwitch(boolean opened) {
        setOpened(opened);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The wanted size is 48 by 28 dp, for example 144 by 84 px at density 3; the parent's
        // measure specs may shrink or override it.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        mRect.set(0, 0, getWidth(), h);
        mPaint.setColor(mOpened ? Color.rgb(0xF4, 0x52, 0x67) : Color.LTGRAY);
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        mPaint.setColor(Color.WHITE);
        // The knob's centre sits half a height from the chosen end, so it meets the track's
        // rounded end; its radius is 3 px smaller to leave a rim of colour.
        float cx = mOpened ? getWidth() - h / 2 : h / 2;
        canvas.drawCircle(cx, h / 2, h / 2 - 3, mPaint);
    }

    public interface OnStateChangedListener {
        void toggleToOn(SwitchButtonView view);

        void toggleToOff(SwitchButtonView view);
    }
}
