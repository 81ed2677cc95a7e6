/*
 * Draws a red badge behind a TextView's count text: a circle for counts 1 to 9, a rounded pill for
 * larger counts, and an empty dot for Integer.MIN_VALUE.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountView extends TextView {
	private int iCount = 0;
	Paint paint = new Paint();

	public CountView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (iCount > 0) {
			float width = getWidth();
			float height = getHeight();
			// The radius is half the shorter side, so the circle fits the view and the pill's ends
			// are fully round.
			float radius2 = width > height ? height / 2 : width / 2;
			paint.setColor(Color.RED);
			paint.setAntiAlias(true);
			if (iCount < 10) {
				canvas.drawCircle(width / 2, height / 2, radius2, paint);
			} else {
				canvas.drawRoundRect(new RectF(0, 0, width, height), radius2, radius2, paint);
			}

		} else if (iCount == Integer.MIN_VALUE) {
			float width = getWidth();
			float height = getHeight();
			float radius2 = width > height ? height / 2 : width / 2;
			Paint paint = new Paint();
			paint.setColor(Color.RED);
			paint.setAntiAlias(true);
			canvas.drawCircle(width / 2, height / 2, radius2, paint);

		}
		// The badge is drawn before the TextView's own drawing so the text lands on top of it.
		super.onDraw(canvas);
	}

	public void setCount(int iCount) {
		this.iCount = iCount;
		if (this.iCount > 0) {
			// Example: setCount(120) shows 99+ on a pill. Zero, or a negative count other than
			// MIN_VALUE, shows no text and no badge.
			if (this.iCount < 100) {
				setText("" + this.iCount);
			} else {
				setText("99+");
			}
		} else if (this.iCount == Integer.MIN_VALUE) {
			setText(" ");
		} else {
			setText("");
		}

		postInvalidate();
	}

}
