/*
 * Exercises app parts that run with no visible activity: a JPush notification-opened broadcast,
 * the home-screen widget driven by an update broadcast, and the update-check service. A custom
 * AppWidgetManager shadow, installed for the whole class through @Config, makes provider-wide and
 * partial widget updates act as on a device. That lets widget views be rebuilt and inspected after
 * several updates. Every test starts a stub server so the widget and service requests get replies.
 */
package cn.galvalix.ziwei.background;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.msg.MessageActivity;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.service.UpdataService;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.widget.ZiWeiWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What runs without a screen: a push message, the widget, the update check. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackgroundTest.WidgetsOfAProvider.class)
public class BackgroundTest {

    /**
     * The host's widget manager, also updating every widget of a provider at once (as a launcher does), and adding a
     * partial update to what the widget was last given, as the system keeps it to draw the widget again.
     */
    @Implements(AppWidgetManager.class)
    public static class WidgetsOfAProvider extends ShadowAppWidgetManager {
        /**
         * Holds the last full RemoteViews given to each widget id; partial updates merge into
         * these, so a rebuild sees every field set so far.
         */
        private final java.util.Map<Integer, RemoteViews> given = new java.util.HashMap<>();

        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Resolves the provider to its widget ids and applies the same views to each of them.
            updateAppWidget(getAppWidgetIds(provider), views);
        }

        @Override
        @Implementation
        protected void updateAppWidget(int id, RemoteViews views) {
            // Recorded before delegating, so a later partial update has a base to merge into.
            given.put(id, views);
            super.updateAppWidget(id, views);
        }

        @Implementation
        protected void partiallyUpdateAppWidget(int[] ids, RemoteViews views) {
            for (int id : ids) {
                // A known id gets the partial views merged into its stored ones and the whole set
                // reapplied; an id never fully updated takes the partial views as its first full
                // ones.
                if (given.containsKey(id)) {
                    given.get(id).mergeRemoteViews(views);
                    super.updateAppWidget(id, given.get(id));
                } else {
                    updateAppWidget(id, views);
                }
            }
        }
    }

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void anOpenedPushMessageOpensItsScreen() {
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.addCategory("cn.galvalix.ziwei");
        // The extra's JSON names module KPXMJ, which must lead to MessageActivity with MSGType 21.
        push.putExtra("cn.jpush.android.EXTRA", "{\"module\":\"KPXMJ\"}");
        push.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // Delivers the broadcast by running the main looper.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(21, opened.getIntExtra("MSGType", 0));
    }

    @Test
    public void theWidgetShowsTheHoursEnergy() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        ShadowAppWidgetManager shadow = org.robolectric.shadow.api.Shadow.extract(manager);
        // Creates a widget instance for the provider, so the update broadcast has a target.
        int id = shadow.createWidget(ZiWeiWidget.class, R.layout.widget);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ZiWeiWidget.WigdetUpdateServer)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // Waits first for the request and then for the text, because the reply is applied after
        // the request is seen.
        Replies.until("the energy", () -> server.last("/home/getEnergyWidgetData") != null);
        final View view = shadow.getViewFor(id);
        Replies.until("the energy text", () -> ((TextView) view.findViewById(R.id.widet_power_text)).length() > 0);
        String shown = ((TextView) view.findViewById(R.id.widet_power_text)).getText().toString();
        boolean known = false;
        for (int level = 1; level <= 12; level++) {
            // Line breaks and spaces are stripped from each level string before comparing, and any
            // level from 1 to 12 passes, so the check does not depend on which level the server
            // answered.
            known |= Tools.getPowerStrByLevel(level).replace("\n", "").replace(" ", "").equals(shown);
        }
        assertTrue(shown, known);
    }

    @Test
    public void theWidgetDrawnAgainShowsTheTimeBesideTheHoursEnergy() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        WidgetsOfAProvider shadow = org.robolectric.shadow.api.Shadow.extract(manager);
        int id = shadow.createWidget(ZiWeiWidget.class, R.layout.widget);
        Intent update = new Intent(ZiWeiWidget.WigdetUpdateServer).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        RuntimeEnvironment.getApplication().sendBroadcast(update);
        Replies.until("the energy", () -> ((TextView) shadow.getViewFor(id).findViewById(R.id.widet_power_text)).length() > 0);
        Replies.settle();
        // The energy as first shown, which every rebuilt view must still show.
        String energy = ((TextView) shadow.getViewFor(id).findViewById(R.id.widet_power_text)).getText().toString();
        // the phone turned, once the energy has come and again right after the clock's next update
        for (int turn = 0; turn < 2; turn++) {
            if (turn == 1) {
                // The second round sends another update first; that update must not lose the
                // energy.
                RuntimeEnvironment.getApplication().sendBroadcast(update);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
            }
            // Rebuilds the view only from the RemoteViews stored for the widget, so only values
            // kept there survive.
            shadow.reconstructWidgetViewAsIfPhoneWasRotated(id);
            View view = shadow.getViewFor(id);
            String time = ((TextView) view.findViewById(R.id.widget_time)).getText().toString();
            // The time must have the two-digit hour:minute shape, e.g. 09:05.
            assertTrue("time: " + time, time.matches("\\d\\d:\\d\\d"));
            assertEquals(energy, ((TextView) view.findViewById(R.id.widet_power_text)).getText().toString());
        }
    }

    @Test
    public void theUpdateCheckAsksWithTheAppsVersion() throws Exception {
        Intent check = new Intent(RuntimeEnvironment.getApplication(), UpdataService.class)
                .setAction(UpdataService.UPDATE_ACTION);
        // held while it runs, as the system holds a started service: its reply handler keeps it only weakly
        UpdataService service = Robolectric.buildService(UpdataService.class, check).create().startCommand(0, 1).get();
        Replies.until("the answer", () -> service != null && "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // The request carries AppData.getVersion() unchanged.
        assertEquals(AppData.getVersion(), server.last("/comm/checkVersion").param("version"));
    }
}
