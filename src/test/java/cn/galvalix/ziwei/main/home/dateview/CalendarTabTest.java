/*
 * Drives the main screen's calendar tab under Robolectric against a StubServer, opening one page
 * tab per test, and checks each page's text against values the lunar calendar library computes for
 * the current clock date. Each test starts a new server in setUp, opens the main screen through
 * open, clicks the calendar entry and then the page's top tab, and waits for text or requests
 * before asserting, because the pages fill in from replies. The controller field is shared with
 * leave, which pauses, stops and destroys the activity after every test, so the next test starts
 * with a new screen.
 */
package cn.galvalix.ziwei.main.home.dateview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.main.MainActivity;
import cn.galvalix.ziwei.paipan.Screen;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import server.StubServer;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The calendar tab's pages: the almanac (the day's pillars, yi and ji), the old almanac and day choosing. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTabTest {

    /**
     * Started again for every test; the tests read back from it which requests the pages sent.
     */
    private StubServer server;
    /**
     * Set only by open, so it stays null when a test fails before the screen is built; leave
     * checks for that.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void leave() {
        // The pages stay subscribed to the calendar's date events until the screen is left.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The main screen with the calendar tab chosen at the bottom and then the page's tab at the top. */
    private MainActivity open(int pageTab) throws Exception {
        // No intent is given; the tests work on the activity the controller holds.
        controller = HomeAwait.setup(MainActivity.class, null);
        MainActivity a = controller.get();
        a.findViewById(R.id.ll_calendar).performClick();
        // The top tabs are found only after the calendar content is attached, so the click on
        // pageTab waits for the id; clicking earlier would call performClick on null.
        HomeAwait.until("the calendar's tabs", () -> a.findViewById(pageTab) != null);
        a.findViewById(pageTab).performClick();
        return a;
    }

    @Test
    public void theAlmanacPageShowsTheDaysPillarsAndYiJi() throws Exception {
        MainActivity a = open(R.id.huangliTv);
        View screen = a.getWindow().getDecorView();
        // Expected values are computed from the current date rather than written as fixed strings,
        // so the test holds on whatever day it runs.
        Lunar today = Solar.fromCalendar(Calendar.getInstance()).getLunar();
        // Year and month use the library's Exact variants and the day its plain one, joined with a
        // space after 年 and 月; the old almanac page below uses the plain year variant instead.
        String pillars = today.getYearInGanZhiExact() + "年 " + today.getMonthInGanZhiExact() + "月 " + today.getDayInGanZhi() + "日";
        // Only the first yi entry is checked; get(0) throws if the library lists no yi for the
        // day.
        HomeAwait.until("the day's pillars and yi", () -> HomeAwait.shows(screen, pillars)
                && HomeAwait.shows(screen, today.getDayYi().get(0)));
        // Locale.US keeps the digits ASCII, so the string can match the request parameter exactly.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // the page's own request, by its day: an earlier test's calendar, stepped to the next day, asks for that day
        // half a second later, and its request can come in during this test
        assertNotNull(HomeAwait.request(server, "/calendar/home/doushuYiJi.mvc", "day", day));
    }

    @Test
    public void theOldAlmanacPageStepsToTheNextDaysStarsHexagramAndHours() throws Exception {
        MainActivity a = open(R.id.yunshiTv);
        View screen = a.getWindow().getDecorView();
        Lunar today = Solar.fromCalendar(Calendar.getInstance()).getLunar();
        // The year line joins the plain year pillar with the lunar year's day count; for a lunar
        // year of 354 days it ends in 年共354天.
        String year = "农历" + today.getYearInGanZhi() + "年共" + LunarYear.fromYear(today.getYear()).getDayCount() + "天";
        // The nine-star line is the star's number followed by its colour and 入中.
        String todaysStar = "日飞星：" + today.getDayNineStar().getNumber() + today.getDayNineStar().getColor() + "入中";
        HomeAwait.until("the day's old almanac", () -> HomeAwait.shows(screen, year) && HomeAwait.shows(screen, today.getDayYi().get(0))
                && HomeAwait.shows(screen, todaysStar));
        // The hexagram and the first hour's row are captured before stepping, so the asserts at
        // the end can show that both changed.
        String hexagram = ((TextView) a.findViewById(R.id.guaTv)).getText().toString();
        List<String> firstHour = Screen.texts(HomeAwait.row((RecyclerView) a.findViewById(R.id.tableRecycler), 0));
        // lunchRight steps the page one day forward.
        a.findViewById(R.id.lunchRight).performClick();
        Calendar next = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so on the last day of a month next is the
        // 1st of the following month.
        next.add(Calendar.DAY_OF_MONTH, 1);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(next.getTime());
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes an
        // array that starts at 星期日; Wednesday is 4, giving index 3, 星期三.
        String week = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"}[next.get(Calendar.DAY_OF_WEEK) - 1];
        // The animal is the next day's lunar year's, which differs from today's when the step
        // crosses the lunar new year.
        String animal = Solar.fromCalendar(next).getLunar().getYearShengXiao();
        Lunar tomorrow = Solar.fromCalendar(next).getLunar();
        String tomorrowsStar = "日飞星：" + tomorrow.getDayNineStar().getNumber() + tomorrow.getDayNineStar().getColor() + "入中";
        // The basicData request for the next day's solarDate shows the step reached the server,
        // while the animal and weekday header and the star line show the screen redrew.
        HomeAwait.until("the next day's almanac", () -> HomeAwait.request(server, "/laohuangli/basicData.mvc", "solarDate", day) != null
                && HomeAwait.shows(screen, "[" + animal + "] " + week) && HomeAwait.shows(screen, tomorrowsStar));
        // the day's hexagram and the hours' gods and luck are the next day's own
        assertNotEquals(hexagram, ((TextView) a.findViewById(R.id.guaTv)).getText().toString());
        // Rows are compared as lists of their texts, so any changed god or luck anywhere in the
        // first hour's row makes them differ.
        assertNotEquals(firstHour, Screen.texts(HomeAwait.row((RecyclerView) a.findViewById(R.id.tableRecycler), 0)));
    }

    @Test
    public void theDayChoosingTabOpensTheZeriPageForTheUser() throws Exception {
        MainActivity a = open(R.id.zeriTv);
        // The day choosing page is a WebView rather than native views, so the wait needs both the
        // view and a URL Robolectric recorded as loaded.
        HomeAwait.until("the zeri page", () -> a.findViewById(R.id.webView3) != null
                && shadowOf((WebView) a.findViewById(R.id.webView3)).getLastLoadedUrl() != null);
        String url = shadowOf((WebView) a.findViewById(R.id.webView3)).getLastLoadedUrl();
        // The URL must carry the current user's pkId and an empty contactId, with more parameters
        // after the final &; the URL itself is the failure message.
        assertTrue(url, url.contains("/web-ziWeiZeRi/index.html?userId=" + UserInfo.getInstance().getPkId() + "&contactId=&"));
    }
}
