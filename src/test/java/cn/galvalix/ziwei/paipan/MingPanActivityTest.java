/*
 * Opens the chart screen for the signed-in user, whose lunar birthday is set on UserInfo before
 * each test and cleared after it. The test checks that the screen asks the stub server for the
 * user's four pillars. It then checks that the screen lays out eight tabs in a fixed order with
 * the first one selected.
 */
package cn.galvalix.ziwei.paipan;

import cn.galvalix.ziwei.login.Replies;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The chart screen with its eight chart tabs, opened as an article's "排盘" button opens it. */
@RunWith(RobolectricTestRunner.class)
public class MingPanActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // the signed-in user, born lunar 1990-5-13 午时
        UserInfo.getInstance().setmLunarBathday("1990-5-13-午");
    }

    @After
    public void tearDown() {
        UserInfo.getInstance().setmLunarBathday(null);
    }

    @Test
    public void theTabsComeWithTheFourPillars() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MingPanActivity.class);
        intent.putExtra("PaipanActivity", 1);
        MingPanActivity activity = Robolectric.buildActivity(MingPanActivity.class, intent).setup().get();
        // The tabs are counted only after the four-pillars request is seen.
        Replies.until("the four pillars", () -> server.last("/user/getUserSiZhu") != null);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        Replies.until("the chart tabs", () -> tabs.getTabCount() == 8);

        // With no contact id in the intent, the four-pillars request carries no contactId
        // parameter.
        assertNull(server.last("/user/getUserSiZhu").param("contactId"));
        String[] titles = {activity.getString(R.string.dashipan_title), activity.getString(R.string.sanhepan_title),
                activity.getString(R.string.sihuapan_title), activity.getString(R.string.feixingpan_title),
                activity.getString(R.string.bazipan_title), activity.getString(R.string.xipan_title),
                activity.getString(R.string.dayunpan_title), activity.getString(R.string.liunianpan_title)};
        // Titles come from the string resources, so the test fixes the order of the eight tabs,
        // not their wording.
        for (int i = 0; i < 8; i++) {
            assertEquals(titles[i], String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals(0, tabs.getSelectedTabPosition());
    }
}
