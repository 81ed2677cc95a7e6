/*
 * A TextView that, after its text is drawn, can paint a top and a bottom divider from a chosen
 * left inset to its right edge, plus a vertically centered arrow bitmap near its right side. The
 * setters store flags and insets and post a redraw; color, stroke width and arrow inset come from
 * resources in the constructor.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;

public class ExpandNextTextView extends TextView {
	
	private Paint paint;
	private boolean hasTopLine = false;
	private boolean hasBottomLine = false;
	private boolean hasNext = true;
	
	private int padingTopLeft = 0;
	private int padingBottomLeft = 0;
	private float lineHeight = 0f;
	/**
	 * Replaced in the constructor by the line color resource.
	 */
	private int lineColor = MainApplication._DefulatTextColor;
	private int nextPadingRight = 0;
	
	public ExpandNextTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		lineHeight = getResources().getDimension(R.dimen.line_signer_height);
		lineColor = getResources().getColor(R.color.line);
		paint = new Paint();
		paint.setColor(lineColor);
		paint.setAntiAlias(true);
		
		nextPadingRight = getResources().getDimensionPixelSize(R.dimen.userinfo_to_right_pading_right);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Drawing after super places the lines and arrow over the text.
		super.onDraw(canvas);
		final float screenWidht = getWidth();
		final float textViewHeight = getHeight();
		if(hasTopLine) {
			paint.setStrokeWidth(lineHeight);
			canvas.drawLine(padingTopLeft, 0, screenWidht, 0, paint);
		}

		if(hasBottomLine) {
			paint.setStrokeWidth(lineHeight);
			canvas.drawLine(padingBottomLeft, textViewHeight, screenWidht, textViewHeight, paint);
		}

		if(hasNext) {
			final float width = canvas.getWidth();
			final float height = canvas.getHeight();
			// Decoded on each draw and recycled right after use.
			Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.user_info_to_right);
			// Width 300, a 20 by 20 bitmap, inset 16 and height 48 give x = 264 and y = 14.
			canvas.drawBitmap(b, width - b.getWidth() - nextPadingRight, (height - b.getHeight()) / 2f, paint);
			b.recycle();
		}
	}
	
	public void setTopLine(boolean hasTopLine, int padding) {
		this.hasTopLine = hasTopLine;
		this.padingTopLeft = padding;
		postInvalidate();
	}
	
	public void setBottomLine(boolean hasBottomLine, int padding) {
		this.hasBottomLine = hasBottomLine;
		this.padingBottomLeft = padding;
		postInvalidate();
	}
	
	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
		postInvalidate();
	}
}
