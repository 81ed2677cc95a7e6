/*
 * Draws a line chart of integer levels with a fixed horizontal step per point. Each point at index
 * i is joined to the next by a cubic Bézier curve, and the area under the curve gets a vertical
 * gradient fill. Every point also gets a bitmap, a label above it and an x label below. Callers
 * hand in the labels and values through the setters; onMeasure fixes the width at twenty point
 * slots, and onDraw rebuilds both paths on every pass. Releasing a touch near a point stores its
 * 1-based index in selectIndex and redraws, which bolds and darkens that point's x label.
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
import android.graphics.drawable.Drawable;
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
 * Y positions are not scaled to the data. Each unit of value lifts a point by one row of
 * dip2px(dpY) pixels, so onDraw and clickAction repeat the same formula and must stay in step.
 */
public class LineChartStock20View extends View {
    private static final String TAG = "LineChartView";
    private int mLineColor;    //折线颜色
    private float mYAxisFontSize;    //坐标轴数据大小
    private float mStrokeWidth = 4;        //画笔宽度
    /**
     * Set only in onMeasure, as 19 x intervals plus one left margin on each side.
     */
    private int mWidth;    //控件宽度，所有区间加起来的宽度
    private int mHeight;    //控件高度

    //坐标轴设计
    private int mxInterval;    //X轴之间的间距
    private int mLeftInterval;    //左边框距离
    private int mBottomInterval;    //底部距离
    private int mTopInterval;    //顶部距离

    private int dividerCount = 5;        //Y方向均分个数

    //X和Y轴数据
    private List<String> mXAxis = new ArrayList<>();
    private List<Integer> mYAxis = new ArrayList<>();
    private String mLineColorStr;
    List<String> ageStr=new ArrayList<>();
    /**
     * 1-based index of the highlighted point. The default of 1 highlights the first point; 0 or
     * any index past the data highlights none.
     */
    private int selectIndex=1;




    /**
     * getIndexCount visits only attributes that are actually set. An absent attribute keeps its
     * field initializer: 0 for the intervals, the font size and mLineColor (transparent), and 5
     * for dividerCount. The 16dp and 16sp values are only fallbacks handed to the getters.
     */
    public LineChartStock20View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LineChartView, defStyleAttr, 0);
        int n = a.getIndexCount();

        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);

            switch (attr) {
                case R.styleable.LineChartView_lineColor://设置主色
                    mLineColor = a.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.LineChartView_dividerCount://Y方向均分个数
                    dividerCount = a.getInt(attr, 5);
                    break;
                case R.styleable.LineChartView_xInterval:
                    int mltp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());//默认16dp
                    mxInterval = a.getDimensionPixelSize(attr, mltp);

                    break;
                case R.styleable.LineChartView_leftInterval:
                    int ltp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());//默认16dp
                    mLeftInterval = a.getDimensionPixelSize(attr, ltp);

                    break;
                case R.styleable.LineChartView_bottomInterval:
                    int btp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());//默认16dp
                    mBottomInterval = a.getDimensionPixelSize(attr, btp);

                    break;
                case R.styleable.LineChartView_topInterval:
                    int ttp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());//默认16dp
                    mTopInterval = a.getDimensionPixelSize(attr, ttp);

                    break;
                case R.styleable.LineChartView_yAxisFontSize:
                    int temp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());//默认16sp
                    mYAxisFontSize = a.getDimensionPixelSize(attr, temp);

                    break;
            }
        }
        // Returns the TypedArray to its pool, so a must not be read after this.
        a.recycle();
    }


    private int maxYValue;

    public LineChartStock20View(Context context) {
        this(context, null);
        // init runs after the chained constructor has parsed the attributes, so the paints pick up
        // the parsed font size and line colour.
        init(context);
    }

    public LineChartStock20View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }
    private Paint axisPaint,textPaint,axisTextPaint,linePaint,baseShadow;
    /**
     * Builds the paints that onDraw and drawArea use. onDraw resets linePaint's colour and width
     * and baseShadow's colour and shader on every pass, so the colours set here are only initial.
     */
    private void init(Context context) {

        axisPaint = new Paint();
        //是否使用抗锯齿
        axisPaint.setAntiAlias(true);

        axisPaint.setTextSize(mYAxisFontSize);    //设置字体的大小px
        axisPaint.setColor(Color.parseColor("#f3f0ec"));    //设置画笔的颜色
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
        //是否使用抗锯齿功能，会消耗较大资源，绘制图形速度会变慢
        linePaint.setAntiAlias(true);
        //设置画笔的样式，为FILL：实心，FILL_OR_STROKE：空心,STROKE:空心
        linePaint.setStyle(Paint.Style.STROKE);
        // 定义线段断电形状为圆头
         linePaint.setStrokeCap(Paint.Cap.ROUND);

        // The mask keeps mLineColor's RGB and forces alpha to 0x10 or 0x50. For example, opaque
        // black 0xFF000000 becomes 0x40000000 after the AND and 0x50000000 after the OR.
        baseShadow = new Paint();

        //是否使用抗锯齿功能，会消耗较大资源，绘制图形速度会变慢
        baseShadow.setAntiAlias(true);
         // 定义线段断电形状为圆头
        baseShadow.setStrokeCap(Paint.Cap.ROUND);
        //设置画笔颜色
        baseShadow.setColor((mLineColor&0x40ffffff)|0x10000000);//添加透明度
        //设置画笔的样式，为FILL：实心，FILL_OR_STROKE：空心,STROKE:空心
        baseShadow.setStyle(Paint.Style.FILL);
        // Radii are converted from dp to pixels once, here.
        innerCircleRadius = UtilApp.dip2px(context,3);
        middleRadius = UtilApp.dip2px(context, 4);
        outerRadius = UtilApp.dip2px(context,6);
    }
    private int myInterval;
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // dividerCount defaults to 5 and is overridden when the attribute is present; a value
        // of 0 would make this division throw.
        myInterval = (getHeight() - mBottomInterval - mTopInterval) / (dividerCount);

    }
    /**
     * Height comes straight from the spec size whatever its mode, and width ignores the spec. With
     * mxInterval 50 and mLeftInterval 30 the width is 50*19 + 30*2 = 1010 px, so the twentieth
     * point at 980 has a 30 px margin on its right, matching the left.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        Log.d(TAG, "widthSize:" + widthSpecSize + ",heightSize:" + heightSpecSize);
        Log.d(TAG, "widthSize1:" + UtilApp.px2dip(getContext(),widthSpecSize) + ",heightSize1:" + UtilApp.px2dip(getContext(),heightSpecSize));
        mHeight = heightSpecSize;
        mWidth = mxInterval * 19+mLeftInterval*2;
        setMeasuredDimension(mWidth, mHeight);
    }
private int dpY=12;
    /**
     * Takes a 1-based index and does not invalidate, so the change shows on the next draw.
     */
    public void setSelectIndex(int selectIndex){
        this.selectIndex=selectIndex;
    }

    private int dpYNum=14;
    private Path mpolylinePath;

    @Override
    protected void onDraw(Canvas canvas) {
        // Empty data draws nothing. mXAxis and mYAxis are indexed by the same i, so mYAxis must
        // be at least as long as mXAxis, or get() throws; a point past the end of ageStr gets no
        // label.
        if (mXAxis.size() == 0 || mYAxis.size() == 0) {
            Log.e(TAG, "数据异常");
            return;
        }
        // When mLineColorStr is set, it must be a string Color.parseColor accepts. It overrides
        // mLineColor; otherwise mLineColor is used.
        int lineColor = mLineColorStr != null ? Color.parseColor(mLineColorStr) : mLineColor;
        linePaint.setColor(lineColor);
        baseShadow.setColor(lineColor);
        // A fixed 10 px stroke, independent of screen density.
        linePaint.setStrokeWidth(10);
        // Both paths are rebuilt from scratch on every draw and receive identical curves.
        // mpolylinePath is stroked; showPath is closed into the fill by drawArea.
        mpolylinePath = new Path();
        showPath=new Path();

        //上一段计算出的控制点偏移量
        float prevControlX = 0;
        float prevControlY = 0;
        for (int i = 0; i < mXAxis.size(); i++) {

            // Row height d = dip2px(12), and pointY = 14d - d*(v-1) - dip(6). If d is 12 px and
            // dip(6) is 6 px, a value of 1 lands at y 162 and a value of 7 at y 90, so larger
            // values sit higher.
            int pointY = UtilApp.dip2px(getContext(),dpY) * dpYNum - UtilApp.dip2px(getContext(),dpY) * (mYAxis.get(i)-1)-UtilApp.dip2px(getContext(),6);
            if (i == 0) { //如果是第一个点设置moveTo

                mpolylinePath.moveTo(mLeftInterval, pointY);
                showPath.moveTo(mLeftInterval, pointY);

            } else {
                float currentX = mLeftInterval + mxInterval * i;
                float currentY = pointY;
                float firstControlX = mLeftInterval + mxInterval * (i - 1) + prevControlX;
                float firstControlY = UtilApp.dip2px(getContext(),dpY) * dpYNum - UtilApp.dip2px(getContext(),dpY) * (mYAxis.get(i - 1)-1)-UtilApp.dip2px(getContext(),6) + prevControlY;
                //下一个点，最后一个点时取自身
                int nextIndex = i + 1 < mXAxis.size() ? i + 1 : i;
                float nextX = mLeftInterval + nextIndex * mxInterval + prevControlX;
                float nextY = UtilApp.dip2px(getContext(),dpY) * dpYNum - UtilApp.dip2px(getContext(),dpY) * (mYAxis.get(nextIndex)-1)-UtilApp.dip2px(getContext(),6) + prevControlY;
                // The control offset is 0.3 of half the span from the first control point to the
                // next point. Example with mLeftInterval 0, mxInterval 50, i = 1 and a zero
                // previous offset: firstControlX = 0, nextX = 100, so the offset is 0.3*100/2 = 15
                // and secondControlX = 50 - 15 = 35. That offset then shifts the first control
                // point of the next segment.
                prevControlX = smoothness * ((nextX - firstControlX) / 2);
                prevControlY = (nextY - firstControlY) / 2 * smoothness;
                float secondControlX = currentX - prevControlX;
                float secondControlY = currentY - prevControlY;
                // When the first control point is level with the current point, the second control
                // point is made level too, so all three share one Y.
                if (firstControlY == currentY) {
                    secondControlY = firstControlY;
                }

                mpolylinePath.cubicTo(firstControlX,
                        firstControlY, secondControlX, secondControlY, currentX, currentY);
                showPath.cubicTo(firstControlX,
                        firstControlY, secondControlX, secondControlY, currentX, currentY);

            }
        }

        // Order matters: drawArea draws the fill after this stroke, and on top of it.
        canvas.drawPath(mpolylinePath, linePaint);
        //区域
         drawArea(canvas, showPath);

        // For each point, draws a vertical grid line from row 15 up to row 2, the label above the
        // point, the x label at row 16, and a bitmap at the point.
        for (int i = 0; i < mXAxis.size(); i++) {
            //底部X轴数据
            float pointX = mxInterval * i + mLeftInterval;
            //画竖线

            canvas.drawLine(pointX,  UtilApp.dip2px(getContext(),dpY) * (dpYNum+1), pointX,  UtilApp.dip2px(getContext(),dpY) * 2, axisPaint);
            int pointY = UtilApp.dip2px(getContext(),dpY) * dpYNum - UtilApp.dip2px(getContext(),dpY) * (mYAxis.get(i)-1)-UtilApp.dip2px(getContext(),6);

            // axisTextPaint is set in both branches before the x label below uses it: bold #333333
            // for the selected point, normal #666666 otherwise. The label above the point always
            // uses textPaint and is centred by subtracting half its measured width.
            if (selectIndex-1==i) {
                axisTextPaint.setColor(Color.parseColor("#333333"));
                axisTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
                if (i < ageStr.size()) {
                   canvas.drawText(ageStr.get(i),mLeftInterval + mxInterval * i-textPaint.measureText(ageStr.get(i))/2 , pointY-mYAxisFontSize-dpToPx(3), textPaint);
                }
            } else {
                if (i < ageStr.size()) {
                    canvas.drawText(ageStr.get(i),mLeftInterval + mxInterval * i-textPaint.measureText(ageStr.get(i))/2 , pointY-mYAxisFontSize-dpToPx(3), textPaint);
                }
                axisTextPaint.setTypeface(Typeface.DEFAULT);
                axisTextPaint.setColor(Color.parseColor("#666666"));
            }
            String s = mXAxis.get(i);
                //画文字  StartX,StartY
                canvas.drawText(s, pointX-axisTextPaint.measureText(s)/2, UtilApp.dip2px(getContext(),dpY)*16, axisTextPaint);
                //高低
                if (Integer.valueOf(mYAxis.get(i)) > 6) {
                    //高
                    final Drawable drawable = getResources().getDrawable(R.mipmap.gao);
                    // The drawable must be a BitmapDrawable or this cast throws. Values above 6
                    // use the gao image and values of 6 or less use the di image. Each is drawn
                    // with its top-left corner 2dp left of the point and 7dp above it.
                    final BitmapDrawable bd = (BitmapDrawable) drawable;
                    final Bitmap bm = bd.getBitmap();
                    canvas.drawBitmap(bm,
                            mLeftInterval + mxInterval * i-dpToPx(2), pointY-dpToPx(7),
                            linePaint);

                } else {
                    //低
                    final Drawable drawable = getResources().getDrawable(R.mipmap.di);
                    final BitmapDrawable bd = (BitmapDrawable) drawable;
                    final Bitmap bm = bd.getBitmap();
                    canvas.drawBitmap(bm,
                            mLeftInterval + mxInterval * i-dpToPx(2), pointY-dpToPx(7),
                            linePaint);
                }

        }






    }
    private Path showPath;
    /**
     * Turns the passed curve into a closed outline. From the last point it runs straight to x =
     * mLeftInterval + mxInterval*size, minus half the last x label's axisPaint width, at the
     * baseline of dpYNum rows; then back to mLeftInterval and closed. The baseline sits dip(6)
     * below where a value of 1 is drawn. The gradient spans the measured height: solid line colour
     * down to 10%, fading to white by 50%, and white below that.
     */
    private void drawArea(Canvas canvas, Path mpolylinePath) {
        //包含起止渐变色的shader
        Shader shader = new LinearGradient(0, 0, 0, getMeasuredHeight(), new int[]{linePaint.getColor(), Color.WHITE}, new float[]{0.1f, 0.5f}, Shader.TileMode.CLAMP);
        //设置渲染
        baseShadow.setShader(shader);
        //构造封闭回线
        float i= axisPaint.measureText(mXAxis.get(mXAxis.size() - 1)) / 2;
        mpolylinePath.lineTo(mLeftInterval+mxInterval * mXAxis.size()-i, UtilApp.dip2px(getContext(),dpY) * dpYNum);
        mpolylinePath.lineTo(mLeftInterval, UtilApp.dip2px(getContext(),dpY) * dpYNum);
        mpolylinePath.close();
        canvas.drawPath(mpolylinePath, baseShadow);
    }




    private float smoothness = 0.3f;//值在0-1之间，0为尖头

    private int innerCircleRadius;
    private int middleRadius;
    private int outerRadius;
    /**
     * Rounds half away from zero. Density 1.5 and dp 3 give 4.5 + 0.5 = 5; dp -3 gives -4.5 - 0.5
     * = -5.
     */
    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + ((dp >= 0) ? 1: -1) * 0.5f);
    }
    /**
     * Keeps the caller's list itself and does not redraw, so call invalidate after changing the
     * data.
     */
    public void setYItem(List<Integer> mYAxis) {
        this.mYAxis = mYAxis;
    }

    public void setXItem(List<String> mXAxis) {
        this.mXAxis = mXAxis;
    }

    public void setAgeStr(List<String> ageStr){
        this.ageStr=ageStr;
    }
    public void setMaxYValue(int maxYValue){
        this.maxYValue=maxYValue;
    }

    /**
     * Returns true for every event, so the view keeps receiving the gesture through ACTION_UP
     * while still letting the parent intercept. Moves do nothing; only a release can select a
     * point.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getParent().requestDisallowInterceptTouchEvent(false);
        switch (event.getAction()){
            case MotionEvent.ACTION_MOVE://滑动
                break;
            case MotionEvent.ACTION_UP://抬起
                clickAction(event);
                break;
        }
        return true;
    }
    /**
     * onDraw uses this colour only while mLineColorStr is null.
     */
    public void setmLineColor(int mLineColor) {
        this.mLineColor=mLineColor;
    }

    public void setmLineColorStr(String mLineColorStr) {
        this.mLineColorStr=mLineColorStr;
    }
    /**
     * Tests the release position against a square of hitRange around each point, in index order.
     * The first hit that is not already selected becomes selectIndex (i + 1) and triggers a
     * redraw; hitting the selected point changes nothing. With hitRange 24 px, a point at (130,
     * 90) accepts x from 106 to 154 and y from 66 to 114.
     */
    private void clickAction(MotionEvent event){
        //此次触摸事件对于的点的范围
        int hitRange=dpToPx(12);
        float valueX = event.getX();
        float valueY = event.getY();
        for (int i = 0; i < mXAxis.size(); i++) {
            float textWidth = axisPaint.measureText(mXAxis.get(i));
            float pointX = mxInterval * i + mLeftInterval;

            int pointY = UtilApp.dip2px(getContext(),dpY) * dpYNum - UtilApp.dip2px(getContext(),dpY) * (mYAxis.get(i)-1)-UtilApp.dip2px(getContext(),6);
            //在X方向满足
            if (valueX>=pointX-hitRange&&valueX<=pointX+hitRange){
                //Y方向满足
                if (valueY>=pointY-hitRange&&valueY<=pointY+hitRange){
                    if (selectIndex != i+1){
                        this.selectIndex=i+1;
                        invalidate();
                        return;
                    }
                }
            }
        }

    }



    /**
     * Measures the tight pixel bounds of the whole string with the given paint and returns a new
     * Rect on each call.
     */
    private Rect getTextBounds(String text, Paint paint){
        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds;
    }
}
