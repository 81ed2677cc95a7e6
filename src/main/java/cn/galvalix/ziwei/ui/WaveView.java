/*
 * Every setter stores its value and invalidates, so setters can be called in any order. Nothing is
 * drawn until setShowWave(true) and a non-zero width. Each onDraw clips to the shape, paints the
 * translucent back wave shifted a quarter period, then the front wave at the same level, and
 * strokes the border last, outside the clip. The level never moves on its own: no animation runs
 * here.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circle or square filled with water up to a level (0 to 1 of its height), with a wave on the
 * surface and a border: the relationship score of the hepan screens.
 */
public class WaveView extends View {
    public enum ShapeType {
        CIRCLE,
        SQUARE
    }

    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Translucent once setWaveColor has run. It is drawn before the front wave, so it shows only
     * where the two surfaces differ.
     */
    private final Paint mBehindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Its stroke width starts at 0, which onDraw reads as no border, until setBorder gives a width
     * above 0.
     */
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private ShapeType mShapeType = ShapeType.CIRCLE;
    private float mWaterLevelRatio;
    private boolean mShowWave;

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        mBehindPaint.setColor(behindWaveColor);
        // Set after setColor, so the back wave's alpha is always 0x60 of 0xFF, whatever alpha the
        // color passed in had.
        mBehindPaint.setAlpha(0x60);
        mWavePaint.setColor(frontWaveColor);
        invalidate();
    }

    public void setBorder(int width, int color) {
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(width);
        mBorderPaint.setColor(color);
        invalidate();
    }

    public void setShapeType(ShapeType shapeType) {
        mShapeType = shapeType;
        invalidate();
    }

    /** The water level, clamped to 0..1 of the height. */
    public void setMaxWaterLevelRatio(float ratio) {
        // E.g. 1.3 becomes 1 and -0.2 becomes 0.
        mWaterLevelRatio = Math.max(0f, Math.min(1f, ratio));
        invalidate();
    }

    public float getWaterLevelRatio() {
        return mWaterLevelRatio;
    }

    public void setShowWave(boolean showWave) {
        mShowWave = showWave;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mShowWave || getWidth() == 0) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // Canvas y grows downward. With h 200 and level 0.75 the surface sits at y 50, and the 4%
        // amplitude of 8 makes it swing between 42 and 58.
        float waterTop = h * (1f - mWaterLevelRatio);
        float amplitude = h * 0.04f;
        canvas.save();
        // A fresh clip each draw, because the shape and size may have changed since the last one.
        Path clip = new Path();
        if (mShapeType == ShapeType.CIRCLE) {
            // The circle takes the smaller side as its diameter and is centered, so a non-square
            // view leaves empty strips.
            clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            clip.addRect(0, 0, w, h, Path.Direction.CW);
        }
        canvas.clipPath(clip);
        drawWave(canvas, w, h, waterTop, amplitude, w / 4f, mBehindPaint);
        drawWave(canvas, w, h, waterTop, amplitude, 0, mWavePaint);
        canvas.restore();
        // The border is drawn after restore, so the clip does not cut it. It is inset by half its
        // stroke so the whole line stays inside the view.
        float half = mBorderPaint.getStrokeWidth() / 2;
        if (half > 0) {
            if (mShapeType == ShapeType.CIRCLE) {
                canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - half, mBorderPaint);
            } else {
                canvas.drawRect(half, half, w - half, h - half, mBorderPaint);
            }
        }
    }

    private void drawWave(Canvas canvas, int w, int h, float top, float amplitude, float shift,
            Paint paint) {
        mPath.reset();
        // The path starts at the bottom-left and ends at the bottom-right, so closing it fills
        // everything below the surface.
        mPath.moveTo(0, h);
        // Straight segments every 4 px approximate the sine. When w is not a multiple of 4, the
        // last point falls short of w and lineTo(w, h) joins it.
        for (int x = 0; x <= w; x += 4) {
            // One full sine period spans the width, and a shift of w/4 moves the back wave a
            // quarter period along.
            double angle = 2 * Math.PI * (x + shift) / w;
            mPath.lineTo(x, (float) (top + amplitude * Math.sin(angle)));
        }
        mPath.lineTo(w, h);
        mPath.close();
        canvas.drawPath(mPath, paint);
    }
}
