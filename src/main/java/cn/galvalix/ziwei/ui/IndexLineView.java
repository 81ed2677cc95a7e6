/*
 * Draws a single vertical bar over a row of _AllCount equal cells. It marks a position that
 * setIndex can slide between cells using a fractional offset. Nothing is drawn while the count is
 * 0. Only setIndex invalidates; the other setters take effect on the next draw.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndexLineView extends View {

	public IndexLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (_AllCount > 0) {
			this.setBackgroundColor(Color.TRANSPARENT);
			// getWidth() / _AllCount is integer division, so a 1000-wide view with 3 cells gives
			// 333.
			float cellWidth = getWidth() / _AllCount;
			float pisX = _index * cellWidth + cellWidth / 2 + _Per * cellWidth
					- _LineWidth / 2;
			float pisY = 0;
			Paint ptColor = new Paint();
			ptColor.setColor(_Color);
			// The bar spans the view's full height.
			canvas.drawRect(pisX, pisY, pisX + _LineWidth, pisY + getHeight(),
					ptColor);
		}
		super.onDraw(canvas);
	}

	public void setAllCount(int allCount) {
		_AllCount = allCount;
	}

	public void setLineColor(int color) {
		_Color = color;
	}
	
	public void setLineWidth(float width) {
		_LineWidth = width;
	}

	public void setIndex(int index, float per) {
		// Indices above the count are ignored with no redraw. An index equal to the count is
		// accepted.
		if (index > _AllCount)
			return;
		_index = index;
		_Per = per;
		this.invalidate();
	}

	private int _AllCount = 0;
	private int _index = 0;
	private float _Per = 0f;
	private float _LineWidth = 0;
	private int _Color = 0;
}
