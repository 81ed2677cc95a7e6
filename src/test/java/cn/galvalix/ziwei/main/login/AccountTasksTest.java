package cn.galvalix.ziwei.main.login;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.dialog.QuitDialog;
import cn.galvalix.ziwei.login.Replies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The daily sign-in, the task list and deleting the account, for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class AccountTasksTest {

    private StubServer server;
    private Map<String, String> account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        account = new ConcurrentHashMap<>();
        account.put("pkId", "500001");
        account.put("userId", "1500001");
        account.put("account", "13800000009");
        account.put("phone", "13800000009");
        account.put("fromPart", "手机");
        server.kept("accounts").add(account);
        AppData.setAccountId("500001");
        AppData.setUserID("1500001");
    }

    @Test
    public void signingInTodayCountsTheDay() throws Exception {
        DayLoginActivity day = Robolectric.buildActivity(DayLoginActivity.class, new Intent()).setup().get();
        Replies.until("the month", () -> server.last("/user/getMonThSignInUser") != null);
        Replies.settle();
        day.findViewById(R.id.sign).performClick();
        Replies.until("the sign-in", () -> server.last("/comm/signin.action") != null);
        Replies.settle();
        assertEquals("1", account.get("continueDays"));
    }

    @Test
    public void theTaskListShowsWhatIsDone() throws Exception {
        account.put("lastSignIn", "2024-1-1");
        MineTaskActivity tasks = Robolectric.buildActivity(MineTaskActivity.class).setup().get();
        Replies.until("the tasks", () -> server.last("/user/getTask") != null);
        Replies.until("the count", () -> "1/5".equals(((TextView) tasks.findViewById(R.id.mask_complete_number)).getText().toString()));
    }

    @Test
    public void deletingTheAccountNeedsAConfirmation() throws Exception {
        ZhuXiaoActivity zhuXiao = Robolectric.buildActivity(ZhuXiaoActivity.class).setup().get();
        zhuXiao.findViewById(R.id.lls).performClick();
        zhuXiao.findViewById(R.id.btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(confirm), confirm instanceof QuitDialog);
        confirm.findViewById(R.id.tv_confirm_ok).performClick();

        Replies.until("the deletion", () -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("500001", server.last("/user/deleteAccount").param("accountId"));
        assertFalse(server.kept("accounts").contains(account));
    }
}
