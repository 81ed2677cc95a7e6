/*
 * Draws a smoothed curve of integer scores, one per column, over a light background, with a text
 * label above and below each column and an optional gray highlight on one column. A caller picks a
 * mode with setDaYun or setLiuNian, which store the arrays and invalidate. onDraw then turns the
 * scores into points and fits separate cubic splines through their x and y coordinates with
 * calculate. It samples those splines into a path stroked with a vertical gradient and lays out
 * the labels. onTouchBegin and onTouchEnd, called in that order, classify a gesture as a tap, and
 * getTouchMonth maps a tap's x to a column.
 */
package cn.galvalix.ziwei.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.Cubic;

import java.util.LinkedList;
import java.util.List;

public class PowerCurve extends View {

	// 选中列的横向范围，每次绘制时重新赋值
	private float mMinX = -1;

	private float mMaxX = -1;

	/**
	 * Counts the characters before the first newline, or in the whole string if there is none, and
	 * halves the count; onDraw multiplies this by the width of "1" to shift a date left of its
	 * column center. Example: "12\n3" gives 1.0 and "105" gives 1.5.
	 */
	public float getHalfLength(String s) {
		int index = s.indexOf("\n");
		if (index != -1) {
			return index / 2.0F;
		}
		return s.length() / 2.0F;
	}

	public enum PowerCurveType {
		Curve_Year, Curve_Month, Curve_None, Curve_DaYun, Curve_LiuNian
	}

	private String[] _TopTexts;
	private String[] _BottomTexts;
	/**
	 * One-based index of the column to highlight; onDraw compares it with i + 1, so -1 matches no
	 * column.
	 */
	private int _CurrentIndex = -1;
	private boolean isMonthDraw = false;
	private int[] power;
	private String[] solarDates;

	/**
	 * 用于绘制选中矩形
	 */
	private Paint paint = new Paint();
	/**
	 * 是否绘制本月
	 */
	private boolean isCurrentMonth = false;
	/**
	 * 是否绘制本年
	 */
	private boolean isYearDraw = false;

	/**
	 * Per-column flags: a true entry draws that column's labels in red, while a null or shorter
	 * array leaves the remaining columns gray.
	 */
	private boolean[] isSpecailDay;

	private PowerCurveType curveType;

	/**
	 * The dimensions must be read before initObj, because initObj copies mCurveWidth and mTextSize
	 * into the paints.
	 */
	public PowerCurve(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources r = getResources();
		mCurveWidth = r.getDimension(R.dimen.cal_cubic_width);
		mTextSize = r.getDimension(R.dimen.cal_cubic_text);
		mTextColor = r.getColor(R.color.textcolor);
		initObj();
	}

	/**
	 * 设置大运曲线
	 * 
	 * @param topTitles
	 * @param bottomTitles
	 * @param power
	 *            曲线数据
	 */
	public void setDaYun(String[] topTitles, String[] bottomTitles, int[] power,
			int currentIndex) {
		// Setting isCurrentMonth makes onDraw highlight the one-based column currentIndex. onDraw
		// takes the column count from topTitles and indexes bottomTitles with the same index, so
		// bottomTitles needs at least as many entries.
		curveType = PowerCurveType.Curve_DaYun;
		this.power = power;
		isYearDraw = true;
		_TopTexts = topTitles;
		_BottomTexts = bottomTitles;
		isSpecailDay = null;
		isMonthDraw = false;
		isCurrentMonth = true;
		_CurrentIndex = currentIndex;
		invalidate();
	}

	/**
	 * 设置流年曲线
	 * 
	 * @param topTitles
	 * @param bottomTitles
	 * @param power
	 *            曲线数据
	 */
	public void setLiuNian(String[] topTitles, String[] bottomTitles,
			int[] power) {
		// Same as setDaYun except that no column is highlighted: isCurrentMonth is false and
		// _CurrentIndex is -1.
		curveType = PowerCurveType.Curve_LiuNian;
		this.power = power;
		isYearDraw = true;
		_TopTexts = topTitles;
		_BottomTexts = bottomTitles;
		isCurrentMonth = false;
		isSpecailDay = null;
		isMonthDraw = false;
		_CurrentIndex = -1;
		invalidate();
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		// Reset on every frame, so the bounds stay -1 unless this pass draws the highlight.
		mMinX = -1;
		mMaxX = -1;
		float hangHeight = 0;
		float zhanWidth = 0;

		int height = canvas.getHeight();
		int width = canvas.getWidth();

		// 先绘制背景色
		if (isMonthDraw || isYearDraw) {
			canvas.drawColor(Color.parseColor("#e8e4e0"));
		} else {
			// Nothing is drawn, not even the background, until setDaYun or setLiuNian has set
			// isYearDraw.
			return;
		}
		// 初始化去所有点的位置
		float minPower = initAllPointsAndGetMinPower(canvas);
		int[] colors = new int[3];
		colors[0] = Color.parseColor("#f45167");
		colors[1] = Color.parseColor("#f5c679");
		colors[2] = Color.parseColor("#b6e2d5");
		// The gradient runs from y = h/4, where a score of 12 lands, down to 5h/6 - h/12 = 3h/4,
		// where a score of 0 lands, so higher scores take the earlier colors. CLAMP keeps points
		// outside that span at the end colors. Example: height 240 gives a span from 60 to 180.
		LinearGradient shader = new LinearGradient(0, minPower, 0, 5 * height
				/ 6.0f - height / 12.0f, colors, null, Shader.TileMode.CLAMP);

		mCurvePaint.setShader(shader);
		// 先绘制曲线图
		drawCurve(canvas);
		// 绘制上下两行文字
		float width_time = (float) width / _TopTexts.length;
		float width_1zhan = width_time;
		hangHeight = height - 4 * textPaint.measureText("\u4e00", 0, "\u4e00".length());
		zhanWidth = textPaint.measureText("1", 0, "1".length());
		for (int i = 0; i < _TopTexts.length; i++) {
			if (isSpecailDay != null && isSpecailDay.length > i
					&& isSpecailDay[i] == true) {
				textPaint.setColor(Color.rgb(231, 91, 100));
			} else {
				textPaint.setColor(Color.rgb(96, 96, 96));
			}
			// Each column gets a centered TextPaint, and the canvas is translated to the column
			// center. Each StaticLayout line therefore centers on that point while wrapping within
			// the column width.
			TextPaint drawpaint = new TextPaint();
			drawpaint.setTextSize(textPaint.getTextSize());
			drawpaint.setTextAlign(Paint.Align.CENTER);
			drawpaint.setAntiAlias(true);
			float hang_x = i * width_1zhan;
			float center = hang_x + width_1zhan / 2;
			drawpaint.setColor(textPaint.getColor());
			StaticLayout sl = new StaticLayout(_TopTexts[i],
					drawpaint, (int) width_1zhan, Layout.Alignment.ALIGN_NORMAL,
					1.0F, 0.0F, true);
			canvas.save();
			canvas.translate(center, 0);
			sl.draw(canvas);
			canvas.restore();
			// Month curves also draw a solar date, so solarDates must hold an entry for every
			// column in that mode.
			if (curveType == PowerCurveType.Curve_Month) {
				if (_BottomTexts != null) {
					String start = solarDates[i];
					float w = zhanWidth * getHalfLength(start);
					float startcenter = center - w;
					canvas.drawText(solarDates[i], startcenter, hangHeight,
							textPaint);
				}

			}
			drawpaint.setColor(textPaint.getColor());
			sl = new StaticLayout(_BottomTexts[i], drawpaint,
					(int) width_1zhan, Layout.Alignment.ALIGN_NORMAL, 1.0F,
					0.0F, true);
			canvas.save();
			canvas.translate(center, hangHeight);
			sl.draw(canvas);
			canvas.restore();
			// Example: _CurrentIndex 3 highlights the column with i = 2, covering the full height
			// with the translucent fill and recording its x range in mMinX and mMaxX.
			if (i + 1 == _CurrentIndex && isCurrentMonth) {
				// 该月被选中 需要有视觉反馈 更改背景色
				float a = hang_x;
				float x = hang_x + width_time;
				canvas.drawRect(a, 0, x, height, this.paint);
				mMinX = a;
				mMaxX = x;
			}
		}

	}

	/**
	 * 初始化所有点的位置，返回曲线可达到的最高位置的纵坐标。由于坐标系的原因，点向上的方向的值更小。
	 * 
	 * @param canvas
	 */
	private float initAllPointsAndGetMinPower(Canvas canvas) {
		// Clearing first keeps points from piling up across redraws.
		points.clear();
		int unit = 12;
		float height = canvas.getHeight();
		float width = canvas.getWidth();
		// Scores map linearly with step = h/24 and 0 at 3h/4, so y = 3h/4 - step * power, and each
		// x is a column center. Example: height 240, width 600, 12 scores: step is 10, and a score
		// of 5 at index 2 lands at (125, 130).
		float step = height / 2.0f / unit;
		float startY = 3 * height / 4.0f;

		float minPower = Float.MAX_VALUE;
		for (int i = 0; i < power.length; i++) {
			int startX = (int) (i * width / power.length + width / power.length / 2.0f);
			int startY_2 = (int) (startY - step * power[i]);
			if (startY_2 < minPower) {
				minPower = startY_2;
			}
			points.add(new Point(startX, startY_2));
		}
		// Returns the y that a score of 12 would reach, h/4, whatever the data.
		return startY - unit * step;
	}

	Paint mCurvePaint;

	/**
	 * 画笔，用于绘制文字
	 */
	TextPaint textPaint;

	List<Point> points;

	List<Integer> points_x;
	List<Integer> points_y;

	// 曲线宽度
	private float mCurveWidth;

	// 文字大小
	private float mTextSize;

	// 文字颜色
	private int mTextColor;

	/**
	 * Runs once from the constructor after the dimensions are read; every draw reuses these paints
	 * and lists.
	 */
	private void initObj() {
		mCurvePaint = new Paint();
		mCurvePaint.setAntiAlias(true);
		mCurvePaint.setColor(0xff0000ff);
		mCurvePaint.setStyle(Paint.Style.STROKE);
		mCurvePaint.setStrokeWidth(mCurveWidth);
		textPaint = new TextPaint();
		textPaint.setTextSize(mTextSize);
		textPaint.setColor(mTextColor);
		textPaint.setAntiAlias(true);
		points = new LinkedList<Point>();
		points_x = new LinkedList<Integer>();
		points_y = new LinkedList<Integer>();
		// Translucent gray, so the highlighted column's labels and curve stay visible beneath it.
		paint.setColor(Color.argb(0x44, 0x88, 0x88, 0x88));
		paint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Splines x and y separately against the point index, so the curve passes through every point.
	 * Each segment between neighbours becomes STEPS straight pieces. At least two points are
	 * needed.
	 */
	private void drawCurve(Canvas canvas) {
		mCurvePaint.setColor(0xffff0000);
		int pointsSize;
		points_x.clear();
		points_y.clear();
		pointsSize = points.size();

		// 分别设置坐标系
		for (int i = 0; i < pointsSize; i++) {
			points_x.add(points.get(i).x);
			points_y.add(points.get(i).y);
		}
		List<Cubic> cubic_x = calculate(points_x);
		List<Cubic> cubic_y = calculate(points_y);

		Path p = new Path();
		p.moveTo(cubic_x.get(0).eval(0), cubic_y.get(0).eval(0));
		int size = cubic_x.size();
		for (int i = 0; i < size; i++) {
			// 每段曲线分 STEPS 份
			for (int j = 1; j <= STEPS; j++) {
				float u = j / (float) STEPS;
				p.lineTo(cubic_x.get(i).eval(u), cubic_y.get(i).eval(u));
			}
		}
		canvas.drawPath(p, mCurvePaint);
	}

	// 每段曲线分的份数
	private static final int STEPS = 12;

	public static List<Cubic> calculate(List<Integer> input) {
		// Solves the tridiagonal system described below with a forward sweep (gamma, delta) and
		// back substitution for the knot derivatives D, then builds one Cubic per interval, so n +
		// 1 values give n cubics. At least two values are needed: with one, gamma[n - 1] indexes
		// -1.
		int n = input.size() - 1;
		float[] gamma = new float[n + 1];
		float[] delta = new float[n + 1];
		float[] D = new float[n + 1];
		int i;
		/*
		 * We solve the equation [2 1 ] [D[0]] [3(x[1] - x[0]) ] |1 4 1 | |D[1]|
		 * |3(x[2] - x[0]) | | 1 4 1 | | . | = | . | | ..... | | . | | 1 4 1| |
		 * . | |3(x[n] - x[n-2])| [ 1 2] [D[n]] [3(x[n] - x[n-1])]
		 * 
		 * by using row operations to convert the matrix to upper triangular and
		 * then back sustitution. The D[i] are the derivatives at the knots.
		 */

		gamma[0] = 1.0f / 2.0f;
		for (i = 1; i < n; i++) {
			gamma[i] = 1 / (4 - gamma[i - 1]);
		}
		gamma[n] = 1 / (2 - gamma[n - 1]);

		delta[0] = 3 * (input.get(1) - input.get(0)) * gamma[0];
		for (i = 1; i < n; i++) {
			delta[i] = (3 * (input.get(i + 1) - input.get(i - 1)) - delta[i - 1])
					* gamma[i];
		}
		delta[n] = (3 * (input.get(n) - input.get(n - 1)) - delta[n - 1])
				* gamma[n];

		D[n] = delta[n];
		for (i = n - 1; i >= 0; i--) {
			D[i] = delta[i] - gamma[i] * D[i + 1];
		}

		List<Cubic> cubics = new LinkedList<Cubic>();
		for (i = 0; i < n; i++) {
			// Read as a + b*u + c*u^2 + d*u^3, these coefficients give input[i] with slope D[i] at
			// u = 0 and input[i+1] with slope D[i+1] at u = 1. Example: input [0, 3] gives D = [3,
			// 3] and the cubic (0, 3, 0, 0), a straight line.
			Cubic c = new Cubic(input.get(i), D[i], 3 * (input.get(i + 1) - input.get(i)) - 2 * D[i] - D[i + 1],
					2 * (input.get(i) - input.get(i + 1)) + D[i] + D[i + 1]);
			cubics.add(c);
		}

		return cubics;
	}

	private long touchTime = 0;
	float touchBeginX = 0;

	/**
	 * Stores the start time and x that onTouchEnd measures against, so it must be called first.
	 */
	public void onTouchBegin(float x) {
		touchTime = System.currentTimeMillis();
		touchBeginX = x;
	}

	// 返回哪个类型
	public PowerCurveType onTouchEnd(float x) {
		// A tap lasts under 500 ms and moves under 50 px horizontally; anything else returns
		// Curve_None. Before either setter has run, curveType is null, so a tap returns null.
		long touchdown = System.currentTimeMillis() - touchTime;
		if (touchdown < 500 && Math.abs(x - touchBeginX) < 50) {
			return curveType;
		}
		return PowerCurveType.Curve_None;
	}

	/**
	 * Maps x to a zero-based column using the same width split as onDraw, unlike the one-based
	 * _CurrentIndex; x outside [0, width) gives -1. Example: width 600, 12 columns and x 130 give
	 * 2.
	 */
	public int getTouchMonth(float x) {
		int width = getWidth();
		float m = (float) width / _TopTexts.length;
		for (int i = 0; i < _TopTexts.length; i++) {
			if (x >= i * m && x < (i + 1) * m) {
				return i;
			}
		}
		return -1;
	}

}
