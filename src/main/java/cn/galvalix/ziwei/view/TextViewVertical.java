/*
 * Lays text out in fixed-width columns from right to left, filling each top to bottom. Measuring
 * and drawing share one rule: rowsPerColumn fixes how many characters a column holds at a height.
 * columnCount splits each line into that many per column, and onDraw walks the same split, so the
 * measured width matches what is drawn.
 */
package cn.galvalix.ziwei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * Text written the traditional way: top to bottom in columns, the first column on the right. A
 * column holds as many characters as fit in the view's height and a line break starts a new
 * column; the view is as wide as its columns (getTextWidth), so it sits in a horizontal scroll.
 */
public class TextViewVertical extends View {
    /** A column is this many text sizes wide: the character and the space between columns. */
    private static final float COLUMN_WIDTH_RATIO = 1.5f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private float mTextSize = 40f;
    private Handler mHandler;

    public TextViewVertical(Context context) {
        this(context, null);
    }

    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        // The width depends on the text, so a new layout is needed, not only a redraw.
        requestLayout();
        invalidate();
    }

    /** The size of a character, in px. */
    public void setTextSize(float size) {
        mTextSize = size;
        mPaint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    /** The screen's handler, kept for the screen's own scroll message. */
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    private int rowsPerColumn(int height) {
        int usable = height - getPaddingTop() - getPaddingBottom();
        // At least one row, so a very short view still yields columns. A height of 400 with no
        // padding and size 40 gives 10 rows.
        return Math.max(1, (int) (usable / mTextSize));
    }

    private int columnCount(int height) {
        if (mText.isEmpty()) {
            return 0;
        }
        int rows = rowsPerColumn(height);
        int columns = 0;
        // The -1 limit keeps trailing empty strings, so a final or doubled line break still adds
        // an empty column, as onDraw does.
        for (String line : mText.split("\n", -1)) {
            // Ceiling division: 23 characters at 10 rows take 3 columns, and an empty line still
            // takes one.
            columns += Math.max(1, (line.length() + rows - 1) / rows);
        }
        return columns;
    }

    private int columnWidth() {
        return (int) Math.ceil(mTextSize * COLUMN_WIDTH_RATIO);
    }

    /** The width all columns take at the view's height. */
    public int getTextWidth() {
        return columnCount(getHeight()) * columnWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The spec's height is used as given and decides the width, so the view grows sideways as
        // text is added.
        int width = columnCount(height) * columnWidth() + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int rows = rowsPerColumn(getHeight());
        // x starts at the centre of the rightmost column, because the text is drawn
        // centre-aligned.
        float x = getWidth() - getPaddingRight() - columnWidth() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (String line : mText.split("\n", -1)) {
            int row = 0;
            // An empty line still steps left one column, matching the single column columnCount
            // gives it.
            if (line.isEmpty()) {
                x -= columnWidth();
                continue;
            }
            for (int i = 0; i < line.length(); i++) {
                if (row == rows) {
                    row = 0;
                    x -= columnWidth();
                }
                // Subtracting the ascent, which is negative, puts the baseline low enough for each
                // glyph's top to sit at its row's top.
                float y = getPaddingTop() + mTextSize * row - fm.ascent;
                canvas.drawText(line, i, i + 1, x, y, mPaint);
                row++;
            }
            x -= columnWidth();
        }
    }
}
