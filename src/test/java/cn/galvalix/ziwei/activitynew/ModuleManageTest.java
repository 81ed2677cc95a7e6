package cn.galvalix.ziwei.activitynew;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.ModuleManageActivity;
import cn.galvalix.ziwei.activitynew.NetWorkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Module management (which home modules show) and the network check page. */
@RunWith(RobolectricTestRunner.class)
public class ModuleManageTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void resettingTheModulesSendsTheirStatusOnLeaving() throws Exception {
        // the user had turned the first two fortunes off and all the extra modules on
        String[] status = {"N", "N", "Y", "Y", "Y", "Y", "Y", "Y"};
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
        page.findViewById(R.id.resetMd).performClick();
        controller.pause().stop().destroy();
        Ui.waitUntil("the new status", () -> server.last("/home2/setModuleStatus") != null);
        assertEquals("Y-Y-Y-Y-Y", server.last("/home2/setModuleStatus").param("fateModuleStatus"));
        assertEquals("N-N-N", server.last("/home2/setModuleStatus").param("viewMoreModuleStatus"));
    }

    @Test
    public void leavingWithoutAChangeSendsNothing() throws Exception {
        ActivityController<ModuleManageActivity> controller = Robolectric.buildActivity(ModuleManageActivity.class).setup();
        Ui.waitUntil("the modules", () -> Ui.texts(controller.get()).contains("今日运势"));
        controller.pause().stop().destroy();
        Ui.settle(300);
        assertNull(server.last("/home2/setModuleStatus"));
    }

    @Test
    public void theNetworkPageShowsTheMessageCount() throws Exception {
        // two messages kept for the asking account, one for another
        cn.galvalix.ziwei.userinfo.UserInfo.getInstance().setPkId("10061");
        for (String user : new String[]{"10061", "10062", "10061"}) {
            server.kept("messages").add(new java.util.HashMap<>(java.util.Collections.singletonMap("user", user)));
        }
        Activity page = Robolectric.buildActivity(NetWorkActivity.class).setup().get();
        Ui.waitUntil("the count", () -> "网络请求2".contentEquals(((TextView) page.findViewById(R.id.text)).getText()));
    }
}
