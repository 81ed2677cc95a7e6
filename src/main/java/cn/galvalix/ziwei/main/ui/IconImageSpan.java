/*
 * ImageSpan whose draw places the drawable so its bottom edge sits exactly on the text baseline y.
 */
package cn.galvalix.ziwei.main.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class IconImageSpan extends ImageSpan {

	public IconImageSpan(Drawable d,int verticalAlignment) {
		super(d,verticalAlignment);
	}
	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		Drawable d = getDrawable();
		canvas.save();
		int transY = d.getBounds().bottom;
		if (mVerticalAlignment == ALIGN_BASELINE) {
			int des = paint.getFontMetricsInt().descent;
			transY = transY - des;
		}
		// Moving up by the drawable's height puts its bottom at y; the save/restore pair keeps the
		// translation from affecting later drawing on this canvas.
		canvas.translate(x, y - d.getBounds().height());
		d.draw(canvas);
		canvas.restore();
	}
}
