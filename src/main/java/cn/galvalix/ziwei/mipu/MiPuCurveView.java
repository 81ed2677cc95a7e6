/*
 * Draws an energy line chart. It shows horizontal grid lines labelled on the left, a red dot for
 * each data point joined by smooth cubic segments, and a text label under each point.
 * setAllHunYinData replaces the data, empties the cached points and requests a redraw. onDraw then
 * measures once, draws the grid, rebuilds the points from the data if the cache is empty, and
 * draws the segments, dots and labels. Sizes come from the first canvas drawn and are reused on
 * every later draw.
 */
package cn.galvalix.ziwei.mipu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.TLog;

import java.util.ArrayList;

/**
 * 能量曲线图，分为X轴，Y轴，以及两点间连线
 */
public class MiPuCurveView extends View {
	/** 坐标轴横线数量 */
	private static final int LINE_COUNT = 19;
	/**
	 * These constants are read from MainApplication's resources when the class first loads, so
	 * that instance must already exist when the view is created.
	 */
	private static final int chinese_margin = MainApplication.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.chinese_margin);
	/** 坐标轴横线颜色 */
	private static final int mLineColor = MainApplication.getInstance().getResources()
			.getColor(R.color.text_light_defalt_color);
	/** 坐标轴横线粗细 */
	private static final int lineH = MainApplication.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.rp_histogram_height);
	/** 图左边间距 */
	private static final int paddingLeft = MainApplication.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.rp_histogram_padding_left);
	/** 统计图中的数值字体大小 */
	private static final int textSize = MainApplication.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.rp_histogram_text_size);
	/**
	 * Horizontal slot given to each point; set in initPoints from the drawable width and the data
	 * count.
	 */
	private float itemWidth;

	private Paint mPaint = new Paint();

	private TextPaint textPaint = new TextPaint();
	private TextPaint bigTextPaint = new TextPaint();

	private Paint pointPaint = new Paint();

	/** X轴的单位字样，如"年龄"、"年份" */
	private String horizontalName = "年龄";

	/** 坐标视图中，每个数所占坐标线高度 */
	private float _ItemH = 0;
	/** 坐标轴中，0点Y轴的坐标 */
	private float _EndY = 0;
	/** 坐标视图高度 */
	private float _ViewH = 0;
	/** 坐标视图宽度 */
	private float _ViewW = 0;

	private ArrayList<Data> allData = new ArrayList<Data>();

	/**
	 * Pixel positions parallel to allData; an empty list tells initPoints to rebuild them.
	 */
	private ArrayList<Point> allPoints = new ArrayList<Point>();

	public MiPuCurveView(Context context, AttributeSet attrs) {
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
	};

	@Override
	protected void onDraw(Canvas canvas) {
		TLog.e("View", "On Draw View");
		// measure must run first, because drawBG and initPoints depend on _ItemH, _EndY and the
		// view size.
		measure(canvas);
		drawBG(canvas);
		drawDataCure(canvas);
		drawAgeAndYear(canvas);
		super.onDraw(canvas);
	};

	private void measure(Canvas canvas) {
		// _ItemH doubles as the measured flag, so the sizes taken from the first canvas are kept
		// for all later draws.
		if (_ItemH != 0) {
			// 测量过了
			return;
		}
		_ViewH = canvas.getHeight();
		_ViewW = canvas.getWidth();
		_ItemH = _ViewH / LINE_COUNT;
		// With a 380 px canvas, _ItemH is 20 and _EndY is 340, which puts zero two slots above the
		// bottom edge.
		_EndY = _ItemH * (LINE_COUNT - 2);
		textPaint.measureText("能");
	}

	/** 绘制背景（坐标轴） */
	private void drawBG(Canvas canvas) {
		// 画横的线,并填充上文字
		textPaint.setColor(MainApplication._BlankTextColor);
		float charHeight = textPaint.measureText("15");
		for (int i = 0; i < LINE_COUNT; i++) {
			// Only the even values of i from 2 to 14 draw a line, seven lines in all, labelled
			// i-2. Line i sits at _ViewH-_ItemH*i, which matches getPowerHeight: with _ViewH 380
			// and _ItemH 20, i=2 is y=340 (_EndY) and i=14 is y=100, the height for level 12.
			if (i == 0 || i % 2 != 0 || i > 14) {
				continue;
			}
			float lineY = _ViewH - _ItemH * i;
			canvas.drawLine(paddingLeft, lineY, _ViewW, lineY, mPaint);
			if (i != 2) {
				// 0点不画数字
				canvas.drawText((i - 2) + "", paddingLeft - charHeight, lineY + charHeight / 2 - chinese_margin,
						textPaint);
			}

		}

		charHeight = textPaint.measureText("能");
		// 单独画中文
		float startX = paddingLeft / 2 - paddingLeft / 4 - chinese_margin * 2;
		// Places the three characters in a column one character-width apart, centred on the view's
		// mid height.
		canvas.drawPosText("能量值", new float[] { //
						startX, _ViewH / 2 - charHeight, // 能
						startX, _ViewH / 2, // 量
						startX, _ViewH / 2 + charHeight // 值
				}, textPaint);
		// The X-axis unit is drawn near the bottom left, just right of the vertical label.
		canvas.drawText(horizontalName, startX + charHeight, _ViewH - charHeight - charHeight / 4, textPaint);
	}

	/** 根据数据画曲线 */
	private void drawDataCure(Canvas canvas) {
		initPoints();
		drawScrollLine(canvas); // 用曲线连接各点
		drawPoint(canvas);
	}

	/** 画点 */
	private void drawPoint(Canvas canvas) {
		int size = allPoints.size();
		float radii = MainApplication.getInstance().getResources().getDimension(R.dimen.yinyuan_histogram_point);
		pointPaint.setStrokeWidth(radii);
		pointPaint.setColor(Color.RED);
		pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		for (int i = 0; i < size; i++) {
			Point point = allPoints.get(i);
			canvas.drawCircle(point.x, point.y, radii, pointPaint);
		}
	}

	/** 用曲线连接相邻的点 */
	private void drawScrollLine(Canvas canvas) {

		if (allData.size() <= 0) {
			return;
		}

		pointPaint.setStrokeWidth(MainApplication.getInstance().getResources()
				.getDimension(R.dimen.yinyuan_histogram_line));
		pointPaint.setStyle(Paint.Style.STROKE);
		pointPaint.setColor(Color.parseColor("#f8c1bc"));
		Point p1 = new Point();
		Point p2 = new Point();
		for (int i = 0; i < allPoints.size() - 1; i++) {
			Point pi = allPoints.get(i);
			Point pj = allPoints.get(i + 1);
			// Both control points use the midpoint x and keep their own end's y, so each segment
			// leaves and enters level. Points (100,200) and (160,120) give controls (130,200) and
			// (130,120).
			int verX = (pi.x + pj.x) / 2;

			p1 = new Point();
			p2 = new Point();
			p1.y = pi.y;
			p1.x = verX;
			p2.y = pj.y;
			p2.x = verX;
			Path path = new Path();
			path.moveTo(pi.x, pi.y);
			path.cubicTo(p1.x, p1.y, p2.x, p2.y, pj.x, pj.y);
			canvas.drawPath(path, pointPaint);
		}
	}

	/** 绘制每个点对应的年份 */
	private void drawAgeAndYear(Canvas canvas) {
		// Labels sit one character-width above the bottom edge, centred under each point because
		// textPaint is centre-aligned.
		float charHeight = textPaint.measureText("美");
		int size = allPoints.size();
		for (int i = 0; i < size; i++) {
			Data hd = allData.get(i);
			textPaint.setColor(Color.BLACK);
			Point p = allPoints.get(i);
			canvas.drawText(hd.date, p.x, _ViewH - charHeight, textPaint);
		}
		// Restores the grid colour, because the same textPaint is shared with drawBG.
		textPaint.setColor(MainApplication._BlankTextColor);
	}

	public void setAllHunYinData(ArrayList<Data> list) {
		// The list is kept by reference, and clearing allPoints makes the next draw lay out the
		// new data; postInvalidate may be called from any thread.
		this.allData = list;
		allPoints.clear();
		postInvalidate();
	}

	private void initPoints() {
		// A non-empty cache means the points are already laid out for the current data.
		if (allPoints.size() > 0) {
			return;
		}
		allPoints.clear();
		int size = allData.size();
		if (size <= 0) {
			return;
		}
		// With a width of 700, paddingLeft 100 and 10 items, itemWidth is 60 and point i sits at
		// x=100+60*(i+0.5), so the first point is at 130.
		itemWidth = (_ViewW - paddingLeft) / size;
		for (int i = 0; i < size; i++) {
			Data hd = allData.get(i);
			float x = paddingLeft + itemWidth * (i + 0.5f);
			float y = getPowerHeight(hd.power);
			Point point = new Point((int) x, (int) y);
			allPoints.add(point);
		}
	}

	/**
	 * The expression reduces to _EndY-_ItemH*v, so level 6 with _ItemH 20 and _EndY 340 lands at
	 * y=220.
	 */
	private float getPowerHeight(float v) {
		// 能量值最大为12，0点位于_EndY
		return _EndY - _ItemH * 12 * (v / 12);
	}

	/** 设置坐标轴横线的颜色 */
	public void setHistogramLineColor(int color) {
		mPaint.setColor(color);
	}

	/** 设置统计图文字的颜色 */
	public void setHistogramTextColor(int color) {
		textPaint.setColor(color);
	}

	/** 设置底部X轴的单位 */
	public void setHorizontalName(String horizontalName) {
		this.horizontalName = horizontalName;
	}

	/** 储存曲线图用的数据 */
	public static class Data {
		/** 能量值 */
		int power;
		/** 年份 */
		String date;

		public Data(int power, String date) {
			this.power = power;
			this.date = date;
		}
	}

}
