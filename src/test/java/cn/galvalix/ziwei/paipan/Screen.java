/*
 * Brings a view tree to a measured, laid-out and drawn state before the tests read it. frames
 * measures, lays out and draws a screen in a loop until a condition holds. slideIn uses frames to
 * wait until a pager's scroll reaches its current page. texts lays a tree out at a fixed phone
 * width and gathers, in tree order, the non-empty texts of the visible TextViews.
 */
package cn.galvalix.ziwei.paipan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Test helper: the texts a view tree shows, after laying it out on a phone-sized screen. */
public final class Screen {

    private Screen() {
    }

    /**
     * Runs the frames, laying out and drawing the screen in each as a phone does, until the condition holds: a
     * pager's slide to the tab picked and a scroll view's settling after a drag move as the screen draws.
     */
    static void frames(String what, View screen, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // The screen's current size is used for every frame; a zero width or height would make
        // createBitmap throw, so the screen must already be laid out.
        int width = screen.getWidth(), height = screen.getHeight();
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888));
        cn.galvalix.ziwei.main.HomeAwait.until(what, () -> {
            // Measuring only when a layout is requested keeps a settled tree from being laid out
            // again every round.
            if (screen.isLayoutRequested()) {
                screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                screen.layout(0, 0, width, height);
            }
            // Drawing every round is what lets scrolls and animations that advance as they draw
            // move on.
            screen.draw(canvas);
            return condition.call();
        });
    }

    /** The chart screen's pager, slid to the tab picked. */
    static void slideIn(View pager) throws Exception {
        // Settled means scrollX equals page × width, e.g. page 2 of a 360-pixel-wide pager at 720.
        frames("the tab slid in", pager.getRootView(),
                () -> pager.getScrollX() == ((android.support.v4.view.ViewPager) pager).getCurrentItem() * pager.getWidth());
    }

    public static List<String> texts(View root) {
        // Exactly 1080 wide and at most 5000 tall, so each row takes its natural height.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // INVISIBLE and GONE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
