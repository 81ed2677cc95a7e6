package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

public class VerticalTextView extends View {

	private String mText = null;
	private TextPaint mTextPaint = new TextPaint();

	private float _W = -1;
	private float _H = -1;

	public VerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mText != null) {
			// The canvas size is taken on the first draw only; later size changes are ignored.
			if (_W <= 0) {
				_W = canvas.getWidth();
				_H = canvas.getHeight();
			}
			mTextPaint.setAntiAlias(true);
			float w = mTextPaint.measureText("我");
			int count = mText.length();
			// Characters per column use the width of one wide character as the cell size, less one
			// cell. Example: height 300, cell 30 gives 9 per column. A height below two cells
			// still gives one per column.
			int num = Math.max(1, (int) _H / (int) w - 1);
			for (int i = 0; i < count; i++) {
				int row = i / num;
				// Columns run right to left starting at the right edge; the y offset adds one cell
				// because drawText places the baseline.
				float x = row * w;
				float y = (i % num) * w + w;
				canvas.drawText(mText.subSequence(i, i + 1).toString(), _W - x
						- w, y, mTextPaint);
			}
			canvas.save();
		}
	}

	public void setText(String text, int color, float size, Typeface typeface) {
		mText = text;
		mTextPaint.setColor(color);
		mTextPaint.setTextSize(size);
		mTextPaint.setTypeface(typeface);
		postInvalidate();
	}

	public void setText(String text, int color, float size) {
		mText = text;
		mTextPaint.setColor(color);
		mTextPaint.setTextSize(size);
		postInvalidate();
	}

	public void setBold() {
		mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
		postInvalidate();
	}
}
