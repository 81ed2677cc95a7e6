/*
 * Draws a level: a fixed background bitmap and a bubble bitmap placed at the public bubbleX and
 * bubbleY pixel offsets. Both bitmaps are decoded once when the view is made. The view asks to be
 * the size of the background, and onDraw paints the background first and then the bubble over it.
 */
package cn.galvalix.ziwei.activitynew.aifengshui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.galvalix.ziwei.R;

/**
 * The compass level (水平仪): the dial background with the bubble drawn at bubbleX, bubbleY, which
 * CompassActivity sets from the tilt of the orientation sensor.
 */
public class YiView extends View {
    public Bitmap back;
    public Bitmap bubble;
    public int bubbleX;
    public int bubbleY;

    public YiView(Context context) {
        super(context);
        initYi();
    }

    public YiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initYi();
    }

    /**
     * Both constructors call this, so the bitmaps exist before onMeasure reads the background's
     * size.
     */
    private void initYi() {
        back = BitmapFactory.decodeResource(getResources(), R.mipmap.yi_back);
        bubble = BitmapFactory.decodeResource(getResources(), R.mipmap.yi_bubble);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The background's size is the wanted size, which resolveSize fits to the parent's limits.
        // For example, a 200 px wide background under an AT_MOST 150 spec measures 150, under
        // EXACTLY 300 it measures 300, and with no limit it measures 200.
        setMeasuredDimension(resolveSize(back.getWidth(), widthMeasureSpec), resolveSize(back.getHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(back, 0, 0, null);
        // The offsets place the bubble bitmap's top-left corner, not its centre. Changing them
        // shows only once the view draws again.
        canvas.drawBitmap(bubble, bubbleX, bubbleY, null);
    }
}
