// Stand-in for lengyue.apkdv.golddemo.flake.FlakeView (a falling-coins view): gold coins fall from the top of the
// view, each at its own speed, and start again at the top when they leave the bottom.
package lengyue.apkdv.golddemo.flake;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FlakeView extends View {
    public static final int LAYER_SOFTWARE = View.LAYER_TYPE_SOFTWARE;

    private final List<float[]> flakes = new ArrayList<>();
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long lastFrame;

    public FlakeView(Context context) {
        super(context);
        paint.setColor(Color.rgb(0xFF, 0xC1, 0x07));
    }

    /** Adds count coins: {x, y, speed in pixels a second, radius}. */
    public void addFlakes(int count) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            float radius = (8 + random.nextInt(10)) * density;
            flakes.add(new float[]{random.nextFloat() * Math.max(1, getWidth()), -radius - random.nextInt(200),
                    (100 + random.nextInt(200)) * density, radius});
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        float seconds = lastFrame == 0 ? 0 : Math.min(0.1f, (now - lastFrame) / 1000f);
        lastFrame = now;
        for (float[] f : flakes) {
            f[1] += f[2] * seconds;
            if (f[1] - f[3] > getHeight()) {
                f[1] = -f[3];
                f[0] = random.nextFloat() * Math.max(1, getWidth());
            }
            if (f[0] > getWidth() && getWidth() > 0) {
                f[0] = random.nextFloat() * getWidth();
            }
            canvas.drawCircle(f[0], f[1], f[3], paint);
        }
        if (!flakes.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
