/*
 * Draws a horizontally laid-out, smoothed line chart in which each entry of mXAxis is a point
 * whose height comes from the integer at the same index of mYAxis, with an optional ageStr caption
 * above it and an icon on it. The host supplies data through the setters, and then the view must
 * be redrawn. onMeasure fixes the width from the interval attributes. onDraw builds a cubic Bezier
 * path through the points, strokes it, and fills a gradient area under it through drawArea. It
 * then draws grid lines, labels and icons. A tap on ACTION_UP near a point changes the one-based
 * selectIndex and redraws, which switches which X label is shown bold.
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

public class LineChartStockYearView extends View {

    private static final String TAG       = "LineChartView";

    private Paint axisPaint, textPaint, axisTextPaint, linePaint, baseShadow;

    private float                     mStrokeWidth    = 4;//线的宽度
    private List<String>              mXAxis          = new ArrayList<>();//X轴的标注
    private List<Integer>             mYAxis          = new ArrayList<>();//Y轴的标注
    List<String> ageStr               = new ArrayList<>();//每个点上方的文字
    private int                       mLineColor;//线的颜色
    private int                       dividerCount = 5;//分割线

    /**
     * Point i sits at x = mLeftInterval + i * mxInterval; onDraw, drawArea and clickAction all use
     * this same formula.
     */
    private int                       mxInterval;///x轴间距
    private int                       mLeftInterval;//左侧间距
    private int                       mBottomInterval;//下侧间距
    private int                       mTopInterval;//上侧间距
    private int                       myInterval;

    private float                     mYAxisFontSize; // Y轴字体大小

    private int                       mWidth;
    private int                       mHeight;

    private Path                      mpolylinePath;

    private String mLineColorStr;

    private int maxYValue;
    private Path showPath;

    /**
     * One-based: the default of 1 selects the point at index 0, and both onDraw and clickAction
     * compare it with i + 1.
     */
    private int selectIndex = 1;



    public LineChartStockYearView( Context context, AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );

        TypedArray attributes = context.getTheme()
                .obtainStyledAttributes( attrs, R.styleable.LineChartView, defStyleAttr, 0 );

        // getIndex visits only attributes the layout actually sets, so an absent one keeps its
        // field's initial value: 0 for the intervals and font size, 5 for dividerCount.
        int indexCount = attributes.getIndexCount();
        int mlineColor ;

        for( int i = 0; i < indexCount; i++ ) {

            int attr = attributes.getIndex( i );
            switch( attr ) {
                case R.styleable.LineChartView_lineColor:
                    mlineColor = attributes.getColor( attr, Color.BLACK );
                    mLineColor = mlineColor;//线的颜色
                    break;

                case R.styleable.LineChartView_dividerCount:
                    dividerCount = attributes.getInt( attr, 5 );//分割线
                    break;

                case R.styleable.LineChartView_xInterval:
                    mxInterval = attributes.getDimensionPixelSize( attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics() ) );//x轴间距

                    break;

                case R.styleable.LineChartView_leftInterval:
                    mLeftInterval = attributes.getDimensionPixelSize( attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics() ) );//左侧间距
                    break;

                case R.styleable.LineChartView_bottomInterval:
                    mBottomInterval = attributes.getDimensionPixelSize( attr,
                            (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 16,
                                    getResources().getDisplayMetrics() ) );//下侧间距

                    break;

                case R.styleable.LineChartView_topInterval:
                    mTopInterval = attributes.getDimensionPixelSize( attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics() ) );//上侧间距

                    break;

                case R.styleable.LineChartView_yAxisFontSize:
                    mYAxisFontSize = attributes.getDimensionPixelSize( attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics() ) );
                    break;

            }
        }

        // The TypedArray must be recycled after the last read so the framework can reuse it.
        attributes.recycle();


    }

    public LineChartStockYearView( Context context ) {
        // init runs here and in the two-argument constructor, after the three-argument constructor
        // has read attributes, so the paints pick up the styled line colour and font size.
        this( context, null );
        init(context);
    }

    public LineChartStockYearView( Context context, AttributeSet attrs ) {
        this( context, attrs, 0 );
        init(context);
    }

    //初始化画笔,axisPaint是坐标轴的画笔,linePaint是折线的画笔，baseShadow是阴影区域的画笔
    private void init( Context context ) {
        // axisPaint strokes the vertical grid lines and measures the last X label in drawArea.
        axisPaint = new Paint();
        axisPaint.setAntiAlias( true );
        //设置下离边界的字体大小和颜色
        axisPaint.setTextSize( mYAxisFontSize );
        axisPaint.setColor( Color.parseColor( "#f3f0ec" ) );

        // textPaint draws the ageStr captions at a fixed 20 px.
        textPaint = new Paint();
        textPaint.setTextSize( 20 );
        textPaint.setAntiAlias( true );
        textPaint.setColor( Color.parseColor( "#333333" ) );
        textPaint.setStyle( Paint.Style.FILL );


        // axisTextPaint draws the X labels; onDraw resets its colour and weight for every point.
        axisTextPaint = new Paint();
        axisTextPaint.setTextSize( 24 );
        axisTextPaint.setAntiAlias( true );
        axisTextPaint.setColor( Color.parseColor( "#333333" ) );
        axisTextPaint.setStyle( Paint.Style.FILL );

        //设置画折线的画笔
        linePaint = new Paint();
        linePaint.setColor( mLineColor );
        linePaint.setAntiAlias( true );
        linePaint.setStyle( Paint.Style.STROKE );
        linePaint.setStrokeCap( Paint.Cap.ROUND );

        //设置阴影区域的画笔
        baseShadow = new Paint();
        baseShadow.setAntiAlias( true );
        baseShadow.setStrokeCap( Paint.Cap.ROUND );
        // This keeps the RGB bits and reduces alpha to 0x10 or 0x50. onDraw later replaces the
        // colour with the line colour.
        baseShadow.setColor( (mLineColor & 0x40ffffff) | 0x10000000 );
        baseShadow.setStyle( Paint.Style.FILL );

        innerCircleRadius = UtilApp.dip2px( context, 3 );
        middleRadius = UtilApp.dip2px( context, 4 );
        outerRadius = UtilApp.dip2px( context, 6 );
    }

    private int   innerCircleRadius;
    private int   middleRadius;
    private int   outerRadius;

    @Override
    protected void onLayout( boolean changed, int left, int top, int right, int bottom ) {
        super.onLayout( changed, left, top, right, bottom );
        // dividerCount must be nonzero here. It keeps its field default of 5 when the layout does
        // not set that attribute.
        myInterval = ( getHeight() - mBottomInterval - mTopInterval ) / dividerCount;  // 获取Y轴间距

    }

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {

        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        int widthMode = MeasureSpec.getMode( widthMeasureSpec );
        int heightMode = MeasureSpec.getMode( heightMeasureSpec );

        int widthSize = MeasureSpec.getSize( widthMeasureSpec );
        int heightSize = MeasureSpec.getSize( heightMeasureSpec );
        Log.d( "LineChartView",
                "widthSize:" + widthSize + ",heightSize:" + heightSize );
        Log.d( "LineChartView",
                "widthSize1:" + UtilApp.px2dip( getContext(), widthSize ) + ",heightSize1:"
                        + UtilApp.px2dip( getContext(), heightSize ) );

        // The height comes from the spec size whatever its mode, while the width ignores the width
        // spec entirely.
        mHeight = heightSize;
        // This leaves room for 30 points (i = 0 to 29) with an mLeftInterval margin on both sides;
        // mxInterval 40 and mLeftInterval 16 give 40 * 29 + 32 = 1192 px.
        mWidth = mxInterval * 29 + mLeftInterval * 2;
        setMeasuredDimension( mWidth, mHeight );


    }

    /**
     * The vertical unit: one step of a Y value moves a point 12 dp, and the grid and label rows
     * are placed at multiples of it.
     */
    private int     dpY           = 12;

    public void setSelectIndex( int selectIndex ) {
        this.selectIndex = selectIndex;
    }

    @Override
    protected void onDraw( Canvas canvas ) {

        // Besides being non-empty, mYAxis must hold at least as many entries as mXAxis, because
        // later loops index them by the same i; a point past the end of ageStr gets no label.
        if( mXAxis.size() == 0 || mYAxis.size() == 0 ) {
            Log.e( TAG, "数据异常" );
            return;
        }

        // When mLineColorStr is set it must be a parseable colour string; otherwise mLineColor is
        // used.
        int lineColor = mLineColorStr != null ? Color.parseColor( mLineColorStr ) : mLineColor;
        linePaint.setColor( lineColor );
        baseShadow.setColor( lineColor );
        // The stroke width is set to 10 px on every draw.
        linePaint.setStrokeWidth( 10 );


        // The two paths receive identical segments; showPath is kept separate because drawArea
        // appends a baseline and closes it, which must not change the stroked line.
        mpolylinePath = new Path();
        showPath = new Path();
        float x;
        float y ;
        // mylastX2 and mylastY2 carry the previous point's tangent offset into the next iteration,
        // and in between they briefly hold the next point plus that offset.
        float mylastX =0, mylastY =0;
        float mylastX2 = 0, mylastY2 = 0;
        for( int i = 0; i < mXAxis.size(); i++ ) {
            x = ( mxInterval * i + mLeftInterval );
            // The point for value v sits at 14u - u(v - 1) - 6 dp, where u is 12 dp; v = 1 lands
            // at 162 dp and v = 14 at 6 dp from the top.
            y = UtilApp.dip2px( getContext(), dpY ) * 14 - UtilApp.dip2px( getContext(), dpY ) * ( mYAxis.get( i ) -1) - UtilApp.dip2px( getContext(), 6 );

            if( i == 0 ) {
                mpolylinePath.moveTo( mLeftInterval, y );
                showPath.moveTo( mLeftInterval, y );

            } else  {

                int totalHeight = UtilApp.dip2px( getContext(), dpY ) * 14;
                // The first control point is the previous point shifted by its tangent offset; at
                // i = 1 that offset is still 0, so the curve leaves point 0 with no offset.
                mylastX =  mLeftInterval + mxInterval * ( i - 1 ) + mylastX2;
                mylastY =  totalHeight - UtilApp.dip2px( getContext(), dpY ) * ( mYAxis.get( i - 1 ) -1)
                        - UtilApp.dip2px( getContext(), 6 ) + mylastY2;

                // The next point is used here, or the current one at the last index; the previous
                // offset added to it cancels in the difference below, leaving next minus previous
                // point.
                mylastX2 = mLeftInterval + ( i + 1 < mXAxis.size() ? i + 1 : i ) * mxInterval + mylastX2;
                mylastY2 = totalHeight - UtilApp.dip2px( getContext(), dpY )
                        * ( mYAxis.get( i + 1 < mXAxis.size() ? i + 1 : i ) -1)
                        - UtilApp.dip2px( getContext(), 6 ) + mylastY2;


                // The tangent offset is 0.3 times half the gap between the neighbouring points;
                // with mxInterval 40 this gives 0.3 * 80 / 2 = 12, so x2 sits 12 px left of the
                // point.
                mylastX2 = smoothness * ( ( mylastX2 - mylastX ) / 2 );
                mylastY2 = ( mylastY2 - mylastY ) / 2 * smoothness;

                float x2 = x - mylastX2;
                float y2 = y - mylastY2;
                // When the first control point already shares the end point's y, the second
                // control point takes that same y.
                if( mylastY == y ) {
                    y2 = mylastY;
                }


                mpolylinePath.cubicTo( mylastX, mylastY, x2, y2, x, y );
                showPath.cubicTo( mylastX, mylastY, x2, y2, x, y );

            }
        }

        canvas.drawPath( mpolylinePath, linePaint );
        // This call must come after the stroke, because it extends showPath and draws the gradient
        // fill over it.
        drawArea( canvas, showPath );


        for( int i = 0; i < mXAxis.size(); i++ ) {


            x = ( mxInterval * i + mLeftInterval );

            // Each point gets a vertical grid line from 180 dp (15 units) up to 24 dp (2 units).
            canvas.drawLine( x,
                    UtilApp.dip2px( getContext(), dpY ) * 15,
                    x,
                    UtilApp.dip2px( getContext(), dpY ) * 2, axisPaint );
            int totalHeight = UtilApp.dip2px( getContext(), dpY ) * 14;


            int currentY = totalHeight - UtilApp.dip2px( getContext(), dpY ) * ( mYAxis.get(i) - 1)
                    - UtilApp.dip2px( getContext(), 6 );
            // Only the selected point's X label becomes bold #333333; the others are regular
            // #666666. The caption above the point is drawn identically in both branches.
            if(selectIndex -1 == i) {
                axisTextPaint.setColor( Color.parseColor( "#333333" ) );
                axisTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
                if( i < ageStr.size() ) {
                    // The caption is centred on the point, and its baseline sits mYAxisFontSize
                    // plus 3 dp above the point.
                    canvas.drawText(ageStr.get( i ), mLeftInterval + mxInterval * i -    textPaint.measureText( ageStr.get( i  ) ) /2 ,
                            (  currentY) - mYAxisFontSize - dpToPx(3), textPaint );
                }
            } else {
                if( i < ageStr.size() ) {
                    canvas.drawText(ageStr.get( i  ), mLeftInterval + mxInterval * i -    textPaint.measureText( ageStr.get( i  ) ) /2 ,
                            (  currentY) - mYAxisFontSize - dpToPx(3), textPaint );
                }
                axisTextPaint.setTypeface(Typeface.DEFAULT);
                axisTextPaint.setColor( Color.parseColor( "#666666" ) );
            }
            String text = mXAxis.get( i );
            // The X label is centred under the point, with its baseline at 192 dp (16 units).
            canvas.drawText(text, x- axisTextPaint.measureText( text ) /2 ,  UtilApp.dip2px( getContext(), dpY ) * 16, axisTextPaint );

            // Values above 6 show the gao icon and all others the di icon, drawn 2 dp left of and
            // 7 dp above the point.
            if (Integer.valueOf( mYAxis.get( i ) ) > 6 ){
                canvas.drawBitmap(((BitmapDrawable) getResources().getDrawable(R.mipmap.gao)).getBitmap(),   mLeftInterval + mxInterval * i -dpToPx(2 ) , currentY - dpToPx(7 ) , linePaint );
            } else {
                canvas.drawBitmap(((BitmapDrawable) getResources().getDrawable(R.mipmap.di)).getBitmap(),   mLeftInterval + mxInterval * i -dpToPx(2 ) , currentY - dpToPx(7 ) , linePaint );

            }
        }


    }


    private float smoothness = 0.3f;

    private void drawArea( Canvas canvas, Path path ) {

        // The gradient runs vertically over the whole measured height. CLAMP keeps it solid line
        // colour above 10% of the height and white below 50%, blending in between.
        LinearGradient mGradient = new LinearGradient( 0, 0, 0, getMeasuredHeight(),
                new int[]{ linePaint.getColor(), Color.WHITE }, new float[]{ 0.1f, 0.5f },
                Shader.TileMode.CLAMP );

        baseShadow.setShader( mGradient );


        // Half the width of the last X label, measured with axisPaint.
        float len = axisPaint.measureText( mXAxis.get(
                mXAxis.size() - 1 ) ) / 2;

        // The fill's right edge sits one interval past the last point, less len; with 30 points,
        // interval 40 and left 16, that is 1216 - len, while the last point is at 1176.
        float j = mXAxis.size() * mxInterval + mLeftInterval - len;
        // The baseline at 168 dp (14 units) lies 6 dp below where a value of 1 is drawn.
        path.lineTo( j, UtilApp.dip2px( getContext(), dpY ) * 14 );

        float i = mLeftInterval;

        path.lineTo( i, UtilApp.dip2px( getContext(), dpY ) * 14 );
        // Closing returns to the first point at mLeftInterval, so the area spans from the first
        // point to the right edge computed above.
        path.close();


        canvas.drawPath( path, baseShadow );

    }


    public void setYItem( List<Integer> mYAxis ) {
        // The caller's list itself is kept, and no redraw is requested, so the caller must
        // invalidate after changing the data.
        this.mYAxis = mYAxis;
    }


    public void setXItem( List<String> mXAxis ) {
        this.mXAxis = mXAxis;
    }

    public void setAgeStr( List<String> ageStr ) {
        this.ageStr = ageStr;
    }

    public void setMaxYValue( int maxYValue ) {
        this.maxYValue = maxYValue;
    }

    @Override
    public boolean onTouchEvent( MotionEvent event ) {
        // Passing false lets a scrolling parent still take over the gesture, and returning true
        // keeps this view receiving events through ACTION_UP.
        getParent().requestDisallowInterceptTouchEvent( false );
        if(event.getAction() == MotionEvent.ACTION_UP){
            clickAction(event);
        }
        return true;
    }

    private void clickAction(MotionEvent event){
        float tx = event.getX();
        float ty = event.getY();
        float x;
        float y ;
        int offsetX = dpToPx( 12 );
        int offsetY = dpToPx( 12 );
        // The hit box is 12 dp in each direction around a point; the first point that matches and
        // is not already selected wins.
        for( int i = 0; i < mXAxis.size(); i++ ) {
            axisPaint.measureText( mXAxis.get( i ) );
            x =  ( mxInterval * i +mLeftInterval  );

            int totalHeight = UtilApp.dip2px( getContext(), dpY ) * 14;
            y =  totalHeight - ( UtilApp.dip2px( getContext(), dpY ) * ( mYAxis.get( i ) -1) )
                    - UtilApp.dip2px( getContext(), 6 ) ;

            // 点击落在某个点附近且不是当前选中的点时，切换选中
            if( tx >= ( x - offsetX )
                    && tx <= ( x + offsetX )
                    && ty >= ( y - offsetY )
                    && ty <= ( y + offsetY )
                    && selectIndex != i + 1 ) {
                // Stored one-based to match selectIndex; invalidate redraws the labels with the
                // new selection.
                selectIndex = i + 1;
                invalidate();
                return;
            }
        }


    }

    /**
     * The bounds are relative to the text origin on the baseline, so top is negative for text that
     * rises above it.
     */
    private Rect getTextBounds( String text, Paint textPaint ) {
        Rect bounds = new Rect();
        textPaint.getTextBounds( text, 0, text.length(), bounds );
        return bounds;
    }

    private int dpToPx( int dp ) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // The result rounds half away from zero; 7 dp at density 1.5 gives 10.5 + 0.5 = 11 px.
        return (int) ( dp * density + ( ( dp >= 0 ) ? .5f : -.5f ) );
    }

    /**
     * This only updates the field; onDraw uses it when mLineColorStr is not set.
     */
    public void setmLineColor( int lineColor ) {
        mLineColor = lineColor;
    }

    public void setmLineColorStr( String lineColorStr ) {
        // Color.parseColor reads this on every draw; setting it back to null makes onDraw use
        // mLineColor again.
        mLineColorStr = lineColorStr;
    }
}
