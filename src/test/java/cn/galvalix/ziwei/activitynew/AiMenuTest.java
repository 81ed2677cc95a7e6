/*
 * Checks that the AI data fragment, placed in a bare FragmentActivity on a tall screen, shows all
 * eleven menu titles and that tapping 婚恋数据 starts AIMarriageActivity. The stub server is started
 * before the fragment is added. Ui.waitUntil then polls until every title can be found, and the
 * test taps the entry with real touch events sent through the decor view. Finally it polls the
 * shadow activity's queue of started intents until one names the marriage screen.
 */
package cn.galvalix.ziwei.activitynew;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import cn.galvalix.ziwei.activitynew.aidata.AIMarriageActivity;
import cn.galvalix.ziwei.jieming.fragment.AIDataFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The AI page's floating menu: every category the app knows has its slot, and a tap opens that category's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AiMenuTest {

    /** A finger put down on the view's middle and lifted at once. */
    private static void tap(View root, View view) {
        // Window coordinates match what dispatchTouchEvent on the decor view expects. For example,
        // a 200×80 view at (100, 400) is tapped at (200, 440).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP share the same downTime, and the UP follows 50 ms later, so the pair reads
        // as one short tap rather than a held press.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theMenuListsEveryCategoryAndOpensMarriageData() throws Exception {
        // Started first so that the fragment's requests, sent as soon as it attaches, are
        // answered.
        StubServer.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the polling
        // below begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AIDataFragment()).commitNow();
        View root = host.getWindow().getDecorView();
        String[] titles = {"风水罗盘", "运势地图", "今日地图", "居家风水", "办公风水", "基础数据", "运势图谱", "婚恋数据",
                "健康数据", "职场数据", "股市预测"};
        // Returns false as soon as any title is missing, so the wait keeps repeating until all
        // eleven are on screen.
        Ui.waitUntil("the menu", () -> {
            for (String t : titles) {
                if (Ui.withText(root, t) == null) {
                    return false;
                }
            }
            return true;
        });

        tap(root, Ui.withText(root, "婚恋数据"));
        Ui.waitUntil("the marriage data", () -> {
            // Peeking leaves the intent queued, so the assertion after the wait can still take it
            // with getNextStartedActivity.
            Intent next = shadowOf(host).peekNextStartedActivity();
            return next != null && AIMarriageActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals(AIMarriageActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
