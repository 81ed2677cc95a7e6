package cn.galvalix.ziwei.pk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.aidata.StockPredictionActivity;
import cn.galvalix.ziwei.look.SeeActivity;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.personinfo.OtherUserDetailActivity;
import cn.galvalix.ziwei.ranklist.RankListActivity;
import cn.galvalix.ziwei.samebirthday.SameBirthdayActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.yinyuan.YinYuanQianActivity;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PK between two contacts, the marriage lot, people with the same birthday, who looked at me (VIP or not), rank lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PeopleScreensTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        UserInfo.getInstance().setVIPInfo(new JSONObject());
        for (String[] c : new String[][] {{"c1", "王芳", "2005-07-01 00"}, {"c2", "刘丽", "1980-01-01 00"}}) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("contactId", c[0]);
            m.put("localName", c[1]);
            m.put("localBirthday", c[2]);
            m.put("localGender", "F");
            m.put("type", "2");
            server.kept("contacts").add(m);
        }
    }

    @After
    public void tearDown() throws Exception {
        UserInfo.getInstance().setVIPInfo(new JSONObject());
    }

    private static View open(Class<? extends Activity> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void pkOfTwoContactsShowsBothAndTheirSections() throws Exception {
        View root = open(PKDetailActivity.class, new Intent()
                .putExtra(PKDetailActivity.PKPersonOne, "1").putExtra(PKDetailActivity.PKPersonTwo, "2"));
        HomeAwait.until("PK shown", () -> HomeAwait.shows(root, "王芳和刘丽的PK报告"));
        assertTrue(HomeAwait.shows(root, "姻缘能量"));
        // each paired with the user (1990-05-08 08, 癸酉 水): 王芳 丙戌 (水 controls 火) 66, 刘丽 癸酉 87
        assertTrue(HomeAwait.shows(root, "66\n\n") && HomeAwait.shows(root, "87\n\n"));
        // the character lines by the day masters' elements
        assertTrue(HomeAwait.shows(root, "王芳日主丙火，性格热情") && HomeAwait.shows(root, "刘丽日主癸水，性格灵活"));
    }

    @Test
    public void marriageLotIsDrawnForTheContact() throws Exception {
        View root = open(YinYuanQianActivity.class, new Intent().putExtra(YinYuanQianActivity.YinYuanContactId, "c1"));
        HomeAwait.until("lot shown", () -> HomeAwait.shows(root, "签\n"));
        assertEquals("c1", server.last("/hepan/getYinYuanQian").param("contactId"));
        // the lot follows the pairing score with the user: 66 (王芳) under 80, 87 (刘丽) 80 or more
        assertTrue(HomeAwait.shows(root, "中\n吉\n签"));
        View other = open(YinYuanQianActivity.class, new Intent().putExtra(YinYuanQianActivity.YinYuanContactId, "c2"));
        HomeAwait.until("the other lot", () -> HomeAwait.shows(other, "上\n上\n签"));
    }

    @Test
    public void sameBirthdayLookedAtMeAndRankListsShowPeople() throws Exception {
        SameBirthdayActivity sameDay = Robolectric.buildActivity(SameBirthdayActivity.class, new Intent()).setup().get();
        View same = sameDay.getWindow().getDecorView();
        HomeAwait.until("same birthday", () -> HomeAwait.shows(same, "李四") && HomeAwait.shows(same, "王五"));
        android.widget.ListView people = sameDay.findViewById(R.id.list);
        people.performItemClick(null, 1, 0);
        Intent toDetails = shadowOf(sameDay).getNextStartedActivity();
        assertEquals("20002", toDetails.getStringExtra("Identifier"));
        // his details: the person of that id, his age from his birthday (1988-05-08)
        Activity details = Robolectric.buildActivity(OtherUserDetailActivity.class, toDetails).setup().get();
        HomeAwait.until("his details", () -> HomeAwait.shows(details.findViewById(R.id.user_name), "王五"));
        assertEquals(String.valueOf(java.time.Period.between(java.time.LocalDate.of(1988, 5, 8), java.time.LocalDate.now()).getYears()),
                ((android.widget.TextView) details.findViewById(R.id.tv_mine_age)).getText().toString());

        // Not VIP: only how many looked, with the way to VIP; the visitors themselves are not asked for.
        View look = open(SeeActivity.class, new Intent());
        HomeAwait.until("look count", () -> HomeAwait.shows(look.findViewById(R.id.look_count), "2"));
        assertEquals(View.VISIBLE, look.findViewById(R.id.look_to_vip).getVisibility());
        assertNull(server.last("/hehun/queryViewLogByPage.action"));

        View rank = open(RankListActivity.class, new Intent());
        HomeAwait.until("online list", () -> HomeAwait.shows(rank, "李四"));
        rank.findViewById(R.id.wq_order_sub_title_3).performClick();
        HomeAwait.until("sign-in list", () -> HomeAwait.shows(rank, "赵六"));
        // each signed-in person shows their place: 李四 second
        assertEquals("2", signInPlace(rank, "李四"));
    }

    @Test
    public void sameBirthdayListsThoseBornOnTheUsersDay() throws Exception {
        // the signed-in account, born 1992-11-20
        Map<String, String> me = new java.util.concurrent.ConcurrentHashMap<>();
        me.put("pkId", "500077");
        me.put("userId", "1500077");
        me.put("name", "周八");
        me.put("birthday", "1992-11-20 06");
        server.kept("accounts").add(me);
        cn.galvalix.ziwei.app.data.AppData.setAccountId("500077");
        try {
            View same = open(SameBirthdayActivity.class, new Intent());
            HomeAwait.until("same birthday", () -> HomeAwait.shows(same, "赵六"));
            assertTrue(HomeAwait.shows(same, "同日生"));
            assertTrue(!HomeAwait.shows(same, "李四") && !HomeAwait.shows(same, "王五"));
        } finally {
            cn.galvalix.ziwei.app.data.AppData.setAccountId(null);
        }
    }

    /** The place shown on the sign-in list's row of the person, or null. */
    private static String signInPlace(View v, String name) {
        if (v instanceof cn.galvalix.ziwei.ui.RankListItemView && HomeAwait.shows(v, name) && HomeAwait.shows(v, "连续签到")) {
            return ((android.widget.TextView) v.findViewById(R.id.wq_order_person_index)).getText().toString();
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            String place = signInPlace(((android.view.ViewGroup) v).getChildAt(i), name);
            if (place != null) {
                return place;
            }
        }
        return null;
    }

    @Test
    public void aVipSeesWhoLookedAtThemAndOpensOne() throws Exception {
        // the user's account is asked again, as after a purchase, and the server now holds a VIP
        server.vip = true;
        Robolectric.buildActivity(StockPredictionActivity.class).setup().get().getUserInfo();
        HomeAwait.until("the VIP state", () -> UserInfo.getInstance().getIsVip());

        SeeActivity look = Robolectric.buildActivity(SeeActivity.class, new Intent()).setup().get();
        android.widget.GridView grid = ((PullToRefreshGridView) look.findViewById(R.id.look_person_list)).getRefreshableView();
        HomeAwait.until("the visitors", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals(View.GONE, look.findViewById(R.id.look_to_vip).getVisibility());
        assertEquals("1", server.last("/hehun/queryViewLogByPage.action").param("pageIndex"));
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
        Intent visitor = shadowOf(look).getNextStartedActivity();
        assertEquals(OtherUserDetailActivity.class.getName(), visitor.getComponent().getClassName());
        assertEquals("20002", visitor.getStringExtra("Identifier"));
    }
}
