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

    /** The host's widget manager, also updating every widget of a provider at once (as a launcher does). */
    @Implements(AppWidgetManager.class)
    public static class WidgetsOfAProvider extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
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
        push.putExtra("cn.jpush.android.EXTRA", "{\"module\":\"KPXMJ\"}");
        push.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(21, opened.getIntExtra("MSGType", 0));
    }

    @Test
    public void theWidgetShowsTheHoursEnergy() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        ShadowAppWidgetManager shadow = org.robolectric.shadow.api.Shadow.extract(manager);
        int id = shadow.createWidget(ZiWeiWidget.class, R.layout.widget);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ZiWeiWidget.WigdetUpdateServer)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        Replies.until("the energy", () -> server.last("/home/getEnergyWidgetData") != null);
        final View view = shadow.getViewFor(id);
        Replies.until("the energy text", () -> ((TextView) view.findViewById(R.id.widet_power_text)).length() > 0);
        String shown = ((TextView) view.findViewById(R.id.widet_power_text)).getText().toString();
        boolean known = false;
        for (int level = 1; level <= 12; level++) {
            known |= Tools.getPowerStrByLevel(level).replace("\n", "").replace(" ", "").equals(shown);
        }
        assertTrue(shown, known);
    }

    @Test
    public void theUpdateCheckAsksWithTheAppsVersion() throws Exception {
        Intent check = new Intent(RuntimeEnvironment.getApplication(), UpdataService.class)
                .setAction(UpdataService.UPDATE_ACTION);
        // held while it runs, as the system holds a started service: its reply handler keeps it only weakly
        UpdataService service = Robolectric.buildService(UpdataService.class, check).create().startCommand(0, 1).get();
        Replies.until("the answer", () -> service != null && "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(AppData.getVersion(), server.last("/comm/checkVersion").param("version"));
    }
}
