/*
 * Draws a row of page-indicator dots, mAllCount bitmaps centred horizontally, with the active
 * bitmap at mCurrentIndex and the inactive one elsewhere. setAllIndexCount sets the count and
 * reloads the default bitmaps, so a later setImage call is needed to keep custom images. Every
 * setter invalidates, so changes redraw at once.
 */
package cn.galvalix.ziwei.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.galvalix.ziwei.R;

public class IndexView extends View {

	private Bitmap mActive = null;
	private Bitmap mUnActive = null;

	private int mCurrentIndex = 0;
	private int mAllCount = 0;

	public IndexView(Context context) {
		super(context);

	}

	public IndexView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public IndexView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public void setAllIndexCount(int count) {
		mAllCount = count;
		mActive = BitmapFactory.decodeResource(getResources(),
				R.drawable.com_pageindex_p);
		mUnActive = BitmapFactory.decodeResource(getResources(),
				R.drawable.com_pageindex_n);
		invalidate();
	}

	public void setImage(int activeID, int unActiveID) {
		mActive = BitmapFactory.decodeResource(getResources(), activeID);
		mUnActive = BitmapFactory.decodeResource(getResources(), unActiveID);
		invalidate();
	}

	public void setCurrentIndex(int index) {
		mCurrentIndex = index;
		invalidate();
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 根据总共的需要显示的长度和点，显示
		if (mAllCount > 0) {
			float allWidth = getWidth();
			int height = getHeight();

			float w = mActive.getWidth();
			float d = getResources().getDimension(R.dimen.com_point_distance);
			// Total row width: all dots plus the gaps between them. Dot width 20, gap 10 and 3
			// dots give 10 * 2 + 20 * 3 = 80.
			float allL = d * (mAllCount - 1) + w * mAllCount;

			Paint p = new Paint();
			for (int i = 0; i < mAllCount; i++) {
				// An index outside 0 to count - 1 matches no dot, so every dot draws inactive.
				Bitmap img = i == mCurrentIndex ? mActive : mUnActive;
				// Each dot starts at its slot within the centred row. In a 200-wide view with the
				// numbers above, x is 60, 90 and 120.
				float x = i * w + i * d + allWidth / 2 - allL / 2;
				// Dots are drawn from the top edge without vertical centring.
				float y = 0;
				canvas.drawBitmap(img, x, y, p);
			}
		}

	}
}
