// Stand-in for tyrantgit.explosionfield.ExplosionField (ExplosionField): a view over the whole window; explode
// shrinks and fades a view away while particles in its colours fly out from where it stood.
package tyrantgit.explosionfield;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ExplosionField extends View {
    private static final long DURATION = 1000;
    private final List<float[]> particles = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private long start;

    public ExplosionField(Context context) {
        super(context);
    }

    public static ExplosionField attach2Window(Activity activity) {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        ExplosionField field = new ExplosionField(activity);
        root.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    public void explode(final View view) {
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        int[] here = new int[2];
        getLocationOnScreen(here);
        r.offset(-here[0], -here[1]);
        // Every particle gets the single colour found at the view's centre, or grey for a
        // zero-size view, whereas the library colours its particles from many pixels of the view's
        // bitmap.
        int color = Color.GRAY;
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(shot));
            color = shot.getPixel(view.getWidth() / 2, view.getHeight() / 2);
            shot.recycle();
        }
        // {x, y, vx, vy, colour}
        for (int i = 0; i < 30; i++) {
            particles.add(new float[]{r.exactCenterX(), r.exactCenterY(), (random.nextFloat() - 0.5f) * r.width() * 2,
                    (random.nextFloat() - 0.5f) * r.height() * 2, color});
        }
        start = System.currentTimeMillis();
        // The view shrinks at once, with no shake and no start delay, unlike the library.
        view.animate().setDuration(150).scaleX(0f).scaleY(0f).alpha(0f).start();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float t = (System.currentTimeMillis() - start) / (float) DURATION;
        if (t >= 1f) {
            particles.clear();
            return;
        }
        for (float[] p : particles) {
            paint.setColor((int) p[4]);
            paint.setAlpha((int) (255 * (1 - t)));
            canvas.drawCircle(p[0] + p[2] * t, p[1] + p[3] * t, 6 * (1 - t) + 1, paint);
        }
        postInvalidateOnAnimation();
    }
}
