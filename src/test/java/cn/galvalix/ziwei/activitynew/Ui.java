/*
 * Shared helpers for the activitynew tests: waiting until a condition about the screen holds, and
 * reading what the views show or draw. waitUntil and settle alternate two steps: idling
 * Robolectric's paused main looper by 50 ms, and sleeping the real thread. This lets replies from
 * background request threads be posted and then handled. texts and withText walk the view tree,
 * clickRow climbs it to a list row, and drawn records a custom view's drawing through a capturing
 * Canvas.
 */
package cn.galvalix.ziwei.activitynew;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the activitynew tests share: waiting for the server's answer to be shown, and reading the screen. */
final class Ui {

    /**
     * Never instantiated; only static helpers are used.
     */
    private Ui() {
    }

    /** Runs the main looper (and lets the request threads work) until the condition holds, for up to 15 s. */
    static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // The deadline uses real wall-clock time because the request threads run in real time;
        // advancing the looper's virtual clock alone would not let them answer.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Advances the paused main looper by 50 ms, running every message and delayed post
            // that falls due within it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Boolean ok;
            try {
                ok = condition.call();
            } catch (RuntimeException e) {
                ok = false;
            }
            if (Boolean.TRUE.equals(ok)) {
                return;
            }
            // Hands real time to the request threads between looper steps.
            Thread.sleep(20);
        }
        // The failure message names what was awaited, so a timeout points at the step that
        // stalled.
        fail("timed out waiting for " + what);
    }

    /** Lets pending work on the main looper and the request threads settle for a while. */
    static void settle(long millis) throws Exception {
        // Unlike waitUntil, this always runs for the whole period; it is used where the check is
        // for something being absent, which cannot be polled for.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The texts of the shown text views under a view, in order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /**
     * Starts from the decor view so the whole window is covered.
     */
    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The shown view whose text is the given one, or null. */
    static TextView withText(View root, String text) {
        // Depth-first in child order, so the first shown match wins; contentEquals compares
        // characters even when the text is styled.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the list row that shows the view, as a finger on that row does. */
    static void clickRow(View view) {
        View row = view;
        // The view must sit inside a RecyclerView row; the loop climbs to the RecyclerView's
        // direct child, which is the row that handles the click.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** What a drawn view (a chart) puts on the screen: its texts and its pictures' places, as it draws them. */
    static List<String> drawn(View view) {
        List<String> out = new ArrayList<>();
        // Width and height are clamped to at least 1, so a view not yet laid out still gets a
        // valid bitmap.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                // Stores each text with its baseline y cut to an int, e.g. "12@80".
                out.add(text + "@" + (int) y);
            }

            @Override
            public void drawBitmap(android.graphics.Bitmap bitmap, float left, float top, android.graphics.Paint paint) {
                // Any bitmap is recorded as a point at its top-left corner, cut to ints; other
                // drawing calls are passed on to the real canvas and not recorded.
                out.add("point@" + (int) left + "," + (int) top);
            }
        };
        view.draw(canvas);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Empty texts are skipped, so a label still waiting for data adds nothing.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
