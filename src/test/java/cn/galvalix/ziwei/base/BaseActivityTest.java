/*
 * Checks that BaseActivity's account refresh calls reach the stub server and that their replies
 * land in the UserInfo singleton. The test first stores account A7, with a balance of 2500, among
 * the server's kept accounts and builds a bare BaseActivity. It then calls getUserInfo and
 * reGetTianGongGongBi in turn, polling the main looper with awaitMain until each reply is applied.
 */
package cn.galvalix.ziwei.base;

import static org.junit.Assert.assertEquals;

import cn.galvalix.ziwei.userinfo.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static cn.galvalix.ziwei.util.HttpHandlerTest.awaitMain;

/** A screen's account refresh (user info, coin balance) asks the server and its reply reaches UserInfo through setMessage. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void screenRefreshesAccountAndBalance() throws Exception {
        StubServer server = StubServer.start();
        Map<String, String> user = new HashMap<>();
        user.put("pkId", "A7");
        user.put("name", "李四");
        user.put("gender", "女");
        user.put("birthday", "1992-03-05 10");
        user.put("lunarBirthday", "1992年二月月初二日巳时");
        user.put("riZhu", "甲子");
        user.put("mingGong", "命宫");
        user.put("acctBalance", "2500");
        server.kept("accounts").add(user);
        UserInfo.getInstance().setAcountId("A7");
        // The balance is zeroed first, so a value of 2500 can only come from a reply.
        UserInfo.getInstance().setTianGongGongBi(0);

        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        screen.getUserInfo();
        awaitMain(() -> "李四".equals(UserInfo.getInstance().getmName()));
        assertEquals("女", UserInfo.getInstance().getmSex());
        assertEquals("A7", server.last(StubServer.ACTION_PATH).param("accountId"));

        // Reset again, so the second wait cannot pass on a value left over from the first call.
        UserInfo.getInstance().setTianGongGongBi(0);
        screen.reGetTianGongGongBi();
        awaitMain(() -> UserInfo.getInstance().getTianGongGongBi() == 2500);
        // The balance refresh uses the getAccountInfo action on the same path.
        assertEquals("getAccountInfo", server.last(StubServer.ACTION_PATH).param("a"));
    }
}
