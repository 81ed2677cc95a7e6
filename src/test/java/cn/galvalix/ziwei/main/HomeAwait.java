package cn.galvalix.ziwei.main;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import server.StubServer;

import static org.junit.Assert.fail;

/** Test helper for the start and home tests: waits for server replies, finds requests and shown texts. */
public final class HomeAwait {

    private HomeAwait() {
    }

    /**
     * Builds and sets up a screen with frames held for the rest of the test: the home rows' age ticker animates a
     * number every second, and a looper idle with free-running frames moves the clock on for ever. Frames then run
     * as {@link #until} moves the clock on.
     */
    public static <T extends Activity> ActivityController<T> setup(Class<T> screen, Intent intent) {
        closeEarlierScreens();
        ShadowChoreographer.setPaused(true);
        ActivityController<T> screenController = Robolectric.buildActivity(screen, intent).setup();
        SCREENS.add(new Object[]{RuntimeEnvironment.getApplication(), screenController});
        return screenController;
    }

    /** The screens set up here, each with the application of its test. */
    private static final List<Object[]> SCREENS = new ArrayList<>();

    /**
     * Destroys the screens that earlier tests set up: left alive, their subscriptions and tickers answer a later
     * test's events and replies (a home page then animates under that test's free-running frames for ever).
     */
    public static void closeEarlierScreens() {
        for (Iterator<Object[]> i = SCREENS.iterator(); i.hasNext(); ) {
            Object[] screen = i.next();
            if (screen[0] != RuntimeEnvironment.getApplication()) {
                i.remove();
                try {
                    ((ActivityController<?>) screen[1]).pause().stop().destroy();
                } catch (Throwable ignored) {
                    // a screen of another test's application: what it fails to close, no test sees
                }
            }
        }
    }

    /** Runs the main looper, frames included, until the condition holds (a reply has been handled), at most 20 s. */
    public static void until(String what, Callable<Boolean> condition) throws Exception {
        closeEarlierScreens();
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main looper until the server has had no request for half a second: late replies end in this test, not in the next one's start. */
    public static void quiet(StubServer server) throws Exception {
        int[] asked = {-1};
        until("the screen's last replies", () -> {
            Thread.sleep(500);
            boolean quiet = asked[0] == server.received.size();
            asked[0] = server.received.size();
            return quiet;
        });
    }

    /** The last request to path whose parameter name had the value, or null. */
    public static StubServer.Request request(StubServer server, String path, String name, String value) {
        synchronized (server.received) {
            for (int i = server.received.size() - 1; i >= 0; i--) {
                StubServer.Request r = server.received.get(i);
                if (r.path.equals(path) && value.equals(r.param(name))) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Whether a text view under view shows text containing part. */
    public static boolean shows(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text of the first text view under view whose text contains part, or null. */
    public static String textWith(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = textWith(((ViewGroup) view).getChildAt(i), part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list's row at position, as the list binds it when it comes into view (a list laid out at no height shows none). */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Taps a shown text as a finger does: the window laid out at the device's size, a touch down and up at the text's
     * centre on screen, given to the window's root view. Fails when no shown text is the given one or it is 0 px or
     * off the screen; a view over it takes the touch, as it would a finger's.
     */
    public static void tap(View root, String text) {
        layOut(root);
        // found after the frame's layout, as a finger finds what the screen shows (a list rebinds its rows there)
        View view = shownText(root, text);
        if (view == null) {
            fail("no shown text " + text);
        }
        touchAt(view, text);
    }

    /** Touches a shown picture or box at its centre as {@link #tap} does a text, found after the frame's layout. */
    public static void touch(View root, Callable<View> find) throws Exception {
        layOut(root);
        View view = find.call();
        if (view == null || !view.isShown()) {
            fail(view + " is not shown");
        }
        touchAt(view, view.toString());
    }

    /** Touches the point x, y (px from its top left) of a shown view, where a drawn view draws a control, as {@link #touch}. */
    public static void touch(View root, Callable<View> find, float x, float y) throws Exception {
        layOut(root);
        View view = find.call();
        if (view == null || !view.isShown()) {
            fail(view + " is not shown");
        }
        touchAt(view, view + " at " + x + "," + y, x, y);
    }

    /** Runs the frame due and lays the window out at the device's size where it waits for a layout. */
    private static void layOut(View root) {
        View window = root.getRootView();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        if (window.getWidth() == 0 || window.isLayoutRequested()) {
            DisplayMetrics device = window.getResources().getDisplayMetrics();
            window.measure(View.MeasureSpec.makeMeasureSpec(device.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(device.heightPixels, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, device.widthPixels, device.heightPixels);
        }
    }

    private static void touchAt(View view, String what) {
        touchAt(view, what, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    private static void touchAt(View view, String what, float inX, float inY) {
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + inX, y = at[1] + inY;
        if (view.getWidth() == 0 || view.getHeight() == 0 || x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            fail(what + " is not on the screen: " + view.getWidth() + "x" + view.getHeight() + " px at " + x + "," + y);
        }
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            if (action == MotionEvent.ACTION_UP) {
                ShadowLooper.idleMainLooper(ViewConfiguration.getTapTimeout(), TimeUnit.MILLISECONDS);
            }
            MotionEvent touch = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            window.dispatchTouchEvent(touch);
            touch.recycle();
        }
        // the click waits behind a layout the touch's time brought (its frame's barrier): the frame runs first, as it does
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /**
     * Drags a finger up the window, held at the end before it lifts (no fling), until the view that find gives is
     * whole on the screen, as a user scrolls down to it (pulling the page back in short steps when it stopped at its
     * end without showing the view); returns that view.
     */
    public static View swipeTo(View window, Callable<View> find) throws Exception {
        View[] found = new View[1];
        // a page that stops at its end after moving may have passed the view under a bar: the finger then pulls it
        // back in short steps, to its top, and goes on up again
        int[] scrolled = {scrolled(window), 0};
        boolean[] moved = {false, false};
        until("a view scrolled onto the screen", () -> {
            found[0] = find.call();
            int[] at = new int[2];
            if (found[0] != null) {
                found[0].getLocationInWindow(at);
                if (at[1] >= 0 && at[1] + found[0].getHeight() <= window.getHeight()) {
                    return true;
                }
            }
            if (moved[1]) {
                drag(window, 0.5f, -0.01f);
            } else {
                dragUp(window, 0.8f);
            }
            scrolled[1] = scrolled(window);
            if (scrolled[1] == scrolled[0] && (moved[0] || moved[1])) {
                moved[1] = !moved[1];
            }
            moved[0] |= scrolled[1] != scrolled[0];
            scrolled[0] = scrolled[1];
            return false;
        });
        return found[0];
    }

    /** How far the scrolling views under view are scrolled, added up. */
    private static int scrolled(View view) {
        int sum = view.getScrollY() + (view instanceof RecyclerView ? ((RecyclerView) view).computeVerticalScrollOffset() : 0);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sum += scrolled(((ViewGroup) view).getChildAt(i));
        }
        return sum;
    }

    /** Drags a finger up the window from the given fraction of its height, held at the end before it lifts (no fling). */
    public static void dragUp(View window, float from) {
        drag(window, from, 0.05f);
    }

    /** Drags a finger from the given fraction of the window's height, by step of it nine times (up when step is more than 0). */
    private static void drag(View window, float from, float step) {
        long down = SystemClock.uptimeMillis();
        // the finger rests at the end (a move to where it is) before it lifts: the scroll stops there
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent touch = MotionEvent.obtain(down, down + 20 * Math.min(i, 9) + (i >= 10 ? 300 : 0), action,
                    window.getWidth() / 2f, window.getHeight() * (from - step * Math.min(i, 9)), 0);
            window.dispatchTouchEvent(touch);
            touch.recycle();
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** The first shown view of the id under view, or null. */
    public static View shownView(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownView(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The colour at the centre of the picture, scrolled whole into sight and drawn on the screen. */
    public static int shownColour(View root, android.widget.ImageView picture) throws Exception {
        swipeTo(root, () -> whole(picture));
        android.graphics.Bitmap screen = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(screen));
        int[] at = new int[2];
        picture.getLocationInWindow(at);
        return screen.getPixel(at[0] + picture.getWidth() / 2, at[1] + picture.getHeight() / 2);
    }

    /** The view when its scrolling parents show it whole (not clipped under a bar beside them), else null. */
    public static View whole(View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        return view != null && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() ? view : null;
    }

    /** The shown text view whose text, without its outer blanks, is the given one, or null. */
    public static TextView shownText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Signs the account in by this id, holding these coins at the stand-in (the test's own call); its kept account. */
    public static java.util.Map<String, String> signedIn(StubServer server, String id, String coins) {
        java.util.Map<String, String> a = new java.util.concurrent.ConcurrentHashMap<>();
        a.put("pkId", id);
        a.put("userId", id);
        a.put("acctBalance", coins);
        server.kept("accounts").add(a);
        cn.galvalix.ziwei.app.data.AppData.setUserID(id);
        cn.galvalix.ziwei.app.data.AppData.setAccountId(id);
        cn.galvalix.ziwei.userinfo.UserInfo.getInstance().setAcountId(id);
        cn.galvalix.ziwei.userinfo.UserInfo.getInstance().setTianGongGongBi(Integer.parseInt(coins));
        return a;
    }
}
