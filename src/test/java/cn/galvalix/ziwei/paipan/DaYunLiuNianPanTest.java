/*
 * Drives the chart screen's decade tab and year tab with Robolectric against a stub server. The
 * signed-in user's lunar birthday and sex are set on the UserInfo singleton before each test and
 * cleared after it. The helper tab opens the screen and waits for all eight tabs. It then selects
 * one tab, waits for the pager to attach that tab's fragment, and returns a view inside it. Each
 * test waits for a known year before reading all the list's texts at once.
 */
package cn.galvalix.ziwei.paipan;

import cn.galvalix.ziwei.login.Replies;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * The chart screen's 大运盘 and 流年盘 tabs: the chart page computes the bazi decades and years of the
 * signed-in user (born 1990-05-13 午时, a man: 庚午 辛巳 戊寅 戊午, the decades run forward from 壬午).
 */
@RunWith(RobolectricTestRunner.class)
public class DaYunLiuNianPanTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        UserInfo.getInstance().setmLunarBathday("1990-4-19-午");
        // mSex has no setter in use here, so it is written by reflection; tearDown nulls it with
        // the birthday so later tests in the same process start without this user.
        ReflectionHelpers.setField(UserInfo.getInstance(), "mSex", "男");
    }

    @After
    public void tearDown() {
        UserInfo.getInstance().setmLunarBathday(null);
        ReflectionHelpers.setField(UserInfo.getInstance(), "mSex", null);
    }

    private static View tab(int index, int list) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MingPanActivity.class);
        intent.putExtra("PaipanActivity", 1);
        MingPanActivity activity = Robolectric.buildActivity(MingPanActivity.class, intent).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        // Tabs appear only after the screen has its data, and TabLayout.getTabAt returns null for
        // an index not yet added, so selecting before this wait could fail.
        Replies.until("the chart tabs", () -> tabs.getTabCount() == 8);
        tabs.getTabAt(index).select();
        // A FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", and it
        // may attach the page after the selection; the lookup repeats until the fragment exists.
        Replies.until("the tab", () -> activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.paipan_pager + ":" + index) != null);
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.paipan_pager + ":" + index);
        return tab.getView().findViewById(list);
    }

    @Test
    public void theDecadeTabListsTheDecadesFromTheBirth() throws Exception {
        View list = tab(6, R.id.rv_dayun);
        // 1998 is the first decade's start year; once it shows, the rows are bound and the full
        // text list can be read.
        Replies.until("the decades", () -> Screen.texts(list).contains("1998"));

        List<String> shown = Screen.texts(list);
        // the luck starts 7 years 11 months after the birth; the first decade 壬午 at 9 in 1998: 壬 is the day
        // stem 戊's 偏财, the next 癸未 its 正财
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("出生后7年11个月0天起运", "9岁", "1998", "19岁", "2008", "偏财", "正财")));
    }

    @Test
    public void theYearTabListsTheYearsWithTheirPillars() throws Exception {
        View list = tab(7, R.id.rv_xiaoyun);
        // 1990 is the birth year in the first row, so its presence marks the list as filled.
        Replies.until("the years", () -> Screen.texts(list).contains("1990"));

        List<String> shown = Screen.texts(list);
        // the birth year 庚午 at age 1, then 辛未 1991
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("庚午", "1990", "1岁", "辛未", "1991", "2岁")));
    }
}
