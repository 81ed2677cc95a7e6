/*
 * Opens a contact's chart the way the contacts screen does. It passes the contact id, the lunar
 * birth and a saveUserBasicInfo script call built from that birth. The user is a diamond member,
 * so the readings are open. setUp stores two contacts on StubServer. chart builds MingPanActivity
 * on a chosen pager tab. modules then polls that tab's recycler texts from a given leading text
 * onward. The tests check that the bazi day master, the 命宫 main stars and the decade and year
 * modules follow each contact's own birth. They also check that the requests carry the contact's
 * id.
 */
package cn.galvalix.ziwei.paipan;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A contact's chart, opened as my contacts open it: its bazi, decade and year tabs and its palaces' readings follow the contact's own birth. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ContactPillarsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // the signed-in user, a diamond member, to whom the readings are open
        UserInfo.getInstance().setPkId("10001");
        server.vip = true;
        // Each birthday is yyyyMMddHH, so 1990050808 is 1990-05-08 08时, matching the lunar
        // 1990-4-14 辰时 passed to chart.
        String[][] contacts = {{"c1", "王芳", "1990050808"}, {"c2", "李雷", "2000010100"}};
        for (String[] c : contacts) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("contactId", c[0]);
            m.put("localName", c[1]);
            m.put("localBirthday", c[2]);
            server.kept("contacts").add(m);
        }
    }

    @After
    public void tearDown() {
        UserInfo.getInstance().setPkId(null);
    }

    /** The chart of the contact on a tab, as my contacts (MineHePanActivity's chart mode) hand it over. */
    private static MingPanActivity chart(String contactId, String name, String lunar, int tab) {
        // For "1990-4-14-辰" this yields saveUserBasicInfo("0,XXX,女,1990,4,14,辰时,true"): dashes
        // become commas and 时 follows the hour branch.
        String js = "saveUserBasicInfo(\"0,XXX,女," + lunar.replace("-", ",") + "时,true\")";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MingPanActivity.class)
                .putExtra("PaiPanContactID", contactId).putExtra("PaiPanIsMine", false).putExtra("bazi", String.valueOf(tab))
                .putExtra("lunar", lunar).putExtra("sex", "女").putExtra("type", 99).putExtra("name", name)
                .putExtra("oldPeople", true).putExtra("PaiPanJSBirthday", js).putExtra("PaiPanJSJianBirthday", js);
        return Robolectric.buildActivity(MingPanActivity.class, intent).setup().get();
    }

    /** The module texts a tab shows once they have come, starting with the text that starts with first. */
    private static List<String> modules(MingPanActivity chart, int tab, String first) throws Exception {
        List<String> shown = new ArrayList<>();
        // The list is cleared and rebuilt on every poll, so a retry never keeps texts from an
        // earlier partial view.
        Replies.until("the modules of tab " + tab, () -> {
            Fragment page = chart.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.paipan_pager + ":" + tab);
            shown.clear();
            if (page != null && page.getView() != null) {
                for (String t : Screen.texts(page.getView().findViewById(R.id.recyclerView))) {
                    // Once a text matches first, every later text is kept too, so the result runs
                    // from that text to the end.
                    if (t.startsWith(first) || !shown.isEmpty()) {
                        shown.add(t);
                    }
                }
            }
            return !shown.isEmpty();
        });
        return shown;
    }

    /** The day master module of the bazi tab: the day master and the four pillars. */
    private String dayMaster(String contactId, String name, String lunar) throws Exception {
        MingPanActivity chart = chart(contactId, name, lunar, 4);
        // The first kept text is the day master line, since modules starts the list there.
        String shown = modules(chart, 4, "日主：").get(0);
        // The bazi request names the contact, not the signed-in user.
        assertEquals(contactId, server.last("/doushu/baZiPanInfo").param("contactId"));
        // Closes this chart before the next contact's chart is opened.
        chart.finish();
        return shown;
    }

    @Test
    public void twoBirthsGiveTwoSetsOfPillars() throws Exception {
        // The day master is the day pillar's stem: 癸 from 癸酉, and 戊 from 戊午.
        assertEquals("日主：癸水，庚午 辛巳 癸酉 丙辰", dayMaster("c1", "王芳", "1990-4-14-辰"));
        assertEquals("日主：戊土，己卯 丙子 戊午 壬子", dayMaster("c2", "李雷", "1999-11-25-子"));
    }

    /** The main stars of a palace on the contact's chart, as the chart's palace opens its reading. */
    private static String mainStars(String contactId, String palace) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MingPanAnalyActivity.class)
                .putExtra("gongWeiName", palace).putExtra("mingPanType", 0).putExtra("otherUserId", contactId);
        MingPanAnalyActivity reading = Robolectric.buildActivity(MingPanAnalyActivity.class, intent).setup().get();
        android.widget.TextView stars = reading.findViewById(R.id.tv_main_star);
        Replies.until("the main stars", () -> stars.getText().length() > 0);
        return stars.getText().toString();
    }

    @Test
    public void thePalaceReadingNamesTheStarsOfTheBirth() throws Exception {
        // 王芳 (lunar 1990-4-14 辰时) has 天梁 in her life palace, 李雷 (lunar 1999-11-25 子时) 天机
        assertEquals("天梁", mainStars("c1", "命宫"));
        assertEquals("天机", mainStars("c2", "命宫"));
    }

    @Test
    public void theDecadeAndYearTabsShowTheirOwnModules() throws Exception {
        MingPanActivity chart = chart("c1", "王芳", "1990-4-14-辰", 7);
        // Every lunar new year falls before 1 July, so that day's lunar year carries this calendar
        // year's 干支.
        String year = com.nlf.calendar.Solar.fromYmd(java.time.LocalDate.now().getYear(), 7, 1).getLunar().getYearInGanZhi();
        List<String> years = modules(chart, 7, "流年");
        assertTrue(years.toString(), years.contains("流年：" + java.time.LocalDate.now().getYear() + year + "年"));
        // her decades as bars (each from an age), the one of this year told
        List<String> decades = modules(chart, 6, "当前大运");
        // A decade bar is labelled by its starting age, for example "25岁".
        assertTrue(decades.toString(), decades.stream().anyMatch(t -> t.matches("\\d+岁"))
                && decades.stream().anyMatch(t -> t.startsWith("当前大运：")));
    }
}
