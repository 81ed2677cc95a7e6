/*
 * Draws an energy chart: a 0 to 12 scale of horizontal lines, one red point per StatutsData placed
 * by its energy, smooth curves between neighbouring points and a coloured label under each point.
 * Layout sizes are computed once, from the first canvas drawn. Points are built lazily from the
 * data during drawing. setAllHunYinData replaces the data, clears the points and requests a
 * redraw, so the next onDraw rebuilds the points using the cached sizes.
 */
package cn.galvalix.ziwei.report.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.report.StatutsData;

import java.util.ArrayList;

public class ReportHistogramView extends View {
    private Paint mPaint = new Paint();
    private TextPaint textPaint = new TextPaint();
    private TextPaint bigTextPaint = new TextPaint();
    private Paint pointPaint = new Paint();
    private String horizontalName = "日期";

    /**
     * Height of one energy unit in pixels; zero means the sizes have not been measured yet.
     */
    private float _ItemPowerH = 0;
    /**
     * Y of the baseline for energy 0, just above the bottom padding.
     */
    private float _EndLinePositionY = 0;
    private float _ViewH = 0;
    private float _ViewW = 0;

    private static final float POWER_NUMBER = 12;//最高能量值
    /**
     * 13 positions, one for each energy value from 0 to 12 inclusive.
     */
    private static final int LINE_COUNT = (int) (POWER_NUMBER + 1);

    private ArrayList<StatutsData> allHunYinDatas = new ArrayList<>();
    private ArrayList<Point> allPoints = new ArrayList<>();

    /**
     * These resources are read once at class load through the application instance, so
     * MainApplication must exist before this class is first used.
     */
    private static final int chinese_margin = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.chinese_margin);

    private static final int mLineColor = MainApplication.getInstance().getResources().getColor(R.color.text_light_defalt_color);
    private static final int lineH = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_histogram_height);
    private static final int paddingLeft = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_histogram_padding_left);
    private static final int paddingbottom = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_histogram_padding_bottom);
    private static final int textSize = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_histogram_text_size);

    private float itemWidth;

    public ReportHistogramView(Context context, AttributeSet attrs) {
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

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: measure sets the sizes the later steps use, and the curve is drawn before
        // the points so the points sit on top.
        measure(canvas);
        drawBG(canvas);
        drawDataCure(canvas);
        drawAgeAndYear(canvas);

        super.onDraw(canvas);
    }

    /**
     * Runs only on the first draw; later size changes keep the first values. Example: height 700
     * and paddingbottom 50 give _ItemPowerH 650/13 = 50 and a baseline at 650.
     */
    private void measure(Canvas canvas) {
        if (_ItemPowerH != 0) {
            return;
        }
        _ViewH = canvas.getHeight();
        _ViewW = canvas.getWidth();
        _ItemPowerH = (_ViewH - paddingbottom) / (LINE_COUNT);
        _EndLinePositionY = _ViewH - paddingbottom;
    }

    private void drawBG(Canvas canvas) {
        textPaint.setColor(MainApplication._BlankTextColor);
        // The width of "15" is used as the spacing unit that places the scale labels to the left
        // of the lines.
        float textHeight = textPaint.measureText("15");
        // Only the even values 0, 2, … 12 get a line and a label, seven in all.
        for (int i = 0; i < LINE_COUNT; i++) {
            if (i % 2 != 0) {
                continue;
            }
            float beginY = _EndLinePositionY - (i * _ItemPowerH);
            float endX = _ViewW;
            canvas.drawLine(paddingLeft, beginY, endX, beginY, mPaint);
            canvas.drawText("" + i, paddingLeft - textHeight, beginY + textHeight / 2 - chinese_margin, textPaint);
        }
        textHeight = textPaint.measureText("能");
        // x places the 能量值 axis title vertically, one character per row, around the middle of the
        // view.
        float x = paddingLeft / 2 - paddingLeft / 4 - chinese_margin * 2;
        canvas.drawPosText("能量值", new float[]{x, _ViewH / 2 - textHeight, x, _ViewH / 2, x, _ViewH / 2 + textHeight}, textPaint);
        canvas.drawText(horizontalName, x + textHeight, _EndLinePositionY + textHeight * 2, textPaint);
    }

    private void drawDataCure(Canvas canvas) {
        initPoints();
        drawScrollLine(canvas);
        drawPoint(canvas);
    }

    private void drawPoint(Canvas canvas) {
        int count = allPoints.size();
        // With FILL_AND_STROKE, half the stroke width lies outside the circle, so each dot reaches
        // about 1.5 r from its centre.
        float r = MainApplication.getInstance().getResources().getDimension(R.dimen.yinyuan_histogram_point);//圆圈半径
        pointPaint.setStrokeWidth(r);//设置Paint的粗细
        pointPaint.setColor(Color.RED);
        pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        for (int i = 0; i < count; i++) {
            Point point = allPoints.get(i);
            canvas.drawCircle(point.x, point.y, r, pointPaint);
        }
    }

    private void drawScrollLine(Canvas canvas) {
        if (allHunYinDatas.size() <= 0) {
            return;
        }
        float lineW = MainApplication.getInstance().getResources().getDimension(R.dimen.yinyuan_histogram_line);
        pointPaint.setStrokeWidth(lineW);
        pointPaint.setStyle(Paint.Style.STROKE);
        //添加贝塞尔查点
        pointPaint.setColor(Color.parseColor("#f8c1bc"));
        Point c1 = new Point();
        Point c2 = new Point();
        // Each segment uses control points at the midpoint x, each at its own end's y, which gives
        // a flat tangent at every point. Example: (250,350) to (550,150) uses the controls
        // (400,350) and (400,150).
        for (int i = 0; i < allPoints.size() - 1; i++) {
            Point point1 = allPoints.get(i);
            Point point2 = allPoints.get(i + 1);
            int mx = (point1.x + point2.x) / 2;
            c1 = new Point();
            c2 = new Point();
            c1.y = point1.y;
            c1.x = mx;
            c2.y = point2.y;
            c2.x = mx;
            Path path = new Path();
            path.moveTo(point1.x, point1.y);
            path.cubicTo(c1.x, c1.y, c2.x, c2.y, point2.x, point2.y);
            canvas.drawPath(path, pointPaint);
        }
    }

    private void drawAgeAndYear(Canvas canvas) {
        // Each label recolours the shared textPaint, so the size is set here and the base colour
        // is restored after the loop.
        textPaint.setTextSize(textSize);
        int count = allPoints.size();
        for (int i = 0; i < count; i++) {
            canvas.save();

            StatutsData huntYinDtea = allHunYinDatas.get(i);
            textPaint.setColor(huntYinDtea.getMonth2Color());

            Point point = allPoints.get(i);
            float x = point.x;
            // Labels start 20 px below the baseline, with their left edge at the point's x, and
            // wrap to one item width.
            float y = _EndLinePositionY + 20;

            Layout layout = new StaticLayout(huntYinDtea.getLiuNian(), textPaint, (int) itemWidth, Layout.Alignment.ALIGN_NORMAL,
                    1, 0, true);
            canvas.translate(x, y);
            layout.draw(canvas);
            canvas.restore();
        }
        textPaint.setColor(MainApplication._BlankTextColor);
    }


    public void setAllHunYinData(ArrayList<StatutsData> allDatas) {
        allHunYinDatas = allDatas;
        allPoints.clear();
        postInvalidate();
    }

    private void initPoints() {
        // Points persist across draws until setAllHunYinData clears them.
        if (allPoints.size() > 0) {
            return;
        }
        allPoints.clear();
        int count = allHunYinDatas.size();
        if (count <= 0) {
            return;
        }
        // Example: width 1000, paddingLeft 100 and three entries give itemWidth 300 and point
        // centres at x 250, 550 and 850.
        itemWidth = (_ViewW - paddingLeft) / count;
        for (int i = 0; i < count; i++) {
            StatutsData data = allHunYinDatas.get(i);
            float x = paddingLeft + itemWidth * (i + 0.5f);
            float y = getPowerHeight(data.getEnergy());
            Point point = new Point((int) x, (int) y);
            allPoints.add(point);
        }
    }

    /**
     * Maps energy to y linearly. Example: with _ItemPowerH 50 and the baseline at 650, energy 6
     * gives 650 − 600·0.5 = 350. Values above 12 or below 0 fall outside the scale.
     */
    private float getPowerHeight(float power) {
        float freeSpace = _ItemPowerH * POWER_NUMBER;
        float free_height = freeSpace * (power / POWER_NUMBER);
        return _EndLinePositionY - free_height;
    }

    public void setHistogramLineColor(int color) {
        mPaint.setColor(color);
    }

    public void setHistogramTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setHorizontalName(String name) {
        horizontalName = name;
    }
}
