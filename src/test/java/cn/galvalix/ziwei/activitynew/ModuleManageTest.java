/*
 * Tests ModuleManageActivity and NetWorkActivity against the stub server. The module pages load
 * switches for the account whose pkId is set in the shared UserInfo. Changes are sent to
 * /home2/setModuleStatus only when the page is destroyed, so each test walks the controller
 * through pause, stop and destroy before it waits for that request. The settings are kept per
 * account, so reopening the page for another pkId shows that account's own switches. The network
 * page shows the count of messages kept for the asking account.
 */
package cn.galvalix.ziwei.activitynew;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.ModuleManageActivity;
import cn.galvalix.ziwei.activitynew.NetWorkActivity;
import cn.galvalix.ziwei.view.SwitchButtonView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Module management (which home modules show) and the network check page. */
@RunWith(RobolectricTestRunner.class)
public class ModuleManageTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new stub for each test, so each test sees only the requests and settings it caused.
        server = StubServer.start();
    }

    /** The module page of the account signed in by this pkId, once its switches show. */
    private static ActivityController<ModuleManageActivity> modulesOf(String pkId) throws Exception {
        // Set before setup, because the page asks for the modules of whichever pkId is current.
        cn.galvalix.ziwei.userinfo.UserInfo.getInstance().setPkId(pkId);
        ActivityController<ModuleManageActivity> page = cn.galvalix.ziwei.main.HomeAwait.setup(ModuleManageActivity.class, null);
        RecyclerView list = page.get().findViewById(R.id.recyclerView);
        // The page is ready once all eight rows are bound as child views.
        cn.galvalix.ziwei.main.HomeAwait.until("the switches", () -> list.getChildCount() == 8);
        return page;
    }

    private static SwitchButtonView firstSwitch(ActivityController<ModuleManageActivity> page) {
        // The switch of the first visible row, which in these tests is the first fate module.
        return ((RecyclerView) page.get().findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.switchView);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void aSwitchAFingerTurnsOffIsTheAccountsOwn() throws Exception {
        ActivityController<ModuleManageActivity> page = modulesOf("10071");
        // A real touch on the switch, so it turns off through the view's own touch handling.
        cn.galvalix.ziwei.main.HomeAwait.touch(page.get().getWindow().getDecorView(), () -> firstSwitch(page));
        // The status is sent only while the page is being torn down, which is why the request is
        // awaited after destroy.
        page.pause().stop().destroy();
        Ui.waitUntil("the switch sent", () -> server.last("/home2/setModuleStatus") != null);
        // The five fate statuses joined with dashes; only the first is N.
        assertEquals("N-Y-Y-Y-Y", server.last("/home2/setModuleStatus").param("fateModuleStatus"));
        // another account's first module still shows; this one's stays off
        assertTrue(firstSwitch(modulesOf("10072")).isOpened());
        assertFalse(firstSwitch(modulesOf("10071")).isOpened());
    }

    @Test
    public void resettingTheModulesSendsTheirStatusOnLeaving() throws Exception {
        // a visitor's modules: the plain list
        cn.galvalix.ziwei.userinfo.UserInfo.getInstance().setPkId(null);
        // the user had turned the first two fortunes off and all the extra modules on
        String[] status = {"N", "N", "Y", "Y", "Y", "Y", "Y", "Y"};
        // Ids 1 to 8: the first five are in the fate group and the last three in the more group,
        // with the eighth titled 九宫飞星.
        for (int i = 0; i < status.length; i++) {
            java.util.Map<String, String> module = new java.util.LinkedHashMap<>();
            module.put("id", String.valueOf(i + 1));
            module.put("title", i < 5 ? "运势" + i : (i == 7 ? "九宫飞星" : "模块" + i));
            module.put("group", i < 5 ? "fate" : "more");
            module.put("status", status[i]);
            server.kept("moduleStatus").add(module);
        }
        ActivityController<ModuleManageActivity> controller = Robolectric.buildActivity(ModuleManageActivity.class).setup();
        Activity page = controller.get();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        Ui.waitUntil("the modules", () -> list.getAdapter().getItemCount() == 8 && Ui.texts(page).contains("运势0"));
        // Resetting changes the list only; nothing is sent until the controller is destroyed
        // below.
        page.findViewById(R.id.resetMd).performClick();
        controller.pause().stop().destroy();
        Ui.waitUntil("the new status", () -> server.last("/home2/setModuleStatus") != null);
        // After the reset the five fate modules are all on, including the two that had been off.
        assertEquals("Y-Y-Y-Y-Y", server.last("/home2/setModuleStatus").param("fateModuleStatus"));
        // The three modules in the more group are all off after the reset, although all three had
        // been on.
        assertEquals("N-N-N", server.last("/home2/setModuleStatus").param("viewMoreModuleStatus"));
    }

    @Test
    public void leavingWithoutAChangeSendsNothing() throws Exception {
        ActivityController<ModuleManageActivity> controller = Robolectric.buildActivity(ModuleManageActivity.class).setup();
        Ui.waitUntil("the modules", () -> Ui.texts(controller.get()).contains("今日运势"));
        controller.pause().stop().destroy();
        // The request's absence cannot be polled for, so the test lets pending work run for a
        // fixed 300 ms and then checks.
        Ui.settle(300);
        assertNull(server.last("/home2/setModuleStatus"));
    }

    @Test
    public void theNetworkPageShowsTheMessageCount() throws Exception {
        // two messages kept for the asking account, one for another
        cn.galvalix.ziwei.userinfo.UserInfo.getInstance().setPkId("10061");
        // Two messages are kept for 10061 and one for 10062, so the expected count is 2.
        for (String user : new String[]{"10061", "10062", "10061"}) {
            server.kept("messages").add(new java.util.HashMap<>(java.util.Collections.singletonMap("user", user)));
        }
        Activity page = Robolectric.buildActivity(NetWorkActivity.class).setup().get();
        // The text is 网络请求 followed directly by the count.
        Ui.waitUntil("the count", () -> "网络请求2".contentEquals(((TextView) page.findViewById(R.id.text)).getText()));
    }
}
