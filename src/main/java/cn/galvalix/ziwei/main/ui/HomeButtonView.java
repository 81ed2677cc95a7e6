/*
 * TextView that paints a filled rounded rectangle behind its text. setColorBG sets the fill color,
 * and the corner radius comes from a dimension resource unless setRadius overrides it.
 */
package cn.galvalix.ziwei.main.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;

public class HomeButtonView extends TextView{
	private int _Color = 0;
	Paint paint = new Paint();
	private float _Radia = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_button_radio);
	public HomeButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.FILL);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// 首先绘制圆角矩形
        RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        // Drawn before super.onDraw so the text lands on top of the background; until setColorBG
        // runs, the paint keeps its default color.
        canvas.drawRoundRect(rect, _Radia, _Radia, paint);
		super.onDraw(canvas);
	}
	
	public void setColorBG(int color) {
		_Color = color;
		paint.setAntiAlias(true);
		paint.setColor(_Color);
		postInvalidate();
	}

	public void setRadius(int rad){
		_Radia = rad;
		postInvalidate();
	}
}
