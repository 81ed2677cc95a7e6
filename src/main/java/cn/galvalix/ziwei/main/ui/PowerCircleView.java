/*
 * ImageView that draws a small white dot sweeping clockwise from twelve o'clock to an angle
 * derived from a level. The sweep drives itself: each onDraw advances the angle by DelayDegree and
 * posts another frame until the target is reached. isPaint blocks restarts during a sweep.
 */
package cn.galvalix.ziwei.main.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;

public class PowerCircleView extends ImageView{
	
	private int mCurrentDegree = 0;
	private int mLastDegree = 0;
	public static final int DelayDegree = 2;
	private int iCount = 0;
	
	private boolean isPaint = false; // 是否正在画图
	
	private Paint paint = new Paint();

	public float p_r = MainApplication.getInstance().getResources().getDimension(R.dimen.dm5);
	public PowerCircleView(Context context ,AttributeSet attrs) {
		super(context,attrs);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth()/2;
		float cy = getHeight()/2;
		// The orbit radius is a fixed fraction of the smaller half-dimension, so the dot keeps the
		// same relative path in any view size.
		float radius = Math.min(cx, cy) * 0.72727275F;
		// Converts the clockwise-from-top angle to a standard math angle, e.g. degree 90 gives cos
		// 0 and sin 0, which puts the dot at the right edge at center height.
		float x = (float) (cx + radius * Math.cos(Math.toRadians(90 - mCurrentDegree)));
		float y = (float) (cy - radius * Math.sin(Math.toRadians(90 - mCurrentDegree))); // 注意y方向是反的
		canvas.drawCircle(x, y, p_r, paint);
		if(mCurrentDegree < mLastDegree && isPaint){
			mCurrentDegree += DelayDegree;
			postInvalidate();
		}else{
			isPaint = false;
		}
	}
	
	public void setPowerLevel(int level){
		if(isPaint){
			return;
		}
		// Each level spans 30 degrees and the dot stops mid-segment, e.g. level 3 gives 75
		// degrees.
		int degree = level * 30 - 15;
		mLastDegree = degree;
		mCurrentDegree = 0;
		postInvalidate();
		isPaint = true;
	}

	public void refresh(){
		if(isPaint){
			return;
		}
		iCount ++;
		// Only the first refresh replays the sweep; later calls only raise the counter.
		if(iCount > 1){
			return;
		}
		mCurrentDegree = 0;
		postInvalidate();
		isPaint = true;
	}

	public void setR(float r){
		p_r = r;
		postInvalidate();
	}
}
