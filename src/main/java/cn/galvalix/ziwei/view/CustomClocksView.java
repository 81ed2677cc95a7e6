/*
 * Draws a round face and three hands from the current Calendar time on every draw. A main-thread
 * handler message triggers a redraw and reschedules itself one second later. This loop starts when
 * the view is attached and stops on detach, when the pending message is removed.
 */
package cn.galvalix.ziwei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

/** A clock face with hour, minute and second hands at the current time, redrawn every second. */
public class CustomClocksView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The message that redraws the clock; it sends itself again a second later. */
    public final int UpdateShow = 1;
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UpdateShow) {
                invalidate();
                sendEmptyMessageDelayed(UpdateShow, 1000);
            }
        }
    };

    public CustomClocksView(Context context) {
        super(context);
    }

    public CustomClocksView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sending at once draws immediately; each handled message queues the next, so a single
        // message keeps the loop going.
        handler.sendEmptyMessage(UpdateShow);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the loop would keep running after the view leaves the window, and the
        // handler, an inner class, would keep the view referenced.
        handler.removeMessages(UpdateShow);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setStrokeWidth(r / 30f);
        canvas.drawCircle(cx, cy, r - r / 30f, mPaint);
        Calendar now = Calendar.getInstance();
        float second = now.get(Calendar.SECOND);
        float minute = now.get(Calendar.MINUTE) + second / 60f;
        // Fractions carry down so the hands move smoothly. At 3:30:00 the hour is 3.5, which gives
        // 105 degrees at 30 per hour. HOUR runs 0 to 11, so the 12-hour face needs no wrap.
        float hour = now.get(Calendar.HOUR) + minute / 60f;
        drawHand(canvas, cx, cy, hour * 30f, r * 0.5f, r / 15f);
        drawHand(canvas, cx, cy, minute * 6f, r * 0.7f, r / 25f);
        mPaint.setColor(Color.rgb(0xF4, 0x52, 0x67));
        drawHand(canvas, cx, cy, second * 6f, r * 0.85f, r / 60f);
    }

    private void drawHand(Canvas canvas, float cx, float cy, float degrees, float length,
            float width) {
        // Subtracting 90 turns the clock angle, measured from 12 o'clock, into the canvas angle
        // measured from 3 o'clock. Because y grows downward, increasing angles go clockwise.
        double angle = Math.toRadians(degrees - 90);
        mPaint.setStrokeWidth(width);
        canvas.drawLine(cx, cy, (float) (cx + length * Math.cos(angle)),
                (float) (cy + length * Math.sin(angle)), mPaint);
    }
}
