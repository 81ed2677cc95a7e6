/*
 * Draws a fixed-width chart of integer levels. Each x slot gets a vertical grid line, a label and
 * a marker bitmap, and each value is a point on a smoothed curve whose area is filled with a
 * gradient. Callers fill the labels, values and optional captions through the setters, then
 * request a redraw; onDraw reads all three lists with one shared index. A value v sits at u*(15-v)
 * minus 6dp, where u is 12dp in pixels, and clickAction repeats that formula so taps line up with
 * the drawn points. Releasing a tap near a point makes it the 1-based selectIndex and redraws,
 * which bolds its label and shows its caption.
 */
package cn.galvalix.ziwei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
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

public class LineChartStockLz12View extends View {

    private static final String TAG = "LineChartView";

    private float mStrokeWidth = 4;

    private String mLineColorStr;
    private int maxYValue;

    private Paint linePaint;
    private Paint axisPaint;
    private Paint textPaint;
    private Paint axisTextPaint;

    /**
     * Fill paint for the area under the curve; onDraw replaces its color and drawArea gives it a
     * gradient shader.
     */
    private Paint baseShadow;

    private int mWidth;
    private int mHeight;

    /**
     * Margins and slot width come only from XML attributes; an absent attribute leaves the field
     * at 0.
     */
    private int mTopInterval;
    private int mBottomInterval;
    private int mLeftInterval;
    private int mxInterval;
    /**
     * Used only as a divisor in onLayout, so it must not be 0.
     */
    private int dividerCount = 5;

    private List<String> mXAxis = new ArrayList<>();
    private List<Integer> mYAxis = new ArrayList<>();
    /**
     * Captions matched to points by index; only the selected point's caption is drawn.
     */
    List<String> ageStr = new ArrayList<>();
    private Path mpolylinePath;
    private int myInterval;
    /**
     * 1-based, so the default 1 selects the first point and 0 selects none.
     */
    private int selectIndex = 1;
    // 平滑参数
    private float smoothness = 0.3f;
    /**
     * Row height in dp and the row count of the baseline; every vertical position in the view is a
     * multiple of this row.
     */
    private int dpY=12;
    private int dpYNum=14;
    private float mYAxisFontSize;
    private int mLineColor;

    private int innerCircleRadius;
    private int middleRadius;
    private int outerRadius;
    private Path showPath;


    /**
     * The two-argument constructor already calls init, so init runs a second time here and
     * rebuilds the paints.
     */
    public LineChartStockLz12View(Context context) {
        this(context, null);
        init(context);
    }

    public LineChartStockLz12View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    /**
     * Only attributes present in the array are visited, so the defaults passed to the getters
     * never apply. Values must be read before init, because init copies mLineColor and
     * mYAxisFontSize into the paints.
     */
    public LineChartStockLz12View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,R.styleable.LineChartView,defStyleAttr,0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.LineChartView_lineColor:
                    mLineColor= typedArray.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.LineChartView_dividerCount:
                    dividerCount =typedArray.getInt(attr,5);
                    break;
                case R.styleable.LineChartView_xInterval:
                    mxInterval= typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.LineChartView_leftInterval:
                    mLeftInterval= typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.LineChartView_bottomInterval:
                    mBottomInterval= typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.LineChartView_topInterval:
                    mTopInterval= typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.LineChartView_yAxisFontSize:
                    mYAxisFontSize = typedArray.getDimensionPixelSize(attr,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, getResources().getDisplayMetrics()));
            }
        }
        typedArray.recycle();
    }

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

        //路径阴影
        baseShadow = new Paint();
        baseShadow.setAntiAlias(true);
        baseShadow.setStrokeCap(Paint.Cap.ROUND);
        // Keeps only bit 0x40 of the alpha and forces 0x10 on, e.g. opaque black 0xFF000000
        // becomes 0x50000000; onDraw overwrites this color.
        baseShadow.setColor(mLineColor & 0x40FFFFFF | 0x10000000);
        baseShadow.setStyle(Paint.Style.FILL);


        innerCircleRadius = UtilApp.dip2px(context, 3);
        middleRadius = UtilApp.dip2px(context, 4);;
        outerRadius = UtilApp.dip2px(context, 6);;

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // 刻度线间距
        myInterval = (getHeight() - mBottomInterval - mTopInterval) / dividerCount;

    }

    /**
     * Does not request a redraw; the caller must invalidate.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = 1;
        this.selectIndex = selectIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        Log.d(TAG,"widthSize:"+ widthSize+",heightSize:"+heightSize);
        Log.d(TAG,"widthSize1:"+ UtilApp.px2dip(getContext(), widthSize)+",heightSize1:"+UtilApp.px2dip(getContext(), heightSize));
        // 高度取外部提供的尺寸，宽度按11个间隔加左右边距计算
        mHeight = heightSize;

        // The width ignores the parent's spec: eleven slots plus two left margins, e.g. 48*11 +
        // 32*2 = 592 px.
        mWidth=mxInterval*11+mLeftInterval*2;

        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // With either list empty nothing is drawn. When mLineColorStr is set it must be a string
        // parseColor accepts; otherwise mLineColor is used.
        if (mXAxis.size() == 0 || mYAxis.size() == 0) {
            Log.e(TAG, "数据异常");
            return;
        }
        // The string, parsed on every draw, takes precedence over the integer color.
        int lineColor = mLineColorStr != null ? Color.parseColor(mLineColorStr) : mLineColor;
        linePaint.setColor(lineColor);
        baseShadow.setColor(lineColor);
        linePaint.setStrokeWidth(10);
        // Two identical paths are built because drawArea appends closing segments to showPath;
        // stroking that path would also draw the baseline edges.
        mpolylinePath = new Path();
        showPath = new Path();

        float preX = 0, preY = 0;
        for (int i = 0; i < mXAxis.size(); i++) {
            // With u = 24 px, value 1 gives 336 - 0 - 12 = 324, and value 14 gives 336 - 312 - 12
            // = 12; larger values sit higher.
            int y = (UtilApp.dip2px(getContext(), dpY) * dpYNum) - UtilApp.dip2px(getContext(), dpY) * (mYAxis.get(i) - 1);
            y = y - UtilApp.dip2px(getContext(), 6);
            if (i == 0) {
                //起点
                mpolylinePath.moveTo(mLeftInterval, y);
                showPath.moveTo(mLeftInterval, y);
            } else {
                //当前点（曲线终点）
                float mControlX = mLeftInterval + i * mxInterval;
                float mControlY = y;
                /*
                 * 根据前一个点计算第一个控制点
                 * */
                float mEndX = mLeftInterval + (i - 1) * mxInterval + preX;
                float mEndY = UtilApp.dip2px(getContext(), dpY) * dpYNum - UtilApp.dip2px(getContext(), dpY) * (mYAxis.get(i - 1) - 1);
                mEndY = mEndY - UtilApp.dip2px(getContext(), 6) + preY;
                /*
                 * 计算下一个的起始控制点，确保在同一条直线上
                 *
                 */
                int nextIndex = (i + 1 < mXAxis.size()) ? i + 1 : i;
                float mNextNextX = mLeftInterval + nextIndex * mxInterval + preX;
                float mNextNextY = (UtilApp.dip2px(getContext(), dpY) * dpYNum - UtilApp.dip2px(getContext(), dpY) * (mYAxis.get(nextIndex) - 1));
                mNextNextY = mNextNextY - UtilApp.dip2px(getContext(), 6) + preY;
                //添加局部平滑系数

                preX = smoothness * ((mNextNextX - mEndX) / 2);
                preY = smoothness * ((mNextNextY - mEndY) / 2);
                float startX = mControlX - preX;
                float startY = mControlY - preY;
                // When the incoming handle is level with the point, the outgoing handle is
                // flattened too.
                if (mEndY == mControlY){
                    startY = mEndY;
                }

                mpolylinePath.cubicTo(mEndX, mEndY, startX, startY, mControlX, mControlY);
                showPath.cubicTo(mEndX, mEndY, startX, startY, mControlX, mControlY);

            }
        }
        canvas.drawPath(mpolylinePath, linePaint);
        drawArea(canvas, showPath);


        // mYAxis and mXAxis are read with the same index, so mYAxis needs at least mXAxis.size()
        // items or get() throws; a point past the end of ageStr gets no label.
        for (int i = 0; i < mXAxis.size(); i++) {
            float x = (i * mxInterval + mLeftInterval);
            // Grid lines run from row 15 up to row 2; x labels go at row 16, below them.
            float startY=UtilApp.dip2px(getContext(), dpY)*15;
            float endY=UtilApp.dip2px(getContext(), dpY)*2;
            canvas.drawLine(x,startY,x, endY, axisPaint);
            int y = (UtilApp.dip2px(getContext(), dpY) * dpYNum) - UtilApp.dip2px(getContext(), dpY) * (mYAxis.get(i) - 1);
            y = y - UtilApp.dip2px(getContext(), 6);
            if(selectIndex -1 == i){
                axisTextPaint.setColor(Color.parseColor("#333333"));
                axisTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
                if (i < ageStr.size()) {
                    float lengthTextAge = textPaint.measureText(ageStr.get(i));
                    // The caption is centered using textPaint's width and lifted above the point
                    // by the axis font size plus 3dp.
                    canvas.drawText(ageStr.get(i),mLeftInterval +i * mxInterval-lengthTextAge/2,y-mYAxisFontSize-dpToPx(3),textPaint);
                }
            }else{
                axisTextPaint.setTypeface(Typeface.DEFAULT);
                axisTextPaint.setColor(Color.parseColor("#666666"));
            }
            String yShow = mXAxis.get(i);
            float lengthText = axisTextPaint.measureText(yShow);
            canvas.drawText(yShow, x - lengthText / 2, UtilApp.dip2px(getContext(), dpY) * 16, axisTextPaint);
            //圆点
            if(Integer.valueOf(mYAxis.get(i))>6){
                Bitmap bgBmp =((BitmapDrawable)getResources().getDrawable(R.mipmap.gao)).getBitmap();
                canvas.drawBitmap(bgBmp,mLeftInterval +i * mxInterval-dpToPx(2),y-dpToPx(7),linePaint);
            }else{
                Bitmap bgBmp =((BitmapDrawable)getResources().getDrawable(R.mipmap.di)).getBitmap();
                canvas.drawBitmap(bgBmp,mLeftInterval +i * mxInterval-dpToPx(2),y-dpToPx(7),linePaint);
            }

            canvas.save();
        }
    }

    private void drawArea(Canvas canvas, Path path) {
        //设置渐变色
        LinearGradient mAreaGradient = new LinearGradient(0, 0, 0, getMeasuredHeight(),
                new int[]{linePaint.getColor(), Color.WHITE},
                new float[]{0.1f, 0.5f}, Shader.TileMode.CLAMP);
        baseShadow.setShader(mAreaGradient);
        
        //添加结束点 -x轴 减去一半的字体长度
        float textXLen2 = axisPaint.measureText(mXAxis.get(mXAxis.size() - 1));
        // The closing edge ends one slot past the last point, pulled left by half the last label's
        // width as measured with axisPaint, on the baseline at row 14.
        path.lineTo(mXAxis.size() * mxInterval + mLeftInterval - (textXLen2 / 2f), UtilApp.dip2px(getContext(), dpY) * dpYNum);
        //闭合起点
        path.lineTo(mLeftInterval, (UtilApp.dip2px(getContext(), dpY) * dpYNum));
        path.close();
        canvas.drawPath(path, baseShadow);
        canvas.save();
    }







    /**
     * Copies the items into the internal list without redrawing; a null list throws.
     */
    public void setYItem(List<Integer> yList) {
        mYAxis.clear();
        mYAxis.addAll(yList);
    }

    public void setXItem(List<String> xList) {
        mXAxis.clear();
        mXAxis.addAll(xList);
    }

    /**
     * Captions are drawn only for indices below this list's size.
     */
    public void setAgeStr(List<String> xList){
        ageStr.clear();
        ageStr.addAll(xList);
    }

    public void setMaxYValue(int maxYValue) {
        this.maxYValue = maxYValue;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //允许父控件拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(false);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            clickAction(ev);
        }
        // Returning true keeps the gesture coming to this view, so ACTION_UP reaches clickAction.
        return true;
    }

    private void clickAction(MotionEvent ev) {
        // Half the side of the square hit box around each point, 12dp.
        int length5dp = dpToPx(12);
        float x = ev.getX();
        float y = ev.getY();

        for (int i = 0; i < mXAxis.size(); i++) {
            axisPaint.measureText(mXAxis.get(i));
            float valueXStart = (i * mxInterval + mLeftInterval);
            int valueYStart = (UtilApp.dip2px(getContext(), dpY) * dpYNum) - UtilApp.dip2px(getContext(), dpY) * (mYAxis.get(i) - 1);
            valueYStart = valueYStart - UtilApp.dip2px(getContext(), 6);

            // A tap on the point already selected does not match, so the loop moves on; the first
            // other point whose box holds the tap wins.
            if (x >= valueXStart - length5dp && x <= valueXStart + length5dp && y >= valueYStart - length5dp && y <= valueYStart + length5dp
                    && selectIndex != (i+1)) {
                selectIndex = i+1;
                invalidate();
                break;
            }
        }
    }

    /**
     * 获取文字区域
     *
     * @param text  字串
     * @param paint 画笔
     */
    private Rect getTextBounds(String text, Paint paint) {
        // Bounds of the whole string as measured by the given paint.
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 12dp at density 2.75 gives (int)33.5 = 33, and -3dp gives
        // (int)(-8.75) = -8.
        int newDp = dp >= 0 ? 1 : -1;
        return (int) (dp * density + 0.5f * newDp);
    }

    /**
     * Used on the next draw only while no color string is set.
     */
    public void setmLineColor(int mLineColor) {
        this.mLineColor = mLineColor;
    }

    public void setmLineColorStr(String mLineColorStr) {
        this.mLineColorStr = mLineColorStr;
    }
}
