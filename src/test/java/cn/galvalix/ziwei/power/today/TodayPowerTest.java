package cn.galvalix.ziwei.power.today;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.Replies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    private static List<String> shown(String type) throws Exception {
        Intent intent = new Intent().putExtra("type", type).putExtra("contactId", "77");
        TodayPowerActivity power = Robolectric.buildActivity(TodayPowerActivity.class, intent).setup().get();
        LinearLayout list = power.findViewById(R.id.ll_today_power);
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
        day.add(Calendar.DAY_OF_MONTH, 1);
        Lunar lunar = Solar.fromCalendar(day).getLunar();
        assertEquals("明日宜忌", tomorrow.get(0));
        assertEquals("宜" + lunar.getDayYi().get(0) + "  吉", tomorrow.get(1));
        assertTrue(tomorrow.toString(), tomorrow.contains("忌" + lunar.getDayJi().get(0) + "  凶"));
        // the strongest palace's level differs from one day to the next
        List<String> today = shown("today");
        assertEquals("今日宜忌", today.get(0));
        assertNotEquals(today.get(today.size() - 1), tomorrow.get(tomorrow.size() - 1));
    }
}
