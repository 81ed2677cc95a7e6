/*
 * Starts from the launcher activity, then repeatedly runs the looper until the current screen
 * starts another, and builds that one from its intent. Along the way it clicks through a consent
 * dialog and a look-around button wherever they appear. Results are printed, not asserted, so the
 * run fails only if a step throws.
 */
package cn.galvalix.ziwei;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start example: does the host's part only. Robolectric creates the application from the manifest and
 * launches the launcher activity, as a phone would; the user agrees on the consent screen and, on the login
 * screen of a first start, chooses to look around; this prints where the program lands, MainActivity's tabs
 * and what the home page shows. Run it with {@code mvn -q test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static final String MAIN = "cn.galvalix.ziwei.main.MainActivity";

    @Test
    public void start() throws Exception {
        server.StubServer.start();
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Class<? extends Activity> launcher =
                Class.forName("cn.galvalix.ziwei.login.LoadingActivity").asSubclass(Activity.class);
        Activity now = cn.galvalix.ziwei.main.HomeAwait.setup(launcher, null).get();
        // Only a dialog still showing counts as the consent screen; without one the walk begins at
        // once.
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            System.out.println("consent screen:");
            print(consent.getWindow().getDecorView());
            System.out.println("  (the user agrees)");
            consent.findViewById(R.id.cancal).performClick();
        }
        // Follow the screens the program itself starts, as a phone would show them.
        for (int i = 0; i < 6 && !MAIN.equals(now.getClass().getName()); i++) {
            Intent next = waitForNext(now);
            // If nothing starts within waitForNext's limit, or the intent has no component, the
            // walk ends on the current screen.
            if (next == null || next.getComponent() == null) {
                break;
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Built with the started intent, so its extras reach the next screen.
            now = cn.galvalix.ziwei.main.HomeAwait.setup(cls, next).get();
            System.out.println("screen: " + cls.getName());
            // Null on screens without that view, which are only passed through.
            View lookAround = now.findViewById(R.id.go_to_see);
            if (lookAround != null) {
                System.out.println("  (the user chooses to look around)");
                lookAround.performClick();
            }
        }
        // Fifty rounds of 100 ms of looper time, 5 s in all, let the landing screen load; each
        // short real sleep gives other threads time to post back.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        System.out.println("landed on: " + now.getClass().getName());
        if (MAIN.equals(now.getClass().getName())) {
            System.out.print("tabs:");
            for (int id : new int[]{R.id.tv_home, R.id.tv_jieming, R.id.tv_calendar, R.id.tv_shop, R.id.tv_mine}) {
                View tab = now.findViewById(id);
                // Only shown tabs are printed, in the fixed order of the ids.
                if (tab.isShown()) {
                    System.out.print("  " + ((TextView) tab).getText());
                }
            }
            System.out.println();
            System.out.println("home page:");
        }
        // Printed on every landing, whether or not it is MainActivity.
        print(now.getWindow().getDecorView());
    }

    /** Lets the screen's requests and delays run until it starts the next screen. */
    private static Intent waitForNext(Activity now) throws InterruptedException {
        // Up to 100 rounds, or 10 s of looper time. peek leaves the intent in place, so
        // getNextStartedActivity below still returns it, or null if none came.
        for (int i = 0; i < 100 && Shadows.shadowOf(now).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return Shadows.shadowOf(now).getNextStartedActivity();
    }

    private static void print(View view) {
        // Depth first, so texts come out in view-tree order; empty and hidden ones are left out,
        // and buttons print too because they are TextViews.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
