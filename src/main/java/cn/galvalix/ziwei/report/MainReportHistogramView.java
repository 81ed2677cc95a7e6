/*
 * Draws a line chart of per-entry energy values over a horizontal grid, with status bubbles, an
 * optional bobbing finger icon, and age and year labels under each point. setAllHunYinData stores
 * the list and clears the cached points. The next onDraw sizes the grid once, builds one point per
 * entry, then draws the curve, dots, bubbles, finger and labels. The data list and allPoints share
 * indexes, so the i-th point belongs to the i-th entry. A short tap near a point that has a status
 * reports that entry to the click listener.
 */
package cn.galvalix.ziwei.report;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;

import java.util.ArrayList;

public class MainReportHistogramView extends View {

    /**
     * Resource dimensions and colours are read once, when the class loads, from the application
     * instance, so that instance must exist before the first view is inflated.
     */
    private static final int chinese_margin = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.chinese_margin);
    // 画笔
    private Paint mPaint = new Paint();
    private TextPaint textPaint = new TextPaint();
    private TextPaint bigTextPaint = new TextPaint();
    private Paint pointPaint = new Paint();

    /**
     * When true, every drawFinger call schedules another redraw 700 ms later, which keeps the
     * finger animation running.
     */
    private boolean hasFinger = true;
    private String horizontalName = "年龄";
    /**
     * The chart height is split into LINE_COUNT equal rows of this height; zero means the view has
     * not been measured yet.
     */
    private float _ItemH = 0;
    /**
     * Baseline y for energy zero, two rows above the bottom edge.
     */
    private float _EndY = 0;
    private float _ScreenH = 0;
    private float _ScreenW = 0;

    /**
     * Alternates between 0 and 1 on each finger frame to shift the icon up and down.
     */
    private int fingerIndex = 0;
    private int touchX = 0;
    private int touchY = 0;
    /**
     * Set by setAllHunYinData; every drawing loop indexes it in step with allPoints.
     */
    private ArrayList<StatutsData> allHunYinDatas = new ArrayList<>();

    /**
     * Cached pixel positions of the data points; empty means they must be rebuilt on the next
     * draw.
     */
    private ArrayList<Point> allPoints = new ArrayList<>();

    private static final int LINE_COUNT = 19;

    private static final int mLineColor = MainApplication.getInstance().getResources().getColor(R.color.text_light_defalt_color);

    private static final int lineH = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_histogram_height);

    private static final int paddingLeft = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_histogram_padding_left);

    private static final int textSize = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_histogram_text_size);

    private Bitmap mpFinger;

    private float itemWidth;

    /**
     * Time of the last ACTION_DOWN, used to tell a tap from a long press.
     */
    private long touchTime = 0;

    public MainReportHistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(lineH);
        mPaint.setColor(mLineColor);

        textPaint.setColor(MainApplication._BlankTextColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        bigTextPaint.setColor(Color.WHITE);
        bigTextPaint.setAntiAlias(true);
        bigTextPaint.setTextSize(textSize + 5);
        bigTextPaint.setTextAlign(Paint.Align.CENTER);

        pointPaint.setColor(Color.RED);
        pointPaint.setAntiAlias(true);

        mpFinger = BitmapFactory.decodeResource(getResources(), R.drawable.finger);

    }


    /**
     * The order matters: measure must fill the row height and screen size before initPoints and
     * getPowerHeight use them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 画网格
        measure(canvas);
        drawBG(canvas);
        drawDataCure(canvas);
        drawAgeAndYear(canvas);
        super.onDraw(canvas);
    }

    /**
     * Runs only once, so a later size change does not re-split the rows. For example, a height of
     * 1900 gives rows of 100 and an energy baseline at y 1700.
     */
    private void measure(Canvas canvas) {
        if (_ItemH != 0)
            return;

        _ScreenH = canvas.getHeight();
        _ScreenW = canvas.getWidth();

        _ItemH = _ScreenH / LINE_COUNT;
        _EndY = _ItemH * (LINE_COUNT - 2);

        textPaint.measureText("能");
    }

    /**
     * The paint colour is reset first because drawText and drawAgeAndYear change the shared text
     * paint while they draw.
     */
    private void drawBG(Canvas canvas) {
        textPaint.setColor(MainApplication._BlankTextColor);

        float itemInterval = textPaint.measureText("15");
        // 画线
        for (int i = 0; i < LINE_COUNT; i++) {
            // Only even rows 2 to 14 get a grid line, so seven lines are drawn. Row 2 is the zero
            // baseline and gets no label. Rows 4 to 14 are labelled 2 to 12, so with rows of 100
            // on a 1900 canvas, row 4 sits at y 1500 with label 2.
            if (i == 0 || i % 2 != 0 || i > 14)
                continue;

            float height = _ScreenH - i * _ItemH;
            canvas.drawLine(paddingLeft, height, _ScreenW, height, mPaint);
            if (i != 2)
                canvas.drawText(i - 2 + "", paddingLeft - itemInterval, height + itemInterval / 2 - chinese_margin, textPaint);
        }
        float m = textPaint.measureText("能");
        float width = paddingLeft / 2 - paddingLeft / 4 - chinese_margin * 2;
        // Draws the three-glyph axis title as a vertical column, one glyph height apart, centred
        // on the view's middle.
        canvas.drawPosText("能量值", new float[]{width, _ScreenH / 2 - m, width, _ScreenH / 2, width, _ScreenH / 2 + m}, textPaint);

        canvas.drawText(horizontalName, width + m, _ScreenH - m - m / 4, textPaint);
    }

    /**
     * 绘制曲线
     *
     * @param canvas
     */
    private void drawDataCure(Canvas canvas) {
        // Points are built before anything else here, because every following step reads
        // allPoints.
        initPoints();
        drawScrollLine(canvas);
        drawPoint(canvas);
        drawText(canvas);
        if (hasFinger)
            drawFinger(canvas);
    }

    /**
     * The dot radius and the stroke width use the same dimension, and FILL_AND_STROKE makes each
     * dot slightly larger than that radius.
     */
    private void drawPoint(Canvas canvas) {

        int count = allPoints.size();
        float pointSize = MainApplication.getInstance().getResources().getDimension(R.dimen.yinyuan_histogram_point);
        pointPaint.setStrokeWidth(pointSize);
        pointPaint.setColor(Color.RED);
        pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        for (int i = 0; i < count; i++) {
            Point point = allPoints.get(i);
            canvas.drawCircle(point.x, point.y, pointSize, pointPaint);
        }

    }

    /**
     * Joins the points with one cubic curve per neighbouring pair; with fewer than two points the
     * loop does nothing.
     */
    private void drawScrollLine(Canvas canvas) {
        if (this.allHunYinDatas.size() <= 0)
            return;

        float lineSize = MainApplication.getInstance().getResources().getDimension(R.dimen.yinyuan_histogram_line);
        pointPaint.setStrokeWidth(lineSize);
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setColor(Color.parseColor("#f8c1bc"));

        Point from, end;
        Point midControl1 = new Point();
        Point midControl2 = new Point();
        int midX = 0;
        from = new Point();
        end = new Point();
        // Both control points lie at the horizontal midpoint, one at the start's height and one at
        // the end's. This makes each segment leave and enter its points flat, so the joints stay
        // smooth.
        for (int i = 0; i < this.allPoints.size() - 1; i++) {
            // 0,1    1,2   2,3   3,4
            from = this.allPoints.get(i);
            end = this.allPoints.get(i + 1);
            midX = (from.x + end.x) / 2;

            midControl1 = new Point();
            midControl2 = new Point();
            midControl1.y = from.y;
            midControl1.x = midX;
            midControl2.y = end.y;
            midControl2.x = midX;

            Path curvePath = new Path();
            curvePath.moveTo(from.x, from.y);
            curvePath.cubicTo(midControl1.x, midControl1.y, midControl2.x, midControl2.y, end.x, end.y);
            canvas.drawPath(curvePath, pointPaint);

        }

    }

    /**
     * Width and height are two thirds of the bitmap, computed in integer division first. For
     * example, a 90 px tall image gives ih = 60.
     */
    private void drawFinger(Canvas canvas) {
        int count = allPoints.size();
        float iw = mpFinger.getWidth() / 3 * 2;
        float ih = mpFinger.getHeight() / 3 * 2;

        // With fingerIndex 0 the offset is ih, and with 1 it is ih/2. A moving icon therefore
        // alternates between resting on the point and hovering half its height above it.
        int addY = (int) ((2 - fingerIndex) * ih / 2);

        for (int i = 0; i < count; i++) {
            StatutsData data = allHunYinDatas.get(i);
            if (data.isHasStatus() && data.isMove) {
                Point point = allPoints.get(i);
                Rect rect = new Rect((int) (point.x - iw / 2), (int) (point.y - ih * 2 + addY), (int) (point.x + iw / 2), (int) (point.y - ih + addY));
                canvas.drawBitmap(mpFinger, null, rect, pointPaint);
            }
            // An entry that is not moving keeps the icon fixed just above its point.
            if (data.isHasStatus() && !data.isMove) {
                Point point = allPoints.get(i);
                Rect rect = new Rect((int) (point.x - iw / 2), (int) (point.y - ih), (int) (point.x + iw / 2), point.y);
                canvas.drawBitmap(mpFinger, null, rect, pointPaint);
            }
        }

        // Flips the frame and asks for another draw in 700 ms, which keeps the loop going while
        // hasFinger is true.
        fingerIndex++;
        fingerIndex = fingerIndex % 2;
        postInvalidateDelayed(700);
    }

    /**
     * Bubbles are placed above the full finger bitmap height, so they clear the icon in both of
     * its positions.
     */
    private void drawText(Canvas canvas) {
        float w = textPaint.measureText("美");
        float imageH = mpFinger.getHeight();
        int count = allPoints.size();
        for (int i = 0; i < count; i++) {
            StatutsData data = allHunYinDatas.get(i);
            if (data.isHasStatus()) {
                Point point = allPoints.get(i);

                // Each bubble is two glyphs wide and three glyphs tall, with corners rounded by
                // one glyph width.
                RectF rectF = new RectF((int) (point.x - w), (int) (point.y - imageH - w * 3), (int) (point.x + w), (int) (point.y - imageH));
                textPaint.setColor(data.getStatusBackColor());
                canvas.drawRoundRect(rectF, w, w, textPaint);

                textPaint.setColor(data.getStatusForeColor());
                textPaint.setTextAlign(Paint.Align.LEFT);
                // Two positions stack the status glyphs vertically in the bubble. Left alignment
                // is set just before this and restored after the loop, because the other draws
                // expect centred text.
                float[] pos = new float[]{(point.x - w / 2), point.y - imageH - w * 1.5f - w / 4, (point.x - w / 2), point.y - imageH - w * 0.5f - w / 4};
                canvas.drawPosText(data.getStatus(), pos, textPaint);
            }
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Under each point, draws the age on the bottom line and the year text above it in a smaller
     * size.
     */
    private void drawAgeAndYear(Canvas canvas) {
        float w = textPaint.measureText("美");
        int count = allPoints.size();
        Point p;
        for (int i = 0; i < count; i++) {
            StatutsData data = allHunYinDatas.get(i);
            textPaint.setColor(data.getMonth2Color());
            p = allPoints.get(i);

            // A null year becomes an empty string so that StaticLayout and contains can run.
            String month1 = data.getLiuNian() == null ? "" : data.getLiuNian();
            String month2 = data.getAge();

            // Collapses a dash that sits on its own line so it stays on the line before it.
            if (month1 != null && month1.contains("\n-\n"))
                month1 = month1.replace("\n-\n", "\n-");

            canvas.drawText(month2, p.x, _ScreenH - w, textPaint);
            // The smaller size is used for the year layout and restored at the end of each
            // iteration.
            textPaint.setTextSize(textSize - 2);
            float containerWidth = textPaint.measureText("美美美美美美");
            // When an age is shown, a leading newline pushes the year text down one line so it
            // does not overlap the age.
            if (month2 != null && month2.length() > 0 && !month2.equals("null"))
                month1 = "\n" + month1;
            StaticLayout staticMonth1 = new StaticLayout(month1, textPaint, (int) containerWidth, Layout.Alignment.ALIGN_NORMAL, 1.1f, 1.0f, true);
            w = textPaint.measureText("美");
            canvas.save();
            // Multi-line text starts a little higher so the extra lines still fit above the bottom
            // edge.
            float monthY = _ScreenH - w * 2.4f;
            if (month1.contains("\n"))
                monthY = _ScreenH - w * 2.6f;
            canvas.translate(p.x, monthY);
            staticMonth1.draw(canvas);
            canvas.restore();
            textPaint.setTextSize(textSize);
        }

        textPaint.setColor(MainApplication._BlankTextColor);
    }

    /**
     * The list is kept by reference. Clearing the points forces initPoints to rebuild them for the
     * new data on the next draw.
     */
    public void setAllHunYinData(ArrayList<StatutsData> allData) {
        this.allHunYinDatas = allData;
        allPoints.clear();
        postInvalidate();
    }

    /**
     * Returns early while points are cached, so positions are computed once per data set.
     */
    private void initPoints() {
        if (allPoints.size() > 0)
            return;
        allPoints.clear();
        int count = allHunYinDatas.size();

        if (count <= 0)
            return;

        // The area right of paddingLeft is split evenly. For example, a width of 1000 with padding
        // 100 and six entries gives slots of 150.
        itemWidth = (_ScreenW - paddingLeft) / count;
        for (int i = 0; i < count; i++) {
            StatutsData data = allHunYinDatas.get(i);
            // Each point sits in the middle of its slot, so entry 0 in that example lands at x
            // 175.
            float x = paddingLeft + itemWidth * (i + 0.5f);
            float energy = getPowerHeight(data.getEnergy());
            Point p = new Point((int) x, (int) energy);
            allPoints.add(p);
        }
    }

    /**
     * Called with the entry that was tapped.
     */
    public YinYuanHistogramViewClickListener histogramViewClickListener;

    public interface YinYuanHistogramViewClickListener {
        void click(StatutsData data);
    }

    /**
     * Returns true for every event so that the later ACTION_UP is delivered to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchTime = System.currentTimeMillis();
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A tap counts only when the finger is lifted within 500 ms of going down.
                if (System.currentTimeMillis() - touchTime < 500) {
                    // The squared movement must stay under 30, which allows roughly 5 pixels of
                    // drift.
                    if ((touchX - event.getX()) * (touchX - event.getX()) + (touchY - event.getY()) * (touchY - event.getY()) < 30) {
                        touchIndex(event.getX(), event.getY());
                    }
                }
                break;
        }

        return true;
    }

    /**
     * Matches a tap against points that have a status; allPoints must already be filled by a draw.
     */
    private void touchIndex(float X, float Y) {

        float w = textPaint.measureText("美");
        int count = allHunYinDatas.size();
        if (count <= 0)
            return;
        float itemW = (_ScreenW - paddingLeft) / count;

        for (int i = 0; i < count; i++) {
            StatutsData data = allHunYinDatas.get(i);
            if (data.isHasStatus()) {
                Point point = allPoints.get(i);
                // The hit area reaches one slot width on each side of the point and four glyph
                // heights above and below it. A hit stops the finger bobbing on that entry and any
                // miss starts it again.
                if (Math.abs(point.x - X) < itemW && Math.abs(point.y - Y) < w * 4) {
                    if (histogramViewClickListener != null) {
                        histogramViewClickListener.click(data);
                        data.isMove = false;
                    }
                } else {
                    data.isMove = true;
                }
            }
        }
    }


    /**
     * 第一个小格对应12 个元素
     *
     * @param power
     * @return
     */
    private float getPowerHeight(float power) {

        // The division and multiplication by 12 cancel, so each energy unit rises exactly one row.
        // For example, energy 6 with rows of 100 gives 1700 - 600 = 1100, the grid line labelled
        // 6.
        float powerHeight = power / (12);
        float powerLength = _ItemH * (12);

        return _EndY - powerHeight * powerLength;
    }

    public void setHistogramLineColor(int color) {
        mPaint.setColor(color);
    }

    public void setHistogramTextColor(int color) {
        textPaint.setColor(color);
    }

    /**
     * Takes effect on the next draw. When set to false, no further delayed redraws are scheduled.
     */
    public void setHasFinger(boolean b) {
        this.hasFinger = b;
    }

    /**
     * The caption drawn at the bottom left of the chart.
     */
    public void setHorizontalName(String s) {
        this.horizontalName = s;
    }
}
