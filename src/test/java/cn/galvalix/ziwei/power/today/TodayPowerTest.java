/*
 * Checks the day's energy screen against the lunar calendar library. shown() opens
 * TodayPowerActivity for a type and contact 77 and returns the text of each row. The first test
 * compares tomorrow's rows with the library's 宜 and 忌 for the next calendar day, then checks that
 * today's last row differs from tomorrow's. The second opens the energy details page through
 * HomeAwait on a fixed 360x640dp screen and checks that its sections fit in the window. It then
 * compares the 命宫 level for two signed-in accounts whose birthdays are one day apart.
 */
package cn.galvalix.ziwei.power.today;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.main.home.page.TodayEnergyMoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** A day's energy, as the home pages open it for a day and a contact: the day's almanac and the strongest palace. */
@RunWith(RobolectricTestRunner.class)
public class TodayPowerTest {

    /**
     * Every child of the list is cast to TextView, so a row of any other kind makes the helper
     * throw.
     */
    private static List<String> shown(String type) throws Exception {
        Intent intent = new Intent().putExtra("type", type).putExtra("contactId", "77");
        TodayPowerActivity power = Robolectric.buildActivity(TodayPowerActivity.class, intent).setup().get();
        LinearLayout list = power.findViewById(R.id.ll_today_power);
        // The list fills only after the stub's reply, so this waits until at least one row exists.
        Replies.until("the energy", () -> list.getChildCount() > 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void eachDaysEnergyShowsThatDaysAlmanacAndStrongestPalace() throws Exception {
        StubServer server = StubServer.start();
        List<String> tomorrow = shown("tomorrow");
        assertEquals("77", server.last("/home2/todayEnergyTide").param("contactId"));
        assertEquals("tomorrow", server.last("/home2/todayEnergyTide").param("type"));
        Calendar day = Calendar.getInstance();
        // Calendar.add carries into the next month or year, so 31 January becomes 1 February.
        day.add(Calendar.DAY_OF_MONTH, 1);
        Lunar lunar = Solar.fromCalendar(day).getLunar();
        assertEquals("明日宜忌", tomorrow.get(0));
        // Row 1 must be the library's first 宜 entry followed by two spaces and 吉; the 忌 entry is
        // only required to appear somewhere in the list.
        assertEquals("宜" + lunar.getDayYi().get(0) + "  吉", tomorrow.get(1));
        assertTrue(tomorrow.toString(), tomorrow.contains("忌" + lunar.getDayJi().get(0) + "  凶"));
        // the strongest palace's level differs from one day to the next
        List<String> today = shown("today");
        assertEquals("今日宜忌", today.get(0));
        // The last row holds the strongest palace, so its text must change between today and
        // tomorrow.
        assertNotEquals(today.get(today.size() - 1), tomorrow.get(tomorrow.size() - 1));
    }

    /** 能量详情 as the home page's today card opens it: its sections in reach of a finger; the 命宫 circle's level. */
    private static String lifePalace() throws Exception {
        TodayEnergyMoreActivity more = HomeAwait.setup(TodayEnergyMoreActivity.class,
                new Intent().putExtra("isNew", false).putExtra("type", 0)).get();
        View root = more.getWindow().getDecorView();
        HomeAwait.until("the palaces", () -> HomeAwait.shownText(root, "命宫") != null);
        // the first screen holds the palaces, 宜忌 and 最强 (the energy row took the screen's height)
        HomeAwait.until("the sections on the first screen", () -> onScreen(root, "今日宜忌") && onScreen(root, "今日最强"));
        // The level is read from power_str inside the parent of the 命宫 label, that is, the circle
        // the label sits in.
        return ((TextView) ((View) HomeAwait.shownText(root, "命宫").getParent()).findViewById(R.id.power_str)).getText().toString();
    }

    /**
     * True only when the text is shown, has a height, and lies wholly inside the window. For
     * example, a top of 1800 with a height of 100 in a 1920 root gives 1900 ≤ 1920, which is true.
     */
    private static boolean onScreen(View root, String text) {
        View view = HomeAwait.shownText(root, text);
        int[] at = new int[2];
        if (view != null) {
            // The location is read only for a view that was found; otherwise it stays {0, 0} and
            // the null check makes the result false.
            view.getLocationInWindow(at);
        }
        return view != null && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= root.getHeight();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theEnergyDetailsShowTheDaysSectionsAndEachPersonsPalaces() throws Exception {
        StubServer server = StubServer.start();
        // The birthday is set on what signedIn returns before the page opens, so the page is built
        // for that birth date.
        HomeAwait.signedIn(server, "30101", "0").put("birthday", "1990-4-10");
        String first = lifePalace();
        // The energy request must carry the signed-in account's id as userId.
        assertEquals("30101", server.last("/home2/todayEnergyTide").param("userId"));
        // born a day later: 7 levels on (the README's rule)
        HomeAwait.signedIn(server, "30102", "0").put("birthday", "1990-4-11");
        assertNotEquals(first, lifePalace());
    }
}
