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

import server.StubServer;

import static org.junit.Assert.assertEquals;

/** A day's energy, as the home pages open it for tomorrow and for a contact. */
@RunWith(RobolectricTestRunner.class)
public class TodayPowerTest {

    @Test
    public void tomorrowsEnergyOfAContactShowsItsSections() throws Exception {
        StubServer server = StubServer.start();
        Intent intent = new Intent().putExtra("type", "tomorrow").putExtra("contactId", "77");
        TodayPowerActivity power = Robolectric.buildActivity(TodayPowerActivity.class, intent).setup().get();
        LinearLayout list = power.findViewById(R.id.ll_today_power);
        Replies.until("the energy", () -> list.getChildCount() > 0);
        assertEquals("77", server.last("/home2/todayEnergyTide").param("contactId"));
        assertEquals("tomorrow", server.last("/home2/todayEnergyTide").param("type"));
        assertEquals(power.getString(R.string.tomorrow_energy_title_text), ((TextView) power.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("明日宜忌", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("宜出行  吉", ((TextView) list.getChildAt(1)).getText().toString());
    }
}
