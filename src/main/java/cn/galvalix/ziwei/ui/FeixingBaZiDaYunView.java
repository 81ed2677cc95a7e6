/*
 * Draws a grid of nine columns: the first holds the characters 大 and 运, and each of the other
 * eight a year string near the top and a ba zi string below a horizontal line at one third of the
 * height. Nothing is drawn until both arrays are set through the setters, each of which
 * invalidates. Entries 0 to 7 of each array are read, so each needs at least eight.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import cn.galvalix.ziwei.R;

/**
 * 飞星界面大运
 * 
 */
public class FeixingBaZiDaYunView extends View {

	private String[] years = null;
	private String[] baZis = null;
	private Paint paint;
	TextPaint textPaint;

	public FeixingBaZiDaYunView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		textPaint = new TextPaint();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (years != null && baZis != null) {
			float w = getWidth();
			float h = getHeight();
			// Width splits into 9 cells and height into 6 rows; a 900 by 300 view gives cells 100
			// wide and 50 tall, putting the middle line at y = 100.
			final float cellWidth = w / 9f;
			final float cellHeight = h / 6f;
			final float thickness = 2;

			paint.setAntiAlias(true);
			textPaint.setAntiAlias(true);
			paint.setStrokeWidth(thickness);
			paint.setColor(getResources().getColor(R.color.textcolor));

			canvas.drawLine(0, thickness, w, thickness, paint);
			canvas.drawLine(0, h - thickness, w, h - thickness, paint);
			canvas.drawLine(cellWidth, cellHeight * 2f, w, cellHeight * 2f, paint);

			final float offset = cellWidth / 3f;
			final float offset2 = cellWidth / 8f;
			textPaint.setColor(paint.getColor());
			textPaint.setTextSize(getResources().getDimension(R.dimen.fexing_bazi_dayun_size));
			textPaint.measureText("一");
			// Ten vertical lines bound nine cells; for the first and last lines the top end shifts
			// one pixel inward.
			for (int i = 0; i < 10; i++) {
				float x = i * cellWidth;
				float startX = x + (i == 0 ? 1 : 0) + (i == 9 ? -1 : 0);
				canvas.drawLine(startX, 1, x, h - 1, paint);
				if ((i > 0 && i < 9)) {
					// Maps columns 1 to 8 onto array entries 0 to 7.
					int index = i - 1;
					// StaticLayout wraps the text at the cell width.
					StaticLayout year = new StaticLayout(years[index], textPaint, (int) cellWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F,
							true);
					canvas.save();
					canvas.translate(offset2 + startX, cellHeight / 3f);
					year.draw(canvas);
					canvas.restore();
					StaticLayout baZi = new StaticLayout(baZis[index], textPaint, (int) cellWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F,
							true);
					canvas.save();
					canvas.translate(offset + startX, cellHeight * 2.5f);
					baZi.draw(canvas);
					canvas.restore();
				}
			}
			// drawText takes the baseline, so both characters sit in the first column at these
			// heights.
			canvas.drawText("大", offset, cellHeight * 2.5f, textPaint);
			canvas.drawText("运", offset, cellHeight * 5, textPaint);
		}
		super.onDraw(canvas);
	}

	public void setYears(String[] years) {
		this.years = years;
		invalidate();
	}

	public void setBaZi(String[] baZis) {
		this.baZis = baZis;
		invalidate();
	}

}
