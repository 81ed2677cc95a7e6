/*
 * Draws a grey 270-degree track and, over it, a coloured arc whose sweep is the current value's
 * share of max, with the value's integer part centred inside. The setters clamp the value and
 * invalidate. onDraw derives every size from the smaller side of the view on each pass.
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
 * A 270-degree gauge opening at the bottom: the arc drawn in colour covers current out of max,
 * with the current value written in its middle.
 */
public class ColorArcProgressBar extends View {
    /**
     * Canvas angles run clockwise from 3 o'clock, so starting at 135 and sweeping 270 ends at 45,
     * leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mMaxValues = 100f;
    private float mCurrentValues;

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.DKGRAY);
    }

    public void setMaxValues(float maxValues) {
        mMaxValues = maxValues;
        // Re-applying the current value clamps it to the new max, so 80 becomes 50 when max drops
        // to 50.
        setCurrentValues(mCurrentValues);
    }

    /** The value shown, kept between 0 and max. */
    public void setCurrentValues(float currentValues) {
        mCurrentValues = Math.max(0f, Math.min(currentValues, mMaxValues));
        invalidate();
    }

    /** The angle the coloured arc sweeps for the current value. */
    public float getCurrentSweep() {
        // For example, 25 of 100 gives 67.5 degrees; a max of zero or below draws no arc instead
        // of dividing by it.
        return mMaxValues <= 0 ? 0f : SWEEP_ANGLE * mCurrentValues / mMaxValues;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        mArcPaint.setStrokeWidth(stroke);
        // Insetting the oval by a whole stroke width keeps the stroke and its round caps inside
        // the view. A 240 px view gives a 20 px stroke and an oval from 20 to 220.
        mOval.set(stroke, stroke, size - stroke, size - stroke);
        mArcPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mOval, START_ANGLE, SWEEP_ANGLE, false, mArcPaint);
        mArcPaint.setColor(Color.rgb(0xF4, 0x52, 0x67));
        canvas.drawArc(mOval, START_ANGLE, getCurrentSweep(), false, mArcPaint);
        mTextPaint.setTextSize(size / 5f);
        // The value is cut to an int, so 99.9 shows as 99.
        canvas.drawText(String.valueOf((int) mCurrentValues), size / 2f, size / 2f + size / 15f,
                mTextPaint);
    }
}
