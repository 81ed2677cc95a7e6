/*
 * Opens the tomorrow's-energy and week's-energy activities against the stub server. For each, the
 * test waits until the request is recorded, then lets the remaining replies settle before reading
 * any view. It checks the type parameter and the title and label texts for tomorrow. For the week,
 * it checks that the week view is visible and shows the expected notes text.
 */
package cn.galvalix.ziwei.power;

import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.power.torrow.TorrowPowerActivity;
import cn.galvalix.ziwei.power.week.WeekPowerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Tomorrow's and the week's energy, as the home page's energy views open them. */
@RunWith(RobolectricTestRunner.class)
public class PowerTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void tomorrowsEnergyAsksForTomorrow() throws Exception {
        TorrowPowerActivity activity = Robolectric.buildActivity(TorrowPowerActivity.class).setup().get();
        // Seeing the request only proves it was sent; the settle call that follows lets the reply
        // reach the views before they are read.
        Replies.until("tomorrow's energy", () -> server.last("/home/getContent3") != null);
        Replies.settle();

        // "N" is the type the stub must see for tomorrow's energy.
        assertEquals("N", server.last("/home/getContent3").param("type"));
        assertTrue(((TextView) activity.findViewById(R.id.title)).getText().toString().startsWith("明日能量("));
        assertEquals("明日最强", ((TextView) activity.findViewById(R.id.today_most)).getText().toString());
    }

    @Test
    public void theWeeksEnergyShowsItsNotes() throws Exception {
        WeekPowerActivity activity = Robolectric.buildActivity(WeekPowerActivity.class).setup().get();
        Replies.until("the week's energy", () -> server.last("/home/getZhouYunShi") != null);
        Replies.settle();

        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.week).getVisibility());
        // Every line of the expected text ends in a newline, the last one included.
        assertEquals("本周运势\n周三贵人相助，周末宜静养。\n", ((TextView) activity.findViewById(R.id.text)).getText().toString());
    }
}
