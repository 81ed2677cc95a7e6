/*
 * Draws a smoothed line chart of integer levels, one point per x label, with a gradient fill under
 * the curve, vertical guide lines, x labels, a marker bitmap at each point and an extra label
 * above the selected point. Callers fill the data with setXItem, setYItem and setAgeStr, and
 * onDraw rebuilds every path from those lists on each pass. Point heights come from a fixed dp
 * scale (dpY per level, counted down from level dpYNum), not from the measured height. An
 * ACTION_UP near a point selects it and redraws.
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

public class LineChartStockLz13View extends View {

	private static final String TAG = "LineChartView";
	private float mStrokeWidth = 4;
	private int maxYValue;   //maxYValue表示一年的流数的个数
	private int myInterval;   //myInterval表示每个流年的高度
	private List<String> mXAxis = new ArrayList<>();
	private List<Integer> mYAxis = new ArrayList<>();
	/**
	 * Per-point labels, drawn only above the selected point and only where an entry exists at that
	 * index.
	 */
	List<String> ageStr=new ArrayList<>();

	private Paint axisPaint;
	private Paint linePaint;
	private Path mpolylinePath;
	private Paint  textPaint;
	private Paint  axisTextPaint;


	/**
	 * 1-based: selectIndex 1 selects the point at index 0, and 0 selects none.
	 */
	private int selectIndex = 1;

	private int outerRadius;
	private int middleRadius;
	private int innerCircleRadius;

	private Paint baseShadow;

	/**
	 * Fraction of half the span between a point's neighbours used as the Bezier control offset; 0
	 * gives straight segments.
	 */
	private float smoothness=0.3f;

	/**
	 * dpY is the dp height of one level step, and dpYNum sets the baseline: the y where level 1
	 * would sit before the small upward offset.
	 */
	private int dpY=12;
	private int dpYNum=14;

	private Path showPath;

	private float mYAxisFontSize; //字体大小

	private int mTopInterval;
	private int mBottomInterval;
	private int mLeftInterval;
	private int mxInterval;
	private int mHeight,mWidth;

	private int dividerCount = 5;   //dividerCount表示分成多少个流数的份数
	private int mLineColor;
	private String  mLineColorStr;


	public LineChartStockLz13View(Context context) {
		this(context, null);
		init(context);
	}
	public LineChartStockLz13View(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		init(context);
	}
	/**
	 * Only reads styled attributes into fields; the paints are built afterwards by init in the
	 * shorter constructors, so XML colour and font size reach them.
	 */
	public LineChartStockLz13View(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
		//TypedArray是一个数组容器用来存放通过属性名得到的属性值
		//obtainStyledAttributes()方法获取在attr中自定义的declareStyleable
		TypedArray typeArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LineChartView, defStyleAttr, 0);
		//getIndexCount()方法获取属性个数
		int n = typeArray.getIndexCount();
		//遍历属性
		for (int i = 0; i < n; i++)
		{

			int attr = typeArray.getIndex(i);
			switch (attr)
			{
				// Attributes missing from XML keep the field defaults, not the values given here.
				case R.styleable.LineChartView_lineColor:
					mLineColor=typeArray.getColor(attr, 0xFF000000);
					break;

				case R.styleable.LineChartView_dividerCount:
					dividerCount=typeArray.getInt(attr, 5);
					break;

				case R.styleable.LineChartView_xInterval:
					mxInterval=typeArray.getDimensionPixelSize(attr,
							(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,16,
									getResources().getDisplayMetrics()));

					break;

				case R.styleable.LineChartView_leftInterval:
					mLeftInterval=typeArray.getDimensionPixelSize(attr,
							(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,16,
									getResources().getDisplayMetrics()));
					break;
				case R.styleable.LineChartView_bottomInterval:
					mBottomInterval=typeArray.getDimensionPixelSize(attr,
							(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,16,
									getResources().getDisplayMetrics()));
					break;
				case R.styleable.LineChartView_topInterval:
					mTopInterval=typeArray.getDimensionPixelSize(attr,
							(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,16,
									getResources().getDisplayMetrics()));

					break;
				case R.styleable.LineChartView_yAxisFontSize:
					mYAxisFontSize=typeArray.getDimensionPixelSize(attr,
							(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
									getResources().getDisplayMetrics()));
					break;

			}
		}
		//TypedArray使用完成后必须回收
		typeArray.recycle();
	}

	private void init(Context context) {

		//初始化y轴画笔
		axisPaint = new Paint();
		axisPaint.setAntiAlias (true);  //去锯齿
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


		//初始化画笔
		linePaint = new Paint ();
		linePaint.setColor(mLineColor);
		linePaint.setAntiAlias (true);  //去锯齿
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeCap(Paint.Cap.ROUND);//画笔整体两边都是圆角

		baseShadow = new Paint();
		baseShadow.setAntiAlias (true);  //去锯齿
		baseShadow.setStrokeCap(Paint.Cap.ROUND);
		// Keeps only bit 0x40 of the alpha byte and forces bit 0x10, so the alpha ends up 0x10 or
		// 0x50; opaque black 0xFF000000 becomes 0x50000000. onDraw later replaces this colour and
		// adds a shader.
		baseShadow.setColor(mLineColor&0x40ffffff|0x10000000);  //设置透明度
		baseShadow.setStyle(Paint.Style.FILL);
		innerCircleRadius = UtilApp.dip2px(context,3);
		middleRadius = UtilApp.dip2px(context,4);
		outerRadius = UtilApp.dip2px(context,6);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// dividerCount defaults to 5 and may be overridden by the layout attribute; it must be
		// nonzero or this division throws.
		myInterval = (getHeight()-mBottomInterval-mTopInterval)/dividerCount;   //流年的高度
	}

	//重新设置view的宽高(重写测量)
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		//获取宽-测量规则的模式和大小
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		// 获取宽和高的尺寸
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		Log.d(TAG, "widthSize:" + widthSize +",heightSize:"+heightSize);
		Log.d(TAG, "widthSize1:" + UtilApp.px2dip(getContext(),widthSize) +",heightSize1:"+UtilApp.px2dip(getContext(),heightSize));

		mHeight=heightSize;
		// The width ignores widthMeasureSpec and always fits twelve intervals plus a left margin
		// on both sides; with mxInterval 40 and mLeftInterval 16 that is 512 px, and points past
		// index 12 fall outside it.
		mWidth=mxInterval*12+mLeftInterval*2;

		setMeasuredDimension(mWidth,mHeight);
	}
	public void  setSelectIndex(int selectIndex){
			this.selectIndex=selectIndex;
	}
	//控件绘制方法

	@Override
	protected void onDraw(Canvas canvas) {
		if(mXAxis.size()==0 || mYAxis.size()==0){
			Log.e(TAG,"数据异常");
			return;
		}
		// When mLineColorStr is set, it must be a colour string parseColor accepts, and it
		// overrides the colours set in init; otherwise mLineColor is used.
		int lineColor = mLineColorStr != null ? Color.parseColor(mLineColorStr) : mLineColor;
		linePaint.setColor(lineColor);
		baseShadow.setColor(lineColor);

		linePaint.setStrokeWidth(10);

		// Two identical paths are built because drawArea adds closing edges to showPath; stroking
		// that one would also draw the baseline.
		mpolylinePath= new Path();
		showPath= new Path();

		float controlX=0;
		float controlY=0;

		for (int i=0;i<mXAxis.size();i++){
			//算出每个点的y坐标
			int myYpoint=UtilApp.dip2px(getContext(),dpY)*dpYNum-UtilApp.dip2px(getContext(),dpY)*(mYAxis.get(i)-1)-UtilApp.dip2px(getContext(),6);

			if(i==0){
				mpolylinePath.moveTo(mLeftInterval,myYpoint);  //起始点
				showPath.moveTo(mLeftInterval,myYpoint);  //起始点
			}else{
				float x = mLeftInterval+mxInterval * i;
				float y = myYpoint;

				// The first control point is the previous point shifted by the offset from the
				// last step, which keeps the tangent continuous across segments.
				float oldX = mLeftInterval+mxInterval * (i-1)+controlX;
				float oldY = UtilApp.dip2px(getContext(),dpY)*dpYNum-UtilApp.dip2px(getContext(),dpY)*(mYAxis.get(i-1)-1)-UtilApp.dip2px(getContext(),6)+controlY;

				// At the last point there is no next point, so the current index stands in and the
				// span halves.
				float curX = mLeftInterval+mxInterval * (i+1<mXAxis.size()?i+1:i)+controlX;
				float curY = UtilApp.dip2px(getContext(),dpY)*dpYNum-UtilApp.dip2px(getContext(),dpY)*(mYAxis.get(i+1<mXAxis.size()?i+1:i)-1)-UtilApp.dip2px(getContext(),6)+controlY;


				// Between interior points the carried offsets cancel, so with mxInterval 40 and
				// smoothness 0.3, controlX = (80/2)*0.3 = 12; at the last point the span is 40,
				// giving 6.
				controlX=((curX - oldX) / 2) * smoothness;
				controlY=((curY - oldY) / 2) *smoothness;

				float secondControlY = y-controlY;
				// 与上一点同高时第二个控制点保持水平
				if(oldY==y){
					secondControlY = oldY;
				}
				mpolylinePath.cubicTo(oldX,oldY,x-controlX,secondControlY,x,y);
				showPath.cubicTo(oldX,oldY,x-controlX,secondControlY,x,y);

			}


		}

		canvas.drawPath(mpolylinePath,linePaint);

		drawArea(canvas,showPath);


		// A point past the end of ageStr gets no label.
		for (int i=0;i<mXAxis.size();i++){

			float x = mxInterval * i+mLeftInterval;
			// The guide line runs from y = 15u up to 2u, so it covers the whole level range.
			canvas.drawLine(x, UtilApp.dip2px(getContext(),dpY)*15,
					x,UtilApp.dip2px(getContext(),dpY)*2, axisPaint); //y轴

			int myY = UtilApp.dip2px(getContext(),dpY)*dpYNum-UtilApp.dip2px(getContext(),dpY)*(mYAxis.get(i)-1)-UtilApp.dip2px(getContext(),6);

			// The selected label is drawn with textPaint, which is not bold, and placed one font
			// size plus 3dp above the point; the bold axisTextPaint affects only this point's x
			// label.
			if(selectIndex-1==i){
				axisTextPaint.setColor(Color.parseColor("#333333"));
				axisTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
				if(i<ageStr.size()){
					canvas.drawText(ageStr.get(i),mxInterval * i+mLeftInterval-textPaint.measureText(ageStr.get(i))/ 2,
							myY-mYAxisFontSize-dpToPx(3),textPaint);
				}
			}else{
				axisTextPaint.setTypeface(Typeface.DEFAULT);
				axisTextPaint.setColor(Color.parseColor("#666666"));

			}
			// x labels sit at y = 16u, below the bottom of the guide lines, centred on the point.
			canvas.drawText(mXAxis.get(i), x - axisTextPaint.measureText(mXAxis.get(i))/ 2, UtilApp.dip2px(getContext(),dpY)*16,axisTextPaint);

			// Levels above 6 get the gao marker and the rest get di. The bitmap's top-left corner
			// is placed 2dp left of and 7dp above the point.
			if(Integer.valueOf(mYAxis.get(i))>6){
				canvas.drawBitmap(((BitmapDrawable)getResources().getDrawable(
				R.mipmap.gao)).getBitmap(),mxInterval * i+mLeftInterval-dpToPx(2),myY-dpToPx(7),linePaint);
			}else{
				canvas.drawBitmap(((BitmapDrawable)getResources().getDrawable(
				R.mipmap.di)).getBitmap(),mxInterval * i+mLeftInterval-dpToPx(2),myY-dpToPx(7),linePaint);
			}


			canvas.save();
		}



	}
	/**
	 * The gradient goes from the line colour at 10% of the measured height to -1, which is opaque
	 * white, at 50%, and is clamped beyond.
	 */
	private void drawArea(Canvas canvas, Path path){
		LinearGradient linearGradient = new LinearGradient(0, 0, 0, getMeasuredHeight(),
				new int[]{linePaint.getColor(), -1},
				new float[]{0.1f,0.5f}, Shader.TileMode.CLAMP);
		baseShadow.setShader(linearGradient);
		float textSpace = axisPaint.measureText(mXAxis.get( mXAxis.size()-1))/2;
		// The bottom-right corner lies one interval past the last point, pulled left by half the
		// last label's width. The closed shape then fills from the curve down to the baseline at y
		// = u*dpYNum.
		path.lineTo(mxInterval * (mXAxis.size())+mLeftInterval-textSpace,UtilApp.dip2px(getContext(),dpY)*dpYNum);
		path.lineTo(mLeftInterval,UtilApp.dip2px(getContext(),dpY)*dpYNum);
		path.close();
		canvas.drawPath(path,baseShadow);
		canvas.save();

	}

	/**
	 * The setters copy into lists the view owns and do not invalidate, so the caller must trigger
	 * a redraw.
	 */
	public void setYItem(List<Integer> YItems){
		mYAxis.clear();
		mYAxis.addAll(YItems);
	}

	public void setXItem(List<String> XItems){
		mXAxis.clear();
		mXAxis.addAll(XItems);
	}
	public void setAgeStr(List<String> mXAxis){
		ageStr.clear();
		ageStr.addAll(mXAxis);
	}

	public void setMaxYValue(int value){
		maxYValue=value;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		getParent().requestDisallowInterceptTouchEvent(false);
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP: {

				clickAction(event);
				break;
			}
			default:

				break;
		}
		return true;
	}
	/**
	 * The hit box is a 24dp square centred on the point, using the same y formula as onDraw; keep
	 * the two in step. A tap on the already selected point keeps scanning, so a neighbour within
	 * range can still take the selection.
	 */
	private void clickAction(MotionEvent event) {

		int clickDistance = dpToPx(12);
		float touchX = event.getX();
		float touchY = event.getY();

		for (int i = 0; i < mXAxis.size(); i++) {
			float textSpace = axisPaint.measureText(mXAxis.get( i));
			float startX = mxInterval * i+mLeftInterval;
			int startY = UtilApp.dip2px(getContext(),dpY)*dpYNum-UtilApp.dip2px(getContext(),dpY)*(mYAxis.get(i)-1)-UtilApp.dip2px(getContext(),6);
			// 判断是否在点击的位置
			if (touchX >= startX - clickDistance && touchX <= startX + clickDistance && touchY >= startY - clickDistance && touchY <= startY + clickDistance) {

				if(selectIndex!=(i+1)){
					selectIndex=i+1;
					 invalidate();
					return;
				}
			}
		}
	}


	/**
	 * Bounds cover the whole string as measured by the given paint, in a new Rect on each call.
	 */
	private Rect getTextBounds(String text, Paint paint) {
			Rect rect = new Rect();
			paint.getTextBounds(text, 0, text.length(), rect);
			return rect;
	}

	/**dp转px*/
	private int dpToPx(int dp) {
		// Rounds half away from zero: 3dp at density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dp * (getContext().getResources().getDisplayMetrics().density) + (dp >= 0 ? 0.5f : -0.5f));
	}

	/**
	 * Takes effect at the next draw only while mLineColorStr is null, and does not invalidate.
	 */
	public void setmLineColor(int mLineColor) {
		this.mLineColor = mLineColor;
	}

	/**
	 * A non-null string overrides mLineColor in onDraw; null hands control back to mLineColor.
	 */
	public void setmLineColorStr(String lineColorStr) {
		mLineColorStr="";
		mLineColorStr = lineColorStr;
	}
}
