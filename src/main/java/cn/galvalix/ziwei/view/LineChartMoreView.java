/*
 * Draws a smooth line chart with one point per X label. Each point's height comes from its integer
 * Y value on a fixed dp grid. A cubic Bézier curve joins the points and a gradient fill sits under
 * it, with a vertical guide line, a date label and an icon at each point. The selected point
 * (selectIndex, 1-based) also shows its value and optional age text above it. Tapping near a point
 * on release moves the selection and redraws. Callers pass data through the setters and keep the
 * lists they hand over; the Y list needs at least as many entries as the X list, because every
 * loop indexes it by X position.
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
 * 自定义线性图
 **/
public class LineChartMoreView extends View {
    private static final String TAG = "LineChartView";

    private Paint axisPaint;
    private Paint axisTextPaint;
    private Paint linePaint;
    private Paint textPaint;
    private Paint baseShadow;

    private int myInterval; //竖
    private int mxInterval; //横

    //顶 底 左
    private int mTopInterval; //两个数值之间上下第一条线与上下边线之间的距离
    private int mBottomInterval; //底部数值距离底部的距离
    private int mLeftInterval; //左边距

    private float mStrokeWidth = 4; //线的宽度
    private float mYAxisFontSize; //坐标字体的大小
    /**
     * Only guards the division in onLayout; drawing never reads it.
     */
    private int dividerCount; //横线的数量
    private int mLineColor;   // 线条的颜色

    /**
     * When non-null, this string overrides mLineColor on every draw and is parsed by
     * Color.parseColor, which throws IllegalArgumentException for a string it does not recognise.
     */
    private String mLineColorStr ;


    //坐标属性
    private List<String> mXAxis = new ArrayList<>();
    private List<Integer> mYAxis = new ArrayList<>();
    /**
     * Optional per-point caption; a point whose index is past the end of this list simply shows no
     * caption.
     */
    List<String> ageStr=new ArrayList<>();


    /**
     * 1-based: the value 1 selects the first point, and 0 or any value beyond the point count
     * leaves no point highlighted.
     */
    private int selectIndex = 1;


    public LineChartMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Any attribute left out of XML keeps the field's zero default, not the fallback passed to
        // the getter.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LineChartView, defStyleAttr, 0);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.LineChartView_lineColor:
                    mLineColor = typedArray.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.LineChartView_dividerCount:
                    dividerCount = typedArray.getInt(attr, 5);
                    break;
                case R.styleable.LineChartView_xInterval:
                    mxInterval = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics()));
                    break;

                case R.styleable.LineChartView_leftInterval:
                    mLeftInterval = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.LineChartView_bottomInterval:
                    mBottomInterval = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.LineChartView_topInterval:
                    mTopInterval = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics()));
                    break;

                case R.styleable.LineChartView_yAxisFontSize:
                    mYAxisFontSize = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP, 16f, getResources().getDisplayMetrics()));
                    break;
                default:
                    break;

            }
        }
        typedArray.recycle();
        init(context);
    }

    public LineChartMoreView(Context context) {
        this(context, null);
        // The delegation already runs init inside the three-argument constructor, so this call
        // rebuilds every paint again with the same values.
        init(context);
    }

    public LineChartMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Same as above: init has already run once through the delegated constructor.
        init(context);
    }

    private int mWidth;
    private int mHeight;

    /**
     * Vertical grid step and row count in dp; with d = dip2px(dpY), the chart places the data
     * baseline at 14·d, dates at 16·d and guide lines between 2·d and 15·d.
     */
    private int dpY = 12;
    private int dpYNum = 14;


    /**
     * 初始化坐标系的一些工具
     */
    private void init(Context context) {
        //线性图选择线
        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setTextSize(mYAxisFontSize);
        axisPaint.setColor(Color.parseColor("#f3f0ec"));


        //弹出框文字
        textPaint = new Paint();
        textPaint.setTextSize(20);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setStyle(Paint.Style.STROKE);


        //横坐标字体
        axisTextPaint = new Paint();
        axisTextPaint.setTextSize(24);
        axisTextPaint.setAntiAlias(true);
        axisTextPaint.setColor(Color.parseColor("#333333"));
        axisTextPaint.setStyle(Paint.Style.STROKE);


        //线条画笔
        linePaint = new Paint();
        linePaint.setColor(mLineColor);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);


//画笔阴影设置
        baseShadow = new Paint();
        baseShadow.setAntiAlias(true);
        baseShadow.setStrokeCap(Paint.Cap.ROUND);
        // Keeps the RGB and caps alpha at 0x40 before forcing at least 0x10; for 0xFF3366CC this
        // gives 0x403366CC | 0x10000000 = 0x503366CC. onDraw overwrites this colour before the
        // paint is used.
        baseShadow.setColor((mLineColor & 0x40FFFFFF) | 0x10000000);  //设置透明度
        baseShadow.setStyle(Paint.Style.FILL);


        innerCircleRadius = UtilApp.dip2px(context, 3);
        middleRadius = UtilApp.dip2px(context, 4);
        outerRadius = UtilApp.dip2px(context, 6);
    }


    // 内圆 外圆半径
    private int innerCircleRadius, middleRadius, outerRadius;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after every layout; skipped while dividerCount is zero, since the integer division
        // would throw.
        if (dividerCount != 0) {
            myInterval = (getHeight() - mBottomInterval - mTopInterval) / dividerCount;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        Log.d(TAG, "widthSize:" + widthSize + ",heightSize:" + heightSize);
        Log.d(TAG, "widthSize1:" + UtilApp.px2dip(getContext(), widthSize) + ",heightSize1:" + UtilApp.px2dip(getContext(), heightSize));

        mHeight = heightSize;
        // Width ignores the measure spec and fits 19 intervals plus a margin on each side;
        // mxInterval 40 and mLeftInterval 20 give 760 + 40 = 800 px. Height takes the spec size
        // whatever its mode.
        mWidth = mxInterval * (19) + mLeftInterval * 2;

        setMeasuredDimension(mWidth, mHeight);
    }


    public void setSelectIndex(int index) {
        this.selectIndex = index;
    }


    @Override
    protected void onDraw(Canvas canvas) {


        // Both lists must be non-empty, otherwise nothing is drawn.
        if (mXAxis.size() == 0 || mYAxis.size() == 0) {
            Log.e(TAG, "数据异常");
            return;
        }


        //折线

        linePaint.setColor(mLineColorStr != null ? Color.parseColor(mLineColorStr) : mLineColor);
        // The fill paint gets the full line colour here; the shader set later in drawArea supplies
        // the fill's colours, and only this colour's alpha still applies.
        baseShadow.setColor(mLineColorStr != null ? Color.parseColor(mLineColorStr) : mLineColor);
        linePaint.setStrokeWidth(10);//线宽
        // Fresh paths are needed on each draw because drawArea appends closing segments to
        // showPath; reusing the old path would keep adding shapes.
        mpolylinePath = new Path();
        showPath = new Path();
        float controlOffsetX = 0;//（2个控制点）x坐标
        float controlOffsetY = 0;//（2个控制点）y坐标
        for (int i = 0; i < mXAxis.size(); i++) {
            //当前坐标点
            float currentPointx;
            float currentPointy;

            //当前x坐标点
            currentPointx = mLeftInterval + i * mxInterval;
            // With d = dip2px(dpY), y = d·(15 − value) − dip2px(6): a value of 1 sits at 14·d −
            // dip2px(6), and each unit higher moves the point up by one d.
            currentPointy = UtilApp.dip2px(getContext(), dpY) * dpYNum - UtilApp.dip2px(getContext(), dpY) * (mYAxis.get(i) - 1) - UtilApp.dip2px(getContext(), 6);

            if (i == 0) {
                //第一个数据只是移动画笔，并不用产生曲线
                mpolylinePath.moveTo(mLeftInterval, currentPointy);

                showPath.moveTo(mLeftInterval, currentPointy);
            } else {
                //之后的点都需要建立 贝塞尔曲线


                float fromControlPointx = mLeftInterval + (i - 1) * mxInterval + controlOffsetX;
                // The previous point shifted by the offsets left over from the last iteration; on
                // the first segment those offsets are still 0, so this equals the previous point
                // itself.
                float fromControlPointy = UtilApp.dip2px(getContext(), dpY) * dpYNum - UtilApp.dip2px(getContext(), dpY) * (mYAxis.get(i - 1) - 1) - UtilApp.dip2px(getContext(), 6) + controlOffsetY;// 控制点y坐标 (根据view的高度)


                //确定贝塞尔 曲线的属性点

                float toControlPointx = mLeftInterval + (i + 1 >= mXAxis.size() ? i : i + 1) * mxInterval + controlOffsetX; // 当i为最后一个数据时，取当前点
                //根据view的高度  (1.考虑height数值 2.考虑控制点计算)
                float toControlPointy = UtilApp.dip2px(getContext(), dpY) * dpYNum - UtilApp.dip2px(getContext(), dpY) * (mYAxis.get((i + 1 >= mXAxis.size() ? i : i + 1)) - 1) - UtilApp.dip2px(getContext(), 6) + controlOffsetY;  //设置控制点y坐标
                // The offsets are 0.3 of half the gap from the outgoing control point to the next
                // point. With mxInterval 40 at i = 1: toX − fromX = 80, so controlOffsetX = 0.3·40
                // = 12 and the incoming control x is currentPointx − 12. These offsets also shift
                // the next segment's outgoing control point.
                controlOffsetX = smoothness * ((toControlPointx - fromControlPointx) / 2);

                controlOffsetY = smoothness * ((toControlPointy - fromControlPointy) / 2);


                //当前控制点
                float currentControlPointx = currentPointx - controlOffsetX;
                float currentControlPointy = currentPointy - controlOffsetY;
                // When the previous point has the same height, the incoming control keeps that
                // height, so a flat run stays flat instead of bowing.
                if (fromControlPointy == currentPointy) {
                    currentControlPointy = fromControlPointy;
                }

                mpolylinePath.cubicTo(fromControlPointx, fromControlPointy, currentControlPointx,
                        currentControlPointy, currentPointx, currentPointy);

                showPath.cubicTo(fromControlPointx, fromControlPointy, currentControlPointx,
                        currentControlPointy, currentPointx, currentPointy);
            }
        }

        canvas.drawPath(mpolylinePath, linePaint);

        // The fill is painted after the stroke, so it covers the stroke's lower half.
        drawArea(canvas, showPath);


        //X轴标签与对应的轴线
        for (int i = 0; i < mXAxis.size(); i++) {
            String datex;
            datex = mXAxis.get(i);
            // The guide line, date, icon and selection text all share this x, so each stays
            // centred on its data point.
            float startX = mxInterval * i + mLeftInterval;

            // 画轴线
            canvas.drawLine(startX, UtilApp.dip2px(getContext(), dpY) * 15, startX, UtilApp.dip2px(getContext(), dpY) * 2, axisPaint);

            int y = UtilApp.dip2px(getContext(), dpY) * dpYNum - UtilApp.dip2px(getContext(), dpY) * (mYAxis.get(i) - 1) - UtilApp.dip2px(getContext(), 6);

            // selectIndex is 1-based, hence the − 1 when comparing with the loop index.
            if (selectIndex - 1 == i) {

                axisTextPaint.setColor(Color.parseColor("#333333"));
                axisTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
                // Centred on the point by subtracting half its measured width, and raised above
                // the point by the font size less 5dp; the age caption below sits 8dp higher
                // still.
                canvas.drawText("能量值:" + String.valueOf(mYAxis.get(i)), mLeftInterval + mxInterval * i - (textPaint.measureText("能量值:" + String.valueOf(mYAxis.get(i))) / 2), y - mYAxisFontSize + dpToPx(5), textPaint);
                if (i < ageStr.size()) {
                    canvas.drawText( ageStr.get(i), mLeftInterval + mxInterval * i - (textPaint.measureText(ageStr.get(i))/2), y - mYAxisFontSize - dpToPx(3), textPaint);
                }

            } else {
                axisTextPaint.setTypeface(Typeface.DEFAULT);
                // The colour and typeface set in this branch also style the date label drawn just
                // after it.
                axisTextPaint.setColor(Color.parseColor("#666666"));
            }


            //设置时间
            canvas.drawText(datex, startX - axisTextPaint.measureText(datex) / 2, UtilApp.dip2px(getContext(), dpY) * (dpYNum + 2), axisTextPaint);


            //设置能量值 坐标点
            if (Integer.valueOf(mYAxis.get(i)) > 6) {

                // Values above 6 get one icon and all others the second; the bitmap's top-left
                // sits 2dp left of and 7dp above the point. The drawable is fetched from resources
                // on every draw for every point.
                canvas.drawBitmap(((BitmapDrawable) getResources().getDrawable(R.mipmap.gao)).getBitmap(), mLeftInterval + mxInterval * i - dpToPx(2), y - dpToPx(7), linePaint);

            } else {
                canvas.drawBitmap(((BitmapDrawable) getResources().getDrawable(R.mipmap.di)).getBitmap(), mLeftInterval + mxInterval * i - dpToPx(2), y - dpToPx(7), linePaint);
            }
        }

    }

    /**
     * Fraction of half the gap to the next point used as the control-point offset; 0 gives
     * straight segments and larger values give rounder bends.
     */
    private float smoothness = 0.3f;  //各个控制点的贝塞尔曲线走向


    private Path mpolylinePath; //折线 路径
    private Path showPath; //画线的path


    /**
     * 刷新path 画出渐变部分背景
     */
    private void drawArea(Canvas canvas, Path showPath) {
        // A vertical gradient from the line colour to white across the view's height: solid line
        // colour down to 10%, blending to white by 50%, and clamped to white below that.
        Shader mShader = new LinearGradient(0, 0, 0, getMeasuredHeight(), new int[]{mLineColorStr != null ? Color.parseColor(mLineColorStr) : mLineColor, Color.WHITE}, new float[]{0.1f, 0.5f}, Shader.TileMode.CLAMP); // 一个材质,打造出一个线性梯度沿著一条线。
        baseShadow.setShader(mShader); // 设置阴影


        // Closes the area along the baseline at 14·d, from one interval past the last point (less
        // half that point's label width, measured with axisPaint) back to the first point's x.
        showPath.lineTo(mxInterval * mXAxis.size() + mLeftInterval - (axisPaint.measureText(mXAxis.get(mXAxis.size() - 1)) / 2), UtilApp.dip2px(getContext(), dpY) * (dpYNum));  //底部终点
        showPath.lineTo(mLeftInterval, UtilApp.dip2px(getContext(), dpY) * (dpYNum));  //底部起点


        showPath.close();//形成封闭

        canvas.drawPath(showPath, baseShadow);
    }


    /**
     * The list is stored by reference and no redraw is triggered; the caller must invalidate after
     * changing data.
     */
    public void setYItem(List<Integer> list) {
        mYAxis = list;
    }


    public void setXItem(List<String> mXAxis) {
        this.mXAxis = mXAxis;
    }

    public void setAgeStr(List<String> ageStr) {
        this.ageStr = ageStr;
    }

    private int maxYValue;

    public void setMaxYValue(int maxYValue) {
        this.maxYValue = maxYValue;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Lets the parent keep intercepting, so a scrolling container can still take horizontal
        // drags.
        getParent().requestDisallowInterceptTouchEvent(false);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                clickAction(event);
                break;
            default:
                break;
        }
        // Returning true for every action, ACTION_DOWN included, is what makes the view receive
        // the ACTION_UP that performs selection.
        return true;
    }

    /**
     * Hit-tests the release position against a square 12dp either side of each point, using the
     * same y formula as onDraw. The first point that is hit and not already selected becomes the
     * selection and triggers a redraw. A tap on the already-selected point changes nothing.
     */
    private void clickAction(MotionEvent event) {
        int textSize = dpToPx(12);
        float downX = event.getX();
        float downY = event.getY();
        for (int i = 0; i < mXAxis.size(); i++) {
            float textLen = axisPaint.measureText(mXAxis.get(i));
            float pointX = mxInterval * i + mLeftInterval;
            int pointY = UtilApp.dip2px(getContext(), dpY) * dpYNum - UtilApp.dip2px(getContext(), dpY) * (mYAxis.get(i) - 1) - UtilApp.dip2px(getContext(), 6);
            if (downX >= (pointX - textSize) && downX <= (pointX + textSize) && //检查X范围
                    downY >= (pointY - textSize) && downY <= pointY + textSize) { //检查Y范围
                if (selectIndex != (i + 1)) {
                    selectIndex = i + 1;
                    invalidate();
                    return;
                }
            }
        }
    }

    /**
     * 获取数据的rec
     *
     * @param data
     * @param paint
     * @return
     */
    private Rect getTextBounds(String data, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(data, 0, data.length(), rect);
        return rect;
    }

    /**
     * dp转PX
     *
     * @param dp
     * @return
     */
    private int dpToPx(int dp) {
        // Adds ±0.5 before the int cast truncates toward zero, so the result rounds to the nearest
        // pixel for either sign: 5dp at density 2.75 gives 13.75 + 0.5 = 14.25, which becomes 14.
        return (int) ((dp >= 0 ? 1 : -1) * 0.5f + (dp * getContext().getResources().getDisplayMetrics().density));


    }

    /**
     * 设置线性图颜色
     *
     * @param lineColor
     */
    public void setmLineColor(int lineColor) {
        this.mLineColor = lineColor;
    }


    /**
     * 设置线性图颜色
     *
     * @param lineColor
     */
    public void setmLineColorStr(String lineColor) {
        // Takes priority over setmLineColor at the next draw; a null value falls back to
        // mLineColor.
        this.mLineColorStr = lineColor;
    }

}
