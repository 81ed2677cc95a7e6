/*
 * Draws an animated bar chart with one bar per time label, rounding the bars on Android N and
 * later. Once the animation ends, it writes each bar's power value vertically above it. onDraw
 * calls measure, which derives a 19-row grid from the first canvas it sees, then drawBG and
 * drawHistogram. drawAnimation stores a HisogramItemData and schedules a frame. Each frame calls
 * datas.add() per bar and reposts an invalidate until every bar's isStop is true. textPaint and
 * barRect are shared across steps and bars, so each use sets colour, alignment or edges first.
 */
package cn.galvalix.ziwei.main.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.report.kingreport.HisogramItemData;
import cn.galvalix.ziwei.utils.DensityUtil;

public class TimeHistogramViewNew extends View {
	/**
	 * The baseline sits at row 17, a full-scale bar spans 12 rows, and the two rows below the
	 * baseline hold the time labels.
	 */
	private static final int LINE_COUNT = 19;

	private static final int chinese_margin = MainApplication.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.chinese_margin);

	private static final int lineH = MainApplication.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.rp_histogram_height);
	private static final int paddingLeft = MainApplication.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.dm2);
	private static final int textSize = MainApplication.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.rp_histogram_text_size);
	private Paint mPaint = new Paint();
	private TextPaint textPaint = new TextPaint();
	private TextPaint bigTextPaint = new TextPaint();

	private Paint rectPaint = new Paint();
	private static final int textSizeBig = MainApplication.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.com_text_size_small);
	private static final int _HistogramW = MainApplication.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.dm16);
	private final int _HistogramSpace = MainApplication.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.dm16);
	/**
	 * Row height. Zero marks the grid as unmeasured; after the first frame it stays fixed.
	 */
	private float _ItemH = 0;
	private float _EndY = 0;
	private float _ScreenH = 0;
	private float _ScreenW = 0;
	private HisogramItemData datas;
	private boolean isAnimOver = false;
	private float _TextH = 0;
	public String textPos = "能量值/日期";

	public TimeHistogramViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);

		mPaint.setStrokeWidth(lineH);
		mPaint.setColor(getResources().getColor(R.color.histogram_report_line));

		textPaint.setColor(MainApplication._DefulatTextColor);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);

		bigTextPaint.setColor(Color.parseColor("#999999"));
		bigTextPaint.setAntiAlias(true);
		bigTextPaint.setTextSize(textSizeBig);
		bigTextPaint.setTextAlign(Paint.Align.CENTER);

	}

	@Override
	protected void onDraw(Canvas canvas) {

		// measure runs first because the drawing steps read the cached grid values.
		measure(canvas);
		drawBG(canvas);
		drawHistogram(canvas);
		super.onDraw(canvas);
	}

	private void measure(Canvas canvas) {
		// Once set, the grid is not recomputed, even if the canvas size changes.
		if (_ItemH != 0) {
			return;
		}
		_ScreenH = canvas.getHeight();
		_ScreenW = canvas.getWidth();

		// Example: a canvas height of 190 gives _ItemH 10 and _EndY 170.
		_ItemH = _ScreenH / LINE_COUNT;
		_EndY = _ItemH * 17;
		_TextH = textPaint.measureText("能");
	}

	private void drawBG(Canvas canvas) {
		// The default colour is restored every frame because drawHistogram leaves textPaint in a
		// label or grey power colour.
		textPaint.setColor(MainApplication._DefulatTextColor);

		float mTextHeight = textPaint.measureText("15");
		for (int i = 0; i < LINE_COUNT; i++) {
			if (i == 0) {
				continue;
			}

			// Only even rows 4 through 14 from the bottom are visited, and row 2 is skipped.
			if (i % 2 == 0 && i <= 14) {
				float startY = _ScreenH - _ItemH * i;
				if (i != 2) {
					canvas.drawText("", paddingLeft - mTextHeight, startY + mTextHeight / 2 - chinese_margin,
							textPaint);
				}
			}
		}

		float height = bigTextPaint.measureText("能");
		// Uses integer division: paddingLeft 4 and chinese_margin 2 give 2 - 1 - 4 = -3.
		float startX = paddingLeft / 2 - paddingLeft / 4 - chinese_margin * 2;
		float[] pos = new float[12];
		pos[0] = startX;
		pos[1] = _ScreenH / 2 - height * 2;
		pos[2] = startX;
		pos[3] = _ScreenH / 2 - height;
		pos[4] = startX;
		pos[5] = _ScreenH / 2;
		pos[6] = startX;
		pos[7] = _ScreenH / 2 + height;
		pos[8] = startX;
		pos[9] = _ScreenH / 2 + 2 * height;
		pos[10] = startX;
		pos[11] = _ScreenH / 2 + 3 * height;

		canvas.drawText(" ", (int) (1 * height), (int) (_ScreenH - height * 0.7), textPaint);

	}

	private void drawHistogram(Canvas canvas) {

		if (datas == null) {
			return;
		}

		int length = datas.getTimeText().size();
		// Bar width and gap both come from dm16, so the pitch is twice that value. Example:
		// paddingLeft 4 and dm16 32 put bar k's left edge at 20 + 64k.
		float baseX = paddingLeft + _HistogramSpace / 2;
		float startY;
		float startX;
		float x_translate = 0;
		boolean isEventAnimOver = true;
		float rectBaseLeft = 0;
		for (int k = 0; k < length; k++) {
			x_translate = baseX + _HistogramSpace * k;
			rectBaseLeft = x_translate + _HistogramW * k;
			// Alignment is reset because the power-text pass leaves textPaint on LEFT.
			textPaint.setTextAlign(Paint.Align.CENTER);
			textPaint.setColor(datas.getTextColors().get(k));
			canvas.drawText(datas.getTimeText().get(k), rectBaseLeft + _HistogramW / 2, _EndY + _ItemH + chinese_margin
					* 5, textPaint);
			rectPaint.setColor(datas.getColor(k));
			startY = getPowerHeight(datas.getPower(k));
			// One RectF is reused for every bar, so onDraw allocates no rectangle per bar. All
			// four edges are reassigned before each use.
			barRect.left=rectBaseLeft;
			barRect.right=rectBaseLeft + _HistogramW;
			barRect.bottom=startY;
			barRect.top=_EndY;
			// On API 24 and later, corners are rounded with a 4 dp radius. Older versions draw a
			// square-cornered rect from the same four values.
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				canvas.drawRoundRect(barRect, DensityUtil.dip2px(getContext(), 4), DensityUtil.dip2px(getContext(), 4), rectPaint);

			}else {
				canvas.drawRect(rectBaseLeft, startY, rectBaseLeft + _HistogramW, _EndY, rectPaint);
			}
			// Called once per bar per frame. Any bar whose isStop is false keeps isEventAnimOver
			// false for the whole chart.
			datas.add();
			isEventAnimOver &= datas.isStop(k);
		}

		if (!isEventAnimOver) {
			// Schedules another frame until every bar has stopped.
			postInvalidate();
		} else {
			isAnimOver = true;
			// 显示power
			HisogramItemData item = datas;
			int num = item.getCount();
			// Power values use a fixed grey, replacing any colour set through
			// setHistogramTextColor.
			textPaint.setColor(Color.parseColor("#ff666666"));
			for (int i = 0; i < num; i++) {
				textPaint.setTextAlign(Paint.Align.LEFT);
				x_translate = baseX + _HistogramW * i + _HistogramSpace * i;
				float yStart = getPowerHeight(item.getPower(i));
				if (item.isStop(i)) {
					// The added 2 raises the whole stack by 2 px. Example: "85" with _TextH 20
					// gives 42.
					int textHeight = (int) (item.getPowerStr(i).length() * _TextH + 2);
					float textX;
					float[] pos = new float[item.getPowerStr(i).length() * 2];
					int n = 0;
					// Even slots centre each character horizontally on the bar, and odd slots step
					// one _TextH downward per character. Example: bar top 110, margin 2 and
					// textHeight 42 give y values 84 and 104.
					while (n < pos.length) {
						if (n % 2 == 0) {
							textX = x_translate + _HistogramW / 2
									- textPaint.measureText(item.getPowerStr(i).substring(n / 2, n / 2 + 1)) / 2;
							pos[n] = textX;
						}
						if (n % 2 != 0) {
							startX = ((n / 2) + 1) * _TextH;
							pos[n] = yStart + startX - textHeight - chinese_margin * 2;
						}
						n++;
					}
					canvas.drawPosText(item.getPowerStr(i), pos, textPaint);
				}
			}
		}
	}

	/**
	 * Power 12 fills 12 rows above _EndY and 0 returns _EndY. Example: _ItemH 10, _EndY 170 and
	 * power 3 give 140.
	 */
	private float getPowerHeight(float power) {

		float usedH = _ItemH * 12;

		float baseH = usedH * (power / 12);

		return _EndY - baseH;
	}

	/**
	 * Swaps in new data and schedules a redraw; postInvalidate may be called off the UI thread.
	 */
	public void drawAnimation(HisogramItemData e) {
		isAnimOver = false;
		this.datas = e;
		postInvalidate();
	}

	public void setHistogramLineColor(int color) {
		mPaint.setColor(color);
	}

	public void setHistogramTextColor(int color) {
		textPaint.setColor(color);
	}

	RectF barRect = new RectF();
}
