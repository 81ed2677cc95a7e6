/*
 * Draws a smoothed line chart of integer levels, one point per X label, with a gradient fill under
 * the curve, a vertical grid line and label per point, a high or low icon on each point, and extra
 * text above the selected point. Callers pass the lists through the setters; onDraw rebuilds both
 * paths from them on every pass, and nothing is drawn until both lists hold data. The measured
 * width fits ten columns. Tapping near a point makes it the selected one and redraws the view.
 */
package cn.galvalix.ziwei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.utils.UtilApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义线条图
 */

public class LineChartStock10View extends View {
    private static final String TAG = "LineChartView";

    /**
     * axisPaint draws the grid lines and measures the last label in drawArea; axisTextPaint draws
     * the X labels and switches between bold and normal per point.
     */
    private Paint axisPaint, axisTextPaint;
    private Paint textPaint;//文字画笔
    private Paint baseShadow;
    /**
     * mpolylinePath holds only the stroked curve, while showPath (below) holds the same curve and
     * is closed into the fill area by drawArea.
     */
    private Path mpolylinePath;
    private Paint linePaint;

    private float mStrokeWidth = 4;//线条宽度

    private List<String> mXAxis = new ArrayList<>();//x坐标轴数据
    private List<Integer> mYAxis = new ArrayList<>();//y坐标轴数据
    /**
     * Texts drawn above the selected point, indexed like mXAxis; a shorter list just leaves later
     * points without text.
     */
    List<String> ageStr = new ArrayList<>();
    private int mWidth, mHeight;//宽高

    private int mLineColor = 0;//折线条颜色
    private String mLineColorStr;//折线条颜色

    /**
     * onDraw compares selectIndex - 1 with k, so 1 selects the first point and 0 selects none.
     */
    private int selectIndex=1;//选中项，从1开始
    /**
     * Scales the Bezier control-point offsets; 0 gives straight segments, larger values give
     * rounder bends.
     */
    private float smoothness = 0.3f;

    /**
     * One value step is dip2px(12) pixels tall, and value 1 sits 14 steps down from the top less a
     * 6dp lift, so with 12 px per step and 6 px lift, value 1 lands at y = 162 and value 10 at y =
     * 54.
     */
    private int dpY =12;//dp之间间隔
    private int dpYNum =14;//总dp 个数

    private int maxYValue;// 最大坐标

    private float mYAxisFontSize;//坐标轴的文字大小
    private int mTopInterval ;//顶部预留空间
    private int mBottomInterval ;//底部预留空间
    private int mLeftInterval ;//左边预留空间

    private int myInterval;//Y轴坐标轴之间的间隔
    private int mxInterval;//X轴坐标轴之间的间隔
    private int dividerCount = 5;// Y轴上半分的等份

    private int outerRadius,middleRadius,innerCircleRadius;

    private Path showPath;

    public LineChartStock10View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only attributes set in the XML are visited by this loop, so an interval that is left out
        // keeps 0 and the font size keeps 0.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LineChartView, defStyleAttr, 0);
        int indexCount = a.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                // 线条的颜色
                case R.styleable.LineChartView_lineColor:
                    mLineColor = a.getColor(attr, Color.BLACK);
                    break;
                // Y轴等分数量
                case R.styleable.LineChartView_dividerCount:
                    dividerCount = a.getInt(attr, 5);
                    break; // 获取 X轴坐标之间的间隔
                case R.styleable.LineChartView_xInterval:
                    mxInterval = a.getDimensionPixelSize(attr,
                            (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,16, getResources().getDisplayMetrics()));
                    break;
                // 获取左边预留空间
                case R.styleable.LineChartView_leftInterval:
                    mLeftInterval = a.getDimensionPixelSize(attr,
                            (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,16, getResources().getDisplayMetrics()));
                    break;
                // 获取底部预留空间
                case R.styleable.LineChartView_bottomInterval:
                    mBottomInterval = a.getDimensionPixelSize(attr,
                            (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,16, getResources().getDisplayMetrics()));
                    break;
                // 获取顶部预留空间
                case R.styleable.LineChartView_topInterval:
                    mTopInterval = a.getDimensionPixelSize(attr,
                            (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,16, getResources().getDisplayMetrics()));
                    break;
                // 坐标轴文字大小
                case R.styleable.LineChartView_yAxisFontSize:
                    mYAxisFontSize = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
                    break;
                default:
                    break;
            }
        }
        a.recycle();
    }

    public LineChartStock10View(Context context) {
        // Paints are built only after the attributes are read, because init copies mLineColor and
        // mYAxisFontSize into them.
        this(context, null);
        init(context);
    }

    public LineChartStock10View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    /**
     * Builds every paint plus the three point radii; it must run before the first draw, since
     * onDraw uses the paints without null checks.
     */
    private void init(Context context) {
        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setTextSize(mYAxisFontSize);
        axisPaint.setColor(Color.parseColor("#f3f0ec"));

        textPaint = new Paint();
        textPaint.setTextSize(20);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setStyle(Paint.Style.FILL);

        axisTextPaint = new Paint();
        axisTextPaint.setTextSize(20);
        axisTextPaint.setAntiAlias(true);
        axisTextPaint.setColor(Color.parseColor("#333333"));
        axisTextPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setColor(mLineColor);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        baseShadow = new Paint();
        baseShadow.setAntiAlias(true);
        baseShadow.setStrokeCap(Paint.Cap.ROUND);
        // onDraw replaces this color with the line color, and drawArea then sets a gradient shader
        // on this paint.
        baseShadow.setColor(mLineColor & 0x40ffffff | 0x10000000);

        baseShadow.setStyle(Paint.Style.FILL);

        innerCircleRadius = UtilApp.dip2px(context,3);
        middleRadius = UtilApp.dip2px(context,4);
        outerRadius = UtilApp.dip2px(context,6);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // dividerCount defaults to 5 and may be replaced from attribute index 1, which must be
        // non-zero for this division to succeed.
        myInterval = (getHeight() - mBottomInterval - mTopInterval) / dividerCount; //计算Y轴上坐标之间的间隔
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        Log.d(TAG, "widthSize:" + widthSize + ",heightSize:" + heightSize);
        Log.d(TAG, "widthSize1:" + UtilApp.px2dip(getContext(), widthSize) + ",heightSize1:" + UtilApp.px2dip(getContext(), heightSize));
        // The height is taken from the spec size whatever its mode, while the width ignores the
        // spec and fits nine gaps between ten points plus a left margin on both sides; for example
        // mxInterval 40 and mLeftInterval 16 give 392.
        mHeight = heightSize;
        mWidth = mxInterval*9+mLeftInterval*2;

        setMeasuredDimension(mWidth, mHeight);
    }
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing until both lists hold data. mXAxis and mYAxis are indexed by the same k,
        // so they are expected to have equal length; a point past the end of ageStr gets no label.
        if (mXAxis.size() == 0 || mYAxis.size() == 0) {
            Log.e(TAG, "数据异常");
            return;
        }

        // When mLineColorStr is set, it must be a string Color.parseColor accepts. It overrides
        // mLineColor; otherwise mLineColor is used.
        int lineColor = mLineColorStr != null ? Color.parseColor(mLineColorStr) : mLineColor;
        linePaint.setColor(lineColor);
        baseShadow.setColor(lineColor);

        // The stroke width is fixed at 10 pixels here; mStrokeWidth is not applied.
        linePaint.setStrokeWidth(10);

        mpolylinePath = new Path();
        showPath = new Path();

        //绘制折线图
        float xc1 = 0, yc1 = 0;
        // Each segment is a cubic Bezier: the first control point is the previous point shifted by
        // the previous offset, a new offset is taken from the span between the first control point
        // and the next point, and the second control point is the current point minus that offset.
        // The next index is clamped to j at the last point.
        for (int j = 0; j < mXAxis.size(); j++) {
            int i =UtilApp.dip2px(getContext(),dpY)*dpYNum-UtilApp.dip2px(getContext(),dpY)*(mYAxis.get(j)-1)-UtilApp.dip2px(getContext(),6);
            if (j == 0) {
                mpolylinePath.moveTo(mLeftInterval, i);
                showPath.moveTo(mLeftInterval, i);

            } else {
                float x1 = mLeftInterval + j * mxInterval;
                float y1 = i;
                // Worked case with mLeftInterval 16 and mxInterval 40 at j = 1 (prior offset 0):
                // xc = 16, x2 = 96, xc1 = (96 - 16) / 2 * 0.3 = 12, xc2 = 56 - 12 = 44.
                float xc = mLeftInterval + (j - 1) * mxInterval + xc1;
                float yc = UtilApp.dip2px(getContext(),dpY)*dpYNum-UtilApp.dip2px(getContext(),dpY)*(mYAxis.get(j-1)-1) -UtilApp.dip2px(getContext(),6)+ yc1;
                float x2 = mLeftInterval + (j + 1 < mXAxis.size() ? j + 1 : j) * mxInterval + xc1;
                float y2 =UtilApp.dip2px(getContext(),dpY)*dpYNum-UtilApp.dip2px(getContext(),dpY)*(mYAxis.get(j+1 < mXAxis.size() ? j + 1 : j)-1) -UtilApp.dip2px(getContext(),6)+ yc1;

                xc1 = ((x2 - xc) / 2) * smoothness;
                yc1 = ((y2 - yc) / 2) * smoothness;

                float xc2 = x1 - xc1;
                float yc2 = y1 - yc1;

                // On an equal-height step, the second control point is held at the same y, keeping
                // the start of the segment's approach level instead of letting the carried offset
                // bend it.
                if (yc == y1) {  //重合
                    yc2 = yc;
                }
                mpolylinePath.cubicTo(xc, yc, xc2, yc2, x1, y1); //实线部分
                showPath.cubicTo(xc, yc, xc2, yc2, x1, y1); //实线部分
            }
        }
        // The curve is stroked first, then the fill is painted over it; drawArea also extends
        // showPath, which is why a separate path is kept.
        canvas.drawPath(mpolylinePath, linePaint);
        drawArea(canvas, showPath);
        //绘制竖线、选中点的文字和X坐标轴上面的文字
        for (int k = 0; k < mXAxis.size(); k++) {
            //绘制竖线
            float startX = mLeftInterval + k * mxInterval;

            // Grid lines run from 15 steps down to 2 steps down, independent of the point values.
            canvas.drawLine(startX, UtilApp.dip2px(getContext(), dpY)*15, startX, UtilApp.dip2px(getContext(),dpY)*2, axisPaint);

            int i =UtilApp.dip2px(getContext(),dpY)*dpYNum-UtilApp.dip2px(getContext(),dpY)*(mYAxis.get(k)-1)-UtilApp.dip2px(getContext(),6);
            if(selectIndex-1==k){
                axisTextPaint.setColor(Color.parseColor("#333333"));
                axisTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

                if (k < ageStr.size()) {
                    // The text is centred on the point's x and raised by the font size plus 3dp
                    // above the point's y, so it sits over the marker.
                    canvas.drawText(ageStr.get(k), mLeftInterval + k * mxInterval - textPaint.measureText(ageStr.get(k)) / 2, i - mYAxisFontSize - dpToPx(3), textPaint);
                }

            }else{
                axisTextPaint.setTypeface(Typeface.DEFAULT);
                axisTextPaint.setColor(Color.parseColor("#666666"));
            }

            String showDText = mXAxis.get(k);
            // X labels share one baseline two steps below the zero row, centred under their grid
            // line.
            canvas.drawText(showDText, startX - axisTextPaint.measureText(showDText) / 2, UtilApp.dip2px(getContext(),dpY)*(dpYNum+2), axisTextPaint);

            // Values above 6 get the high icon, all others the low icon, offset 2dp left and 7dp
            // up from the point.
            if(Integer.valueOf(mYAxis.get(k))>6){
                canvas.drawBitmap(((BitmapDrawable)getResources().getDrawable(R.mipmap.gao)).getBitmap(), mLeftInterval + k * mxInterval - dpToPx(2), i- dpToPx(7), linePaint);//高
            }else{
                canvas.drawBitmap(((BitmapDrawable)getResources().getDrawable(R.mipmap.di)).getBitmap(), mLeftInterval + k * mxInterval - dpToPx(2), i- dpToPx(7), linePaint);//低
            }

        }

    }
    private void drawArea(Canvas canvas, Path showPath) {

        //先创建一个容纳渐变颜色的int数组
        int[] colors = {linePaint.getColor(), -1};
        //再创建一个渐变渲染，x0和y0是起始点的坐标，x1、y1是终点坐标，
        //  colors是渐变的颜色组，positions是各个渐变之间的位置
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, getMeasuredHeight(), colors, new float[]{0.1f, 0.5f}, Shader.TileMode.CLAMP);
        //将这个渐变渲染应用在刚才的画笔上
        baseShadow.setShader(linearGradient);
        float textWidth = axisPaint.measureText(mXAxis.get(mXAxis.size() - 1)) / 2;
        //画下边缘
        float lastX = mLeftInterval+mxInterval*mXAxis.size()-textWidth; //最后一个 x值
        float lastY =UtilApp.dip2px(getContext(),dpY)*(dpYNum);
        showPath.lineTo(lastX, lastY);
        float firstY = UtilApp.dip2px(getContext(),dpY)*(dpYNum);
        showPath.lineTo(mLeftInterval, firstY);
        showPath.close();
        canvas.drawPath(showPath, baseShadow);
    }

    /**
     * The list itself is kept, not a copy, and none of these setters redraw, so callers must
     * invalidate after changing data.
     */
    public void setYItem(List<Integer> mYAxis) {
        this.mYAxis = mYAxis;
    }

    public void setXItem(List<String> mXAxis) {
        this.mXAxis = mXAxis;
    }

    public void setAgeStr(List<String> ageStr) {
        this.ageStr = ageStr;
    }


    public void setMaxYValue(int maxYValue) {
        this.maxYValue = maxYValue;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Letting the parent keep interception means a scrolling container can still take over
        // drags, while returning true keeps the rest of the gesture coming so ACTION_UP reaches
        // this view.
        getParent().requestDisallowInterceptTouchEvent(false);
        if(event.getAction() == MotionEvent.ACTION_UP){
            clickAction (event);

        }
        return true;
    }

    /**
     * Hit-testing uses a square of ±12dp around each point's drawn position. The first point hit
     * that is not already selected becomes selected and triggers a redraw; tapping the selected
     * point changes nothing.
     */
    private void clickAction(MotionEvent event){
        int valueTextSize = dpToPx(12);//点击判定范围的半径
        float x = event.getX();
        float y = event.getY();
        for (int k = 0; k < mXAxis.size(); k++) {
            String dText = mXAxis.get(k);
            float sx = axisPaint.measureText(dText);
            float startX = mLeftInterval + k * mxInterval;
            float startY = UtilApp.dip2px(getContext(),dpY)*dpYNum-UtilApp.dip2px(getContext(),dpY)*(mYAxis.get(k)-1)-UtilApp.dip2px(getContext(),6);

            float i = valueTextSize;

            if(x>=startX-i && x<=startX+i && y>= startY -i && y<= startY+ i){
                if(selectIndex != k+1){
                    selectIndex = k+1;
                    invalidate();
                    return;
                }
            }
        }
    }

    private Rect getTextBounds(String tex, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(tex, 0, tex.length(), rect);
        return rect;
    }
    /**
     * Rounds half away from zero: 3dp at density 2.75 gives 8.25 + 0.5 = 8, and -3dp gives -8.25 -
     * 0.5 = -8, because the cast truncates toward zero.
     */
    private int dpToPx(int dp) {
        float density =getContext().getResources().getDisplayMetrics().density;
        float value = dp*density;
        int valueInt = (dp >= 0) ? 1 : -1;
        return (int) (value + valueInt * 0.5f);
    }

    public void setmLineColor(int mLineColor) {
        this.mLineColor = mLineColor;
    }

    /**
     * When set, this string wins over mLineColor at draw time, for both the stroke and the fill's
     * top color.
     */
    public void setmLineColorStr(String mLineColorStr) {
        this.mLineColorStr = mLineColorStr;
    }
}
