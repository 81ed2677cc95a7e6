/*
 * Draws an animated bar chart of power values, one bar per time label, with a vertical axis
 * caption at the left. onDraw runs measure, which fixes a row grid from the first canvas it sees,
 * then drawBG, then drawHistogram. drawAnimation stores a HisogramItemData and schedules a frame.
 * Each frame calls datas.add() once per bar and posts another invalidate until every bar reports
 * isStop. Once all bars have stopped, each bar's power string is written vertically above it.
 * textPaint is shared by all three steps, so each step sets its own colour and alignment before
 * drawing.
 */
package cn.galvalix.ziwei.main.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.report.kingreport.HisogramItemData;

public class TimeHistogramView extends View {
	/**
	 * The height is split into 19 equal rows. The bar baseline sits at row 17, a full-scale bar
	 * spans 12 rows, and the two rows below the baseline hold the time labels.
	 */
	private static final int LINE_COUNT = 19;

	private static final int chinese_margin = MainApplication.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.chinese_margin);

	private static final int lineH = MainApplication.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.rp_histogram_height);
	private static final int paddingLeft = MainApplication.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.rp_histogram_padding_left);
	private static final int textSize = MainApplication.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.rp_histogram_text_size);
	private Paint mPaint = new Paint();
	private TextPaint textPaint = new TextPaint();
	private TextPaint bigTextPaint = new TextPaint();

	private Paint rectPaint = new Paint();
	private static final int textSizeBig = MainApplication.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.com_text_size_small);
	private static final int _HistogramW = MainApplication.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.dm14);
	private final int _HistogramSpace = MainApplication.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.dm10);
	/**
	 * Row height. Zero means measure has not run yet, and it stays nonzero afterwards, so the grid
	 * comes from the first canvas only.
	 */
	private float _ItemH = 0;
	private float _EndY = 0;
	private float _ScreenH = 0;
	private float _ScreenW = 0;
	private HisogramItemData datas;
	private boolean isAnimOver = false;
	/**
	 * Width of one wide glyph, used as the line step when power text is stacked vertically.
	 */
	private float _TextH = 0;
	/**
	 * Axis caption drawn one character per position. drawBG supplies exactly six positions, one
	 * per character of the default value.
	 */
	public String textPos = "能量值/日期";

	public TimeHistogramView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mPaint.setStrokeWidth(lineH);
		mPaint.setColor(getResources().getColor(R.color.histogram_report_line));

		textPaint.setColor(MainApplication._DefulatTextColor);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);

		bigTextPaint.setColor(MainApplication._BlankTextColor);
		bigTextPaint.setAntiAlias(true);
		bigTextPaint.setTextSize(textSizeBig);
		bigTextPaint.setTextAlign(Paint.Align.CENTER);

	}

	@Override
	protected void onDraw(Canvas canvas) {

		// measure must run first, because both later steps read _ScreenH, _ItemH, _EndY and
		// _TextH.
		measure(canvas);
		drawBG(canvas);
		drawHistogram(canvas);
		super.onDraw(canvas);
	}

	private void measure(Canvas canvas) {
		// Values are cached after the first frame, so if the view later changes size the earlier
		// grid is kept.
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
		// The colour is reset every frame because drawHistogram leaves textPaint in a label or
		// power colour. This also replaces any colour set through setHistogramTextColor.
		textPaint.setColor(MainApplication._DefulatTextColor);

		float mTextHeight = textPaint.measureText("15");
		for (int i = 0; i < LINE_COUNT; i++) {
			if (i == 0) {
				continue;
			}

			// Only even rows 4 through 14 are visited, counted up from the bottom edge; row 2 is
			// skipped.
			if (i % 2 == 0 && i <= 14) {
				float startY = _ScreenH - _ItemH * i;
				if (i != 2) {
					canvas.drawText("", paddingLeft - mTextHeight, startY + mTextHeight / 2 - chinese_margin,
							textPaint);
				}
			}
		}

		float height = bigTextPaint.measureText("能");
		// Uses integer division: paddingLeft 40 and chinese_margin 2 give 20 - 10 - 4 = 6.
		float startX = paddingLeft / 2 - paddingLeft / 4 - chinese_margin * 2;

		if (!TextUtils.isEmpty(textPos)) {
			// Six (x, y) pairs in one column, stepping one glyph width at a time from two glyphs
			// above the vertical centre to three below, so the caption reads top to bottom.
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
			canvas.drawPosText(textPos, pos, bigTextPaint);
		}

		canvas.drawText(" ", (int) (1 * height), (int) (_ScreenH - height * 0.7), textPaint);

	}

	private void drawHistogram(Canvas canvas) {

		if (datas == null) {
			return;
		}

		int length = datas.getTimeText().size();
		// Bar k's left edge is baseX + k * (_HistogramSpace + _HistogramW). Example: paddingLeft
		// 40, space 20 and width 28 give baseX 50 and bar 1 at 98.
		float baseX = paddingLeft + _HistogramSpace / 2;
		float startY;
		float startX;
		float x_translate = 0;
		boolean isEventAnimOver = true;
		float rectBaseLeft = 0;
		for (int k = 0; k < length; k++) {
			x_translate = baseX + _HistogramSpace * k;
			rectBaseLeft = x_translate + _HistogramW * k;
			// Alignment is reset here because the power-text pass below switches textPaint to
			// LEFT.
			textPaint.setTextAlign(Paint.Align.CENTER);
			textPaint.setColor(datas.getTextColors().get(k));
			// The time label is centred under its bar, one row plus five margins below the
			// baseline.
			canvas.drawText(datas.getTimeText().get(k), rectBaseLeft + _HistogramW / 2, _EndY + _ItemH + chinese_margin
					* 5, textPaint);
			rectPaint.setColor(datas.getColor(k));
			startY = getPowerHeight(datas.getPower(k));
			canvas.drawRect(rectBaseLeft, startY, rectBaseLeft + _HistogramW, _EndY, rectPaint);
			// Called once per bar per frame, and isStop(k) is then ANDed in, so a single moving
			// bar keeps the whole chart animating.
			datas.add();
			isEventAnimOver &= datas.isStop(k);
		}

		if (!isEventAnimOver) {
			// Schedules the next frame. The cycle ends only when every bar reports stopped.
			postInvalidate();
		} else {
			isAnimOver = true;
			// 显示power
			HisogramItemData item = datas;
			// This pass iterates getCount() rather than the time-label count, and places each
			// column with the same pitch as the bars.
			int num = item.getCount();
			textPaint.setColor(MainApplication._DefulatTextColor);
			for (int i = 0; i < num; i++) {
				textPaint.setTextAlign(Paint.Align.LEFT);
				x_translate = baseX + _HistogramW * i + _HistogramSpace * i;
				float yStart = getPowerHeight(item.getPower(i));
				if (item.isStop(i)) {
					// Total stack height is the character count times _TextH.
					int textHeight = (int) (item.getPowerStr(i).length() * _TextH);
					float textX;
					float[] pos = new float[item.getPowerStr(i).length() * 2];
					int n = 0;
					// Even slots hold x, centring each character on its bar by half its measured
					// width. Odd slots hold y, stepping one _TextH per character so the last
					// baseline lands 2 * chinese_margin above the bar top. Example: "85" with
					// _TextH 20, bar top 110 and margin 2 gives y values 86 and 106.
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
	 * Maps power linearly: 12 fills 12 rows above _EndY, 0 returns _EndY, and larger values rise
	 * further. Example: _ItemH 10, _EndY 170 and power 6 give 170 - 60 = 110.
	 */
	private float getPowerHeight(float power) {

		float usedH = _ItemH * 12;

		float baseH = usedH * (power / 12);

		return _EndY - baseH;
	}

	/**
	 * Replaces the data and schedules a redraw. postInvalidate may be called from a non-UI thread.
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
}
