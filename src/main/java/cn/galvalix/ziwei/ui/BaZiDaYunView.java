/*
 * Draws a table of nine columns: the first holds a fixed two-character label, and columns one to
 * eight each show years[i-1] in the top band and baZis[i-1] lower down. Each setter stores its
 * array and invalidates, and onDraw draws only the background until both arrays are set.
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

public class BaZiDaYunView extends View
{
	/**
	 * onDraw reads indices 0 to 7 of both arrays, so each needs at least eight entries.
	 */
	private String[] years = null;
	private String[] baZis = null;

	private Paint paint = new Paint();
	TextPaint textPaint = new TextPaint();

	public BaZiDaYunView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (years== null || baZis == null)
		{
			super.onDraw(canvas);
			return;
		}

		int width = getWidth();
		int height = getHeight();

		// Nine columns and six rows; e.g. a 900x300 view gives 100-pixel columns and 50-pixel
		// rows, with the middle rule at y = 100 starting after the first column.
		float xrange = width / 9f;
		float yrange = height / 6f;

		paint.setAntiAlias(true);
		textPaint.setAntiAlias(true);
		paint.setStrokeWidth(2.0f);
		paint.setColor(getResources().getColor(R.color.textcolor));

		canvas.drawLine(0, 2, width, 2, paint);
		canvas.drawLine(0, height - 2, width, height - 2, paint);
		canvas.drawLine(xrange, yrange * 2, width, yrange * 2, paint);

		textPaint.setColor(paint.getColor());
		textPaint.setTextSize(getResources().getDimension(R.dimen.wo_bazi_dayun_size));
		textPaint.measureText("一");
		
		for (int i = 0; i < 10; i++)
		{

			int adjustX = 0;

			// The first and last lines start one pixel inward at the top, so their upper ends stay
			// inside the view's edges.
			if (i == 0)
				adjustX = 1;
			if (i == 9)
				adjustX = -1;

			canvas.drawLine(xrange * i + adjustX, 1, xrange * i, height - 1, paint);

			if (i > 0 && i < 9)
			{

				StaticLayout layout = new StaticLayout(years[i - 1], textPaint,
						(int)xrange, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
				// StaticLayout本身并不支持修改方位
				// 所以这里通过canvas.translate来修改位置  
				canvas.save();
				// Each year starts an eighth of a column in from its column's left line and a
				// third of a row down.
				canvas.translate(xrange * i + adjustX + xrange / 8, yrange / 3);
				layout.draw(canvas);
				canvas.restore();// 别忘了restore
				
				layout = new StaticLayout(baZis[i - 1], textPaint,
						(int)xrange, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
				// StaticLayout本身并不支持修改方位
				// 所以这里通过canvas.translate来修改位置  
				canvas.save();
				// The second string starts a third of a column in, halfway through the third row.
				canvas.translate(xrange * i + adjustX + xrange / 3, yrange * 2.5f);
				layout.draw(canvas);
				canvas.restore();// 别忘了restore
				
			}

		}
		
		// Baselines at 2.5 and 5 rows place the two characters one above the other in the first
		// column.
		canvas.drawText("大", xrange / 3, yrange * 2 + yrange/2, textPaint);
		canvas.drawText("运", xrange / 3, yrange * 5, textPaint);

		super.onDraw(canvas);
	}

	public void setYears(String[] years)
	{
		this.years = years;
		invalidate();
	}

	public void setBaZi(String[] baZis)
	{
		this.baZis = baZis;
		invalidate();
	}
}
