/*
 * Draws a smoothed line chart with 24 slots in a custom Android view. The view's width is fixed by
 * the X spacing and the left margin. Each point gets a gradient fill under the curve, a vertical
 * guide line, an X label, an optional caption and a marker bitmap. Callers pass in the X labels, Y
 * values and captions through setters, and every draw reads them again; nothing is drawn until
 * both the X and Y lists are non-empty. onDraw and clickAction turn a Y value into a height with
 * the same formula, so tapping near a point makes it the 1-based selectIndex and redraws with its
 * X label in bold.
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

public class LineChartStock24View extends View {
    private static final String TAG = "LineChartView";
    private Paint axisPaint, textPaint, linePaint, baseShadow, axisTextPaint;
    private Path mpolylinePath,showPath;
    private String mLineColorStr;
    private float
            mStrokeWidth = 4; // 折线宽度
    /**
     * The interval fields stay 0 when their attribute is absent from the layout, because the
     * constructor loop visits only the attributes that have values; dividerCount instead starts at
     * 5.
     */
    private int
            /* 自定义属性 折线、n等分线、Y轴坐标的颜色 */
            mLineColor,
            /* 自定义属性 底部、顶部、左侧的间距 */
            mTopInterval, mBottomInterval, mLeftInterval,
            /* 自定义属性 需要等分横线的个数 */
            dividerCount = 5,
            mxInterval, //x轴的距离
            /* 画布宽、高 */
            mWidth, mHeight,
            /* 间隔，即n等分线之间的间隔 */
            myInterval, maxYValue;

    private float mYAxisFontSize;


    private List<String> mXAxis = new ArrayList<>();
    private List<Integer> mYAxis = new ArrayList<>();
    List<String> ageStr = new ArrayList<>();
    /**
     * 1-based index of the highlighted point; the default 1 highlights the first point, and 0 or
     * any index past the last point highlights none.
     */
    private int selectIndex = 1;
    /**
     * Scales half the gap between a point's neighbours into a Bézier control offset: interior
     * neighbours are 2*mxInterval apart, so a 40 px spacing gives 40*0.3 = 12 px.
     */
    private float smoothness = 0.3f;

    private int middleRadius;
    private int outerRadius;
    private int innerCircleRadius;
    private int dpY = 12;// 默认 圆点 从X轴起上移的距离
    private int dpYNum = 14;// 默认 X轴 从底部 上移的距离

    /**
     * Runs only the attribute loop; the paints come from init, which the two shorter constructors
     * call after delegating here, so init sees the colour and font size read below.
     */
    public LineChartStock24View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LineChartView, defStyleAttr, 0);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {// 获取自定义属性
                case R.styleable.LineChartView_lineColor:
                    mLineColor = typedArray.getColor(attr, Color.BLACK);

                    break;
                case R.styleable.LineChartView_dividerCount:
                    dividerCount = typedArray.getInt(attr, 5);
                    break;
                case R.styleable.LineChartView_xInterval:
                    mxInterval = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.LineChartView_leftInterval:
                    mLeftInterval = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));

                    break;
                case R.styleable.LineChartView_bottomInterval:
                    mBottomInterval = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));

                    break;
                case R.styleable.LineChartView_topInterval:
                    mTopInterval = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.LineChartView_yAxisFontSize:
                    mYAxisFontSize = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
                    break;
            }
        }
        // Returns the TypedArray to the framework for reuse, so it must not be read after this
        // call.
        typedArray.recycle();
    }

    public LineChartStock24View(Context context) {
        // The two-argument constructor reached from here also calls init, so on this path init
        // runs twice and each run rebuilds the paints from the same fields.
        this(context, null);
        init(context);
    }

    public LineChartStock24View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    /**
     * 初始化一些参数值，可以做成自定义属性
     */
    private void init(Context context) {
        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        // mYAxisFontSize is still 0 here unless the yAxisFontSize attribute was set; drawArea
        // measures the last X label with this paint.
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
        // Keeps only bit 0x40 of the alpha and then adds 0x10, so black 0xFF000000 becomes
        // 0x50000000; onDraw later sets this paint's colour and a gradient shader anyway.
        baseShadow.setColor((mLineColor & 0x40ffffff) | 0x10000000);
        baseShadow.setStyle(Paint.Style.FILL);

        innerCircleRadius = UtilApp.dip2px(context, 3);
        middleRadius = UtilApp.dip2px(context, 4);
        outerRadius = UtilApp.dip2px(context, 6);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Integer division, so dividerCount must be non-zero; a height of 600 px with no margins
        // and 5 dividers gives 120.
        myInterval = (getHeight() - mBottomInterval - mTopInterval) / dividerCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int
                widthSize = MeasureSpec.getSize(widthMeasureSpec),
                heightSize = MeasureSpec.getSize(heightMeasureSpec);
        Log.d(TAG, "widthSize:" + widthSize + ",heightSize:" + heightSize);
        Log.d(TAG, "widthSize1:" + UtilApp.px2dip(getContext(), widthSize) + ",heightSize1:" + UtilApp.px2dip(getContext(), heightSize));

        // Height is the spec size in every measure mode, while width ignores the spec: 24 slots
        // plus the left margin on both sides, e.g. 24*40 + 2*30 = 1020 px.
        mHeight = heightSize;
        mWidth = mxInterval * 24 + mLeftInterval * 2;
        setMeasuredDimension(mWidth, mHeight);
    }
    public void setSelectIndex(int index){
        this.selectIndex = index;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until both the X labels and the Y values are set. Every per-point loop
        // below also reads mYAxis at each X index, so it must be at least as long as mXAxis; a
        // point past the end of ageStr gets no label.
        if (mXAxis.size() == 0 || mYAxis.size() == 0) {
            Log.e(TAG, "数据异常");
            return;
        }
        // When mLineColorStr is set through setmLineColorStr, it must be a string
        // Color.parseColor accepts, and it replaces the colours chosen in init; otherwise
        // mLineColor is used.
        int lineColor = mLineColorStr != null ? Color.parseColor(mLineColorStr) : mLineColor;
        linePaint.setColor(lineColor);
        baseShadow.setColor(lineColor);
        linePaint.setStrokeWidth(10);
        // New paths are built on each draw because drawArea appends closing segments to showPath,
        // while mpolylinePath must stay open for the stroke.
        mpolylinePath = new Path();
        showPath = new Path();
        // Carry the previous segment's control offset, so each segment starts along the tangent
        // the previous one ended on; at i == 1 the offset is still 0.
        float controlX = 0;
        float controlY = 0;
        for (int i = 0; i < mXAxis.size(); i++) {
            float x = mLeftInterval + mxInterval * i;
            // With u = dip2px(12), value v lands at 14u - u*(v-1) - dip2px(6): value 1 sits at 14u
            // - dip2px(6), and each extra unit moves up by u.
            float y =(float) (UtilApp.dip2px(getContext(), dpY) * dpYNum - (UtilApp.dip2px(getContext(), dpY) * (mYAxis.get(i) - 1)) - UtilApp.dip2px(getContext(), 6));// 寻找y坐标
            if (i == 0) {
                mpolylinePath.moveTo(mLeftInterval, y);// 起点
                showPath.moveTo(mLeftInterval, y);
            } else {
                // First control point: the previous point pushed forward by the previous offset.
                float x2 = mLeftInterval + mxInterval * (i - 1) + controlX;
                float y2 =UtilApp.dip2px(getContext(), dpY) * dpYNum
                        - (UtilApp.dip2px(getContext(), dpY) * (mYAxis.get(i - 1)-1))
                        - UtilApp.dip2px(getContext(), 6)+ controlY;// 寻找y坐标
                // The next point, or the current one for the last segment, shifted by the same old
                // offset, which cancels in x3 - x2; the last segment's gap is mxInterval instead
                // of 2*mxInterval, so its offset is halved.
                float x3 = mLeftInterval + mxInterval * (i + 1 < mXAxis.size() ? i + 1 : i) + controlX;
                float y3 = UtilApp.dip2px(getContext(), dpY)*dpYNum - UtilApp.dip2px(getContext(), dpY) * ( mYAxis.get(i + 1 < mXAxis.size() ? i + 1 : i) - 1) - UtilApp.dip2px(getContext(), 6)+ controlY;
                controlX = (x3 - x2) / 2 * smoothness;
                controlY = (y3 - y2) / 2 * smoothness;
                float Y = y - controlY;
                float X = x - controlX;
                // If the shifted previous height equals this point's height, the second control
                // point is kept at that height, so the segment arrives level.
                if (y2 == y) {
                    Y = y2;
                }

                mpolylinePath.cubicTo(x2, y2, X, Y, x, y);
                showPath.cubicTo(x2, y2, X, Y, x, y);
            }
        }
        // The fill is drawn after the stroke, so it covers the stroke where the two overlap.
        canvas.drawPath(mpolylinePath, linePaint);
        drawArea(canvas,showPath);
        for (int i = 0; i < mXAxis.size(); i++) {
            float x = mLeftInterval + mxInterval * i;
            // Guide line runs from 15u up to 2u, with u = dip2px(12).
            canvas.drawLine(x, UtilApp.dip2px(getContext(), dpY)*15, x, UtilApp.dip2px(getContext(), dpY)*2, axisPaint);

            float y =(float) (UtilApp.dip2px(getContext(), dpY) * dpYNum - (UtilApp.dip2px(getContext(), dpY) * (mYAxis.get(i) - 1)) - UtilApp.dip2px(getContext(), 6));
            // Only the X label drawn further down changes with selection, since both branches draw
            // the caption with textPaint; axisTextPaint is restyled before that label uses it.
            if((selectIndex-1)==i){
                axisTextPaint.setColor(Color.parseColor("#333333"));
                axisTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
                if (i < ageStr.size()) {
                    // The caption is centred on the point and sits mYAxisFontSize plus 3 dp above
                    // it.
                    canvas.drawText(ageStr.get(i), mLeftInterval + mxInterval * i - textPaint.measureText(ageStr.get(i)) / 2, y - mYAxisFontSize-dpToPx(3), textPaint);
                }
            }else{
                if (i < ageStr.size()) {
                    canvas.drawText(ageStr.get(i), mLeftInterval + mxInterval * i - textPaint.measureText(ageStr.get(i)) / 2, y - mYAxisFontSize-dpToPx(3), textPaint);
                }

                axisTextPaint.setTypeface(Typeface.DEFAULT);
                axisTextPaint.setColor(Color.parseColor("#666666"));
            }


            String xStr = mXAxis.get(i);
            float xStrWidth = axisTextPaint.measureText(xStr);
            // The X label baseline is at 16u, just below the guide line's lower end at 15u.
            canvas.drawText(xStr,  x-xStrWidth/2, UtilApp.dip2px(getContext(), dpY)*16, axisTextPaint);

            // Values above 6 use the gao bitmap, all others use di; the bitmap's top-left corner
            // is 2 dp left of and 7 dp above the point.
            if (Integer.valueOf(mYAxis.get(i))>6){
                Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.gao)).getBitmap();
                canvas.drawBitmap(bitmap, mLeftInterval + mxInterval * i-dpToPx(2), y-dpToPx(7), linePaint);
            }else{
                Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.di)).getBitmap();
                canvas.drawBitmap(bitmap, mLeftInterval + mxInterval * i-dpToPx(2), y-dpToPx(7), linePaint);
            }
        }
    }

    private void drawArea(Canvas canvas, Path showPath) {
        // Holds the line colour through the first 10% of the measured height, blends to opaque
        // white (-1) by 50%, and clamps below that.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, getMeasuredHeight(),
                new int[]{linePaint.getColor(), -1}, new float[]{0.1f, 0.5f}, Shader.TileMode.CLAMP);

        baseShadow.setShader(linearGradient);
        // Measured with axisPaint, whose size is mYAxisFontSize, not with the paint that draws the
        // label.
        float x4 = axisPaint.measureText(mXAxis.get(mXAxis.size() - 1))/2; // 最后一个字符串宽度的一半
        // Closes along the line y = 14u: with 24 labels, 40 px spacing, a 30 px margin and x4 =
        // 10, the right corner is at 990 + 30 - 10 = 1010, while the last point is at 950.
        showPath.lineTo(mXAxis.size() * mxInterval + mLeftInterval-x4,UtilApp.dip2px(getContext(), dpY) * dpYNum );
        showPath.lineTo(mLeftInterval, UtilApp.dip2px(getContext(), dpY) * dpYNum);
        showPath.close();
        canvas.drawPath(showPath,baseShadow);
    }

    /**
     * Stores the caller's list itself and does not invalidate, so changes appear on the next draw.
     */
    public void setYItem(List<Integer> yaxis) {
        mYAxis = yaxis;
    }

    public void setXItem(List<String> xaxis) {
        mXAxis = xaxis;
    }

    public void setAgeStr(List<String> yaxis) {
        ageStr = yaxis;
    }

    public void setMaxYValue(int maxYValue) {
        this.maxYValue = maxYValue;
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Allows the parent to intercept again on every event.
        getParent().requestDisallowInterceptTouchEvent(false);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                clickAction(ev);
                break;
        }
        // Returns true even for ignored actions, so the rest of the gesture, including ACTION_UP,
        // reaches this view.
        return true;
    }

    private void clickAction(MotionEvent ev) {
        // Half-width of a square hit box around each point; boxes overlap once mxInterval is under
        // 24 dp.
        int positionOffset = dpToPx(12);// 设置一个偏移量，当做外切圆的半径，屏幕触摸到这个矩形区域内时
        // 找到对应位置
        float positionX = ev.getX();
        float positionY = ev.getY();
        for (int i = 0; i < mXAxis.size(); i++) {// 比对每一个坐标，看看哪个位置的位置
            float x = mLeftInterval + mxInterval * i;
            float y =(float) (UtilApp.dip2px(getContext(), dpY) * dpYNum  - (UtilApp.dip2px(getContext(), dpY) * (mYAxis.get(i) - 1)) - UtilApp.dip2px(getContext(), 6));
            // Same height formula as onDraw, so the box is centred on the drawn point.
            if (positionX >= x - positionOffset && positionX <= x + positionOffset && positionY >= y - positionOffset && positionY <= y + positionOffset) {

                // A hit on the point that is already selected is passed over and the search goes
                // on, so the first other point whose box contains the tap wins.
                if (selectIndex != i + 1) {
                    selectIndex = i + 1;
                    invalidate();
                    return;
                }
            }
        }
    }

    private Rect getTextBounds(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }
    private int dpToPx(int dp) {
        float density = this.getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: with density 2.75, 3 dp gives 8.25 + 0.5, cut to 8, and -3
        // gives -8.
        return (int) ((float) dp * density + (dp >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * onDraw uses this colour only while mLineColorStr is null, and resets both paints to it on
     * each draw.
     */
    public void setmLineColor(int mLineColor) {
        this.mLineColor = mLineColor;
    }
    public void setmLineColorStr(String mLineColorStr) {
        this.mLineColorStr = mLineColorStr;
    }
}
