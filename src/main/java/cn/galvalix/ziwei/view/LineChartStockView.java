/*
 * Draws integer values as a smoothed curve with a gradient fill underneath. Each point also gets a
 * vertical tick, a value label, a category label and an icon, and a tap selects a point. The
 * three-argument constructor reads the layout attributes, and init builds the paints afterwards so
 * they pick up those values. Callers pass the x labels, y values and optional per-point labels
 * through the setters, then must request a redraw. onDraw and clickAction read all three lists by
 * the same index, and the chosen point is kept 1-based in selectIndex.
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

public class LineChartStockView extends View {
	private static final String TAG = "LineChartView";
	// 线的颜色和线的宽度
	private int mLineColor;
	private String mLineColorStr;
	private float mStrokeWidth = 4;
	// y轴分割数量
	private int dividerCount = 5;
	// 折线Paint画笔
	private Paint linePaint;
	// 坐标轴Paint画笔
	private Paint axisPaint;
	private Paint textPaint;
	private Paint axisTextPaint;
	private Paint baseShadow;
	private List<String> mXAxis = new ArrayList<>();
	private List<Integer> mYAxis = new ArrayList<>();
	List<String> ageStr = new ArrayList<>();
	/**
	 * Counted from 1, so the default selects the first point; onDraw compares selectIndex-1 with
	 * each index, so 0 or a value past the end selects nothing.
	 */
	private int selectIndex = 1;
	/**
	 * Fraction of half the span between neighbouring points used as the Bezier control offset; 0
	 * makes control points sit on the points themselves.
	 */
	private float smoothness = 0.3f;
	// 宽度和高度
	private int mWidth, mHeight;
	// X轴坐标点间距
	private int mxInterval;
	/**
	 * Each y unit is dpY dp high and value 1 sits near dpY*dpYNum dp from the top minus 6 dp; at
	 * density 1 a value v lands at 168 - 12*(v-1) - 6, so v=1 gives 162 and v=10 gives 54.
	 */
	private int dpY = 12;
	private int dpYNum = 14;
	private int myInterval;


	// 坐标轴刻度文字大小
	private float mYAxisFontSize;
	// 左边留出的宽度
	private int mLeftInterval;

	// 当前y轴最大的值
	private int maxYValue;
	// 折线Path
	private Path mpolylinePath;
	// 填充区域Path
	private Path showPath;
	private int innerCircleRadius;
	private int middleRadius;
	private int outerRadius;

	public LineChartStockView(Context context) {
		this(context, null);
		init(context);
	}

	public LineChartStockView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		init(context);
	}

	public LineChartStockView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LineChartView,
				defStyleAttr, 0);
		// Only attributes actually present are visited, so an absent one leaves its field at the
		// Java default (mxInterval and mLeftInterval stay 0), and the 16dp fallbacks passed below
		// never apply.
		int indexCount = typedArray.getIndexCount();
		for (int i = 0; i < indexCount; i++) {
			int index = typedArray.getIndex(i);
			switch (index) {
				case R.styleable.LineChartView_lineColor:
					mLineColor = typedArray.getColor(index, Color.BLACK);
					break;
				case R.styleable.LineChartView_dividerCount:
					// dividerCount is assigned only when the attribute is present. onLayout
					// divides by it; otherwise it keeps its default of 5.
					dividerCount = typedArray.getInt(index, 5);
					break;
				case R.styleable.LineChartView_xInterval:
					mxInterval = typedArray.getDimensionPixelSize(index,
							(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
									getResources().getDisplayMetrics()));
					break;
				case R.styleable.LineChartView_leftInterval:
					mLeftInterval = typedArray.getDimensionPixelSize(index,
							(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
									getResources().getDisplayMetrics()));
					break;
				case R.styleable.LineChartView_bottomInterval:
					mBottomInterval = typedArray.getDimensionPixelSize(index,
							(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
									getResources().getDisplayMetrics()));
					break;
				case R.styleable.LineChartView_topInterval:
					mTopInterval = typedArray.getDimensionPixelSize(index,
							(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
									getResources().getDisplayMetrics()));
					break;
				case R.styleable.LineChartView_yAxisFontSize:
					mYAxisFontSize = typedArray.getDimensionPixelSize(index,
							(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
									getResources().getDisplayMetrics()));
					break;
				default:
					break;
			}
		}
		// The TypedArray goes back to the pool here and must not be read afterwards.
		typedArray.recycle();
	}



	// 下边和上边留出的空间
	private int mBottomInterval;
	private int mTopInterval;

	/**
	 * Must run after attribute parsing because it copies mYAxisFontSize and mLineColor into the
	 * paints; only the one- and two-argument constructors call it.
	 */
	private void init(Context context) {
		// 初始化坐标轴画笔
		axisPaint = new Paint();
		// 是否使用抗锯齿功能，为true是线条平滑
		axisPaint.setAntiAlias(true);
		// 设置字体大小
		axisPaint.setTextSize(mYAxisFontSize);
		axisPaint.setColor(Color.parseColor("#f3f0ec"));
		// 初始化文字画笔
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
		// 是否平滑
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Paint.Style.STROKE);
		// 设置笔触形状，为圆弧
		linePaint.setStrokeCap(Paint.Cap.ROUND);

		baseShadow = new Paint();
		baseShadow.setAntiAlias(true);
		baseShadow.setStrokeCap(Paint.Cap.ROUND);
		// & binds tighter than |, so the alpha is masked to at most 0x40 and then 0x10 is set:
		// 0xFF2196F3 becomes 0x502196F3. onDraw replaces this colour before every fill.
		baseShadow.setColor(0x10000000 | mLineColor & 0x40ffffff);
		baseShadow.setStyle(Paint.Style.FILL);

		innerCircleRadius = UtilApp.dip2px(context, 3);
		middleRadius = UtilApp.dip2px(context, 4);
		outerRadius = UtilApp.dip2px(context, 6);


	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Splits the height left after the top and bottom margins into dividerCount rows; a
		// dividerCount of 0 from the attribute throws ArithmeticException here.
		myInterval = (getHeight() - mBottomInterval - mTopInterval) / dividerCount;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		Log.d(TAG, "widthSize:" + width + ",heightSize:" + height);
		Log.d(TAG,
				"widthSize1:" + UtilApp.px2dip(getContext(), width) + ",heightSize1:" + UtilApp.px2dip(getContext(), height));
		mHeight=height;
		// Width ignores the measure spec and fits eleven intervals plus the left margin twice,
		// e.g. mxInterval 40 and mLeftInterval 20 give 480 px; the height is taken from the spec
		// as given.
		mWidth = mxInterval*11+mLeftInterval*2;
		setMeasuredDimension(mWidth, mHeight);

	}
	public void setSelectIndex(int index){
		selectIndex = index;
	}
	@Override
	protected void onDraw(Canvas canvas) {

		// Later loops index mYAxis by mXAxis positions, so it needs at least mXAxis.size()
		// entries; a point past the end of ageStr gets no label.
		if (mXAxis.size() != 0 && mYAxis.size() != 0) {

			// When mLineColorStr is set, it must be a string Color.parseColor accepts; otherwise
			// mLineColor is used.
			int lineColor = mLineColorStr != null ? Color.parseColor(mLineColorStr) : mLineColor;
			linePaint.setColor(lineColor);
			baseShadow.setColor(lineColor);
			linePaint.setStrokeWidth(10);
			// Both paths get identical curve segments and are rebuilt on each draw; drawArea
			// closes showPath down to the baseline for the fill, so the stroked path stays open.
			mpolylinePath = new Path();
			showPath = new Path();
			// Offset of the previous segment's second control point; the next segment's first
			// control point adds it to the shared point, mirroring it so joints stay smooth. It is
			// zero for the first segment.
			float lastControlX = 0, lastControlY = 0;
			for (int i = 0; i < mXAxis.size(); i++) {
				float touchPointX = mLeftInterval + mxInterval * i;
				// 根据数值计算点的Y坐标
				float touchPointY = (UtilApp.dip2px(getContext(), dpY) * dpYNum)
						- (UtilApp.dip2px(getContext(), dpY) * (mYAxis.get(i) - 1))
						- UtilApp.dip2px(getContext(), 6);
				// 绘制第一个点
				if (i == 0) {
					// 移动画笔
					mpolylinePath.moveTo(mLeftInterval, touchPointY);
					showPath.moveTo(mLeftInterval, touchPointY);
				} else {
					// 第一个控制点：上一个点加上上一段的控制偏移
					float nextpointX = mLeftInterval + mxInterval * (i - 1) + lastControlX;
					//控制曲线的高度
					float nextpointY = UtilApp.dip2px(getContext(), dpY) * dpYNum - UtilApp.dip2px(getContext(), dpY) * (mYAxis.get(i - 1) - 1) - UtilApp.dip2px(getContext(), 6) + lastControlY;
					// 下一个点，最后一个点时取当前点
					int afterIndex = i + 1 < mXAxis.size() ? i + 1 : i;
					float afterPointX = mLeftInterval + afterIndex * mxInterval + lastControlX;
					float afterPointY = UtilApp.dip2px(getContext(), dpY) * dpYNum - UtilApp.dip2px(getContext(), dpY) * (mYAxis.get(afterIndex) - 1) - UtilApp.dip2px(getContext(), 6) + lastControlY;
					//增加线条平滑度
					float buleSmooth = smoothness;
					// Example with smoothness 0.3, interval 40 and no earlier offset: the span
					// from the first control point to the next point is 80, half is 40, so the
					// offset is 12 and the second control point lies 12 px left of the current
					// point.
					lastControlX = buleSmooth * ((afterPointX - nextpointX) / 2);
					lastControlY = (afterPointY - nextpointY) / 2 * buleSmooth;
					// 第二个控制点
					float realPointX = touchPointX - lastControlX;
					float realPointY = touchPointY - lastControlY;
					//平滑处理
					if (nextpointY == touchPointY) {
						realPointY = nextpointY;
					}
					mpolylinePath.cubicTo(nextpointX, nextpointY, realPointX, realPointY, touchPointX, touchPointY);
					showPath.cubicTo(nextpointX, nextpointY, realPointX, realPointY, touchPointX, touchPointY);
				}
			}

			// 绘制折线
			canvas.drawPath(mpolylinePath, linePaint);
			// Runs after the stroke because it appends closing lines to showPath.
			drawArea(canvas, showPath);


			// 绘制坐标轴以及刻度

			for (int i = 0; i < mXAxis.size(); i++) {
				// 绘制每个点的竖直刻度线
				canvas.drawLine( mxInterval * i + mLeftInterval, UtilApp.dip2px(getContext(), dpY)*15,  mxInterval * i + mLeftInterval, UtilApp.dip2px(getContext(), dpY) *2, axisPaint);
				// 根据数值计算点的Y坐标
				float realPointY = (UtilApp.dip2px(getContext(), dpY) * dpYNum)
						- (UtilApp.dip2px(getContext(), dpY) * (mYAxis.get(i) - 1))
						- UtilApp.dip2px(getContext(), 6);

				// selectIndex-1 converts the 1-based selection to this index; the paint change
				// only affects the category label drawn below, making the chosen one bold dark and
				// the rest normal grey.
				if(selectIndex-1==i){
					axisTextPaint.setColor(Color.parseColor("#333333"));
					axisTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
					if (i < ageStr.size()) {
						float pointX = mLeftInterval + mxInterval * i - textPaint.measureText(ageStr.get(i)) / 2;
						// The value label is centred on the point by half its measured width and
						// lifted by mYAxisFontSize plus 3 dp; it uses textPaint in both branches.
						canvas.drawText(ageStr.get(i), pointX, realPointY - mYAxisFontSize - dpToPx(3), textPaint);
					}

				}else {
					// 绘制岁数文字
					if (i < ageStr.size()) {
						float pointX = mLeftInterval + mxInterval * i - textPaint.measureText(ageStr.get(i)) / 2;
						canvas.drawText(ageStr.get(i), pointX, realPointY - mYAxisFontSize - dpToPx(3), textPaint);
					}
					axisTextPaint.setTypeface(Typeface.DEFAULT);
					axisTextPaint.setColor(Color.parseColor("#666666"));

				}
				//绘制X轴生肖
				float pointXShengxiao = mxInterval * i + mLeftInterval - axisTextPaint.measureText(mXAxis.get(i)) / 2;
				// Category labels share a baseline at 16*dpY dp, one row below where the ticks
				// end.
				canvas.drawText(mXAxis.get(i), pointXShengxiao, UtilApp.dip2px(getContext(), dpY)*16, axisTextPaint);

				// 绘制高低icon
				Integer integer = Integer.valueOf(mYAxis.get(i));
				// Values above 6 take the gao bitmap and the rest, 6 included, take di; the icon's
				// corner is 2 dp left of and 7 dp above the point.
				if(integer>6) {
					Bitmap high = ((BitmapDrawable) getResources().getDrawable(R.mipmap.gao)).getBitmap();
					canvas.drawBitmap(high, mLeftInterval + mxInterval * i - dpToPx(2), realPointY - dpToPx(7), linePaint);
				}
				else {
					Bitmap low = ((BitmapDrawable) getResources().getDrawable(R.mipmap.di)).getBitmap();
					canvas.drawBitmap(low, mLeftInterval + mxInterval * i - dpToPx(2), realPointY - dpToPx(7), linePaint);

				}

			}


		} else {
			Log.e(TAG, "数据异常");
		}

	}

	private void drawArea(Canvas canvas, Path linePath) {


		//渲染
		LinearGradient gradient = new LinearGradient(0, 0, 0, getMeasuredHeight(), new int[]{linePaint.getColor(), 0xffffffff}, new float[]{0.1f, 0.5f}, Shader.TileMode.CLAMP);
		baseShadow.setShader(gradient);
		float measureText = axisPaint.measureText(mXAxis.get(mXAxis.size() - 1));
		// The closing corner sits at mXAxis.size()*mxInterval, one interval past the last point,
		// less half the last label width measured with axisPaint; the path then returns to the
		// left edge along the baseline at dpY*dpYNum.
		linePath.lineTo(mXAxis.size() * mxInterval + mLeftInterval - measureText / 2, UtilApp.dip2px(getContext(), dpY) * dpYNum);
		linePath.lineTo(mLeftInterval, UtilApp.dip2px(getContext(), dpY) * dpYNum);
		linePath.close();
		canvas.drawPath(linePath, baseShadow);

	}


	/**
	 * Keeps the caller's list itself and does not invalidate, so a redraw must be requested, and
	 * later edits to that list show on the next draw.
	 */
	public void setYItem(List<Integer> yItem) {
		this.mYAxis = yItem;
	}

	public void setXItem(List<String> xItem) {
		this.mXAxis = xItem;

	}

	public void setAgeStr(List<String> ageStr) {
		this.ageStr = ageStr;
	}

	public void setMaxYValue(int max) {
		this.maxYValue = max;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Allows the parent to intercept again, and returning true claims each gesture so
		// ACTION_UP still arrives here when the parent does not take it.
		getParent().requestDisallowInterceptTouchEvent(false);
		if(event.getAction() == MotionEvent.ACTION_UP){
			clickAction(event);
		}
		return true;
	}

	private void clickAction(MotionEvent event) {
		// A tap hits a point inside a square of ±12 dp around it; the first hit that is not
		// already selected becomes the selection and triggers a redraw, while hitting the selected
		// point lets the loop try later points.
		int touchW = dpToPx(12);
		float eventX = event.getX();
		float eventY = event.getY();
		for (int i = 0; i < mXAxis.size(); i++) {
			float textw = axisPaint.measureText(mXAxis.get(i));
			float x = mLeftInterval + mxInterval * i;
			// 根据数值计算点的Y坐标
			float y = (UtilApp.dip2px(getContext(), dpY) * dpYNum)
					- (UtilApp.dip2px(getContext(), dpY) * (mYAxis.get(i) - 1))
					- UtilApp.dip2px(getContext(), 6);

			if (eventX >= x - touchW && eventX <= x + touchW
					&& eventY >= y - touchW && eventY <= y + touchW) {
				if (selectIndex != i + 1) {
					selectIndex = i + 1;
					invalidate();
					return;
				}
			}
		}
	}

	private Rect getTextBounds(String mText, Paint textPaint) {
		Rect rect = new Rect();
		textPaint.getTextBounds(mText, 0, mText.length(), rect);
		return rect;
	}

	private int dpToPx(int dp) {
		float density = getContext().getResources().getDisplayMetrics().density;
		// Rounds half away from zero: dp 3 at density 2.75 gives 8.25 + 0.5, truncated to 8.
		return (int) (dp * density + 0.5f * (dp >= 0 ? 1 : -1));
	}

	public void setmLineColor(int mLineColor) {
		this.mLineColor = mLineColor;
	}

	/**
	 * When non-null this string overrides mLineColor in onDraw and is parsed with Color.parseColor
	 * on each draw.
	 */
	public void setmLineColorStr(String mLineColorStr) {
		this.mLineColorStr = mLineColorStr;
	}
}
