/*
 * Clips the picture to a rounded rectangle the size of the view, then lets ImageView draw inside
 * that clip. The path and rectangle are fields reused on every draw, so onDraw allocates nothing.
 */
package cn.galvalix.ziwei.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView whose picture is clipped to corners rounded by 8dp. */
public class RoundImageView8 extends ImageView {
    private final Path mClip = new Path();
    private final RectF mRect = new RectF();

    public RoundImageView8(Context context) {
        super(context);
    }

    public RoundImageView8(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView8(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is recomputed on each draw from the current density; at density 3 it is 24px.
        float radius = DensityUtil.dip2px(getContext(), 8);
        mRect.set(0, 0, getWidth(), getHeight());
        mClip.reset();
        mClip.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // The save and restore pair keeps the clip from affecting later drawing on the same
        // canvas.
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
