/*
 * Exercises MainActivity's bottom tabs and the home tab's period pages under Robolectric, against
 * a StubServer started before each test, with HomeAwait doing the waiting, tapping, scrolling and
 * reading. Each test either reads what a user would see or checks the requests the server recorded
 * (server.last, HomeAwait.request) and their parameters. Several tests sign users in with a
 * birthday, or through the login screen as a diamond VIP. So the teardown quiets the server and
 * clears the VIP info kept by the UserInfo singleton, and the static MainActivity.mTodayPowerLevel
 * is reset before it is waited on. drag and scrolledTo act as a finger on the pages' lists and on
 * the pull-to-refresh view.
 */
package cn.galvalix.ziwei.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.home.HomePageFragment;
import cn.galvalix.ziwei.main.home.dateview.CalerderNewFragment;
import cn.galvalix.ziwei.mine.HomeMinePageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Arrays;
import java.util.Calendar;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.StubServer.data;
import static server.StubServer.map;

/** The main screen: its bottom tabs and what the home tab's pages ask the server and show. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Started before every test, so server.last and HomeAwait.request see only the requests
        // made here.
        server = StubServer.start();
        AppData.setCityName("杭州");
    }

    /** The role a signed-in test's login kept is not the next test's, nor are its screens' late replies. */
    @org.junit.After
    public void tearDown() throws Exception {
        // Quieting first lets replies still due from this test's screens land now, before the VIP
        // info is cleared.
        HomeAwait.quiet(server);
        // An empty JSON object replaces whatever role the login stored in the UserInfo singleton.
        cn.galvalix.ziwei.userinfo.UserInfo.getInstance().setVIPInfo(new org.json.JSONObject());
    }

    private static int color(MainActivity a, int id) {
        // The bottom tabs mark the chosen one by its label's text colour, so this reads the colour
        // currently drawn.
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void theTabsSwitchBetweenTheirFragments() throws Exception {
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        FragmentManager fm = a.getSupportFragmentManager();
        // Each switch hides the shown fragment rather than removing it. The same instances are
        // therefore found hidden later, and home becomes visible again at the end.
        HomeAwait.until("the home tab", () -> fm.findFragmentById(R.id.main_home_fragment) != null
                && fm.findFragmentById(R.id.main_home_fragment).isVisible());
        Fragment home = fm.findFragmentById(R.id.main_home_fragment);
        assertTrue(home instanceof HomePageFragment);
        // The chosen tab's label turns text_red_color, and the tab left behind goes back to
        // textcolor.
        int red = a.getResources().getColor(R.color.text_red_color);
        assertEquals(red, color(a, R.id.tv_home));

        a.findViewById(R.id.ll_calendar).performClick();
        HomeAwait.until("the calendar shown", () -> home.isHidden() && fm.findFragmentById(R.id.main_calendar_fragment) != null
                && fm.findFragmentById(R.id.main_calendar_fragment).isVisible());
        Fragment calendar = fm.findFragmentById(R.id.main_calendar_fragment);
        assertTrue(calendar instanceof CalerderNewFragment);
        assertEquals(red, color(a, R.id.tv_calendar));
        assertEquals(a.getResources().getColor(R.color.textcolor), color(a, R.id.tv_home));

        a.findViewById(R.id.ll_mine).performClick();
        HomeAwait.until("the mine page shown", () -> calendar.isHidden() && fm.findFragmentById(R.id.main_mine_fragment) != null
                && fm.findFragmentById(R.id.main_mine_fragment).isVisible());
        Fragment mine = fm.findFragmentById(R.id.main_mine_fragment);
        assertTrue(mine instanceof HomeMinePageFragment);

        a.findViewById(R.id.ll_home).performClick();
        HomeAwait.until("home shown again", () -> home.isVisible() && mine.isHidden());
    }

    @Test
    public void theServersTabConfigNamesTheTabs() throws Exception {
        // Five buttons, T0 to T4 with pkId 0 to 4, all in use and with empty images. The labels
        // checked below are those at list positions 1, 2 and 4.
        Object[] buttons = new Object[5];
        String[] names = {"运势", "测测看", "万年历", "好物", "我"};
        for (int i = 0; i < 5; i++) {
            buttons[i] = map("buttonName", names[i], "buttonType", "T" + i, "pkId", "" + i, "selectImg", "",
                    "selectedAnimation", "", "unselectedImg", "", "using", true);
        }
        // Replaces the stub's answer for this path. useActivityBar is Y, and the list of buttons
        // is sent inside the data.
        server.on("/home2/bottomButton", r -> data(map("useActivityBar", "Y", "bottomButton", Arrays.asList(buttons))));
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        // The tab names arrive with the reply, so the wait is on the calendar label; the other two
        // labels are then read directly.
        HomeAwait.until("the tab config", () -> "万年历".equals(((TextView) a.findViewById(R.id.tv_calendar)).getText().toString()));
        assertEquals("测测看", ((TextView) a.findViewById(R.id.tv_jieming)).getText().toString());
        assertEquals("我", ((TextView) a.findViewById(R.id.tv_mine)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theTodayPageAsksForTodayInTheUsersCityAndItsWeatherBoxOpensTianshiWithTheSameWeather() throws Exception {
        // The weather box text of 杭州 is kept here to compare with 上海's below.
        String hangzhou = todaysWeather("浙江", "杭州");
        // The constellation section's fortune request goes out with an empty consName.
        assertEquals("", server.last("/home2/consFortune").param("consName"));
        // another city has its own weather that day
        assertNotEquals(hangzhou, todaysWeather("上海", "上海"));
    }

    /** The today page's temperature, wind and humidity in the user's province and city, once it asked for today there; 天时, opened by a finger on them, shows the same. */
    private String todaysWeather(String province, String city) throws Exception {
        // Province and city are set before the activity starts, so the today request carries them.
        AppData.setProvinceName(province);
        AppData.setCityName(city);
        // mTodayPowerLevel is static and survives between activities. Resetting it to 0 makes the
        // wait below see the value set by this activity's reply.
        MainActivity.mTodayPowerLevel = 0;
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        View root = a.getWindow().getDecorView();
        // The page reads the sections the reply lists; the constellation one then asks for the sign's fortune.
        Lunar lunar = Solar.fromCalendar(Calendar.getInstance()).getLunar();
        // The lunar day label is nongli_texts followed by the lunar month, 月 and the lunar day,
        // all in Chinese numerals, as computed for the device's current date.
        String lunarDay = a.getString(R.string.nongli_texts) + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
        HomeAwait.until("today's reply handled", () -> MainActivity.mTodayPowerLevel != 0 && server.last("/home2/consFortune") != null
                && HomeAwait.shownText(root, city) != null && HomeAwait.shows(root, "湿度") && HomeAwait.shows(root, lunarDay));
        // a late reply rebinds the page's rows, and a finger down before then is cancelled: the tap waits for the last
        HomeAwait.quiet(server);
        // Only the request sent with type=today is taken; the other day pages send the same path
        // with other types.
        StubServer.Request today = HomeAwait.request(server, "/home2/dailyTideData", "type", "today");
        assertNotNull(today);
        assertEquals(city, today.param("cityName"));
        // The city text's parent is the weather box; the temperature, wind and humidity texts are
        // all read from inside it.
        View weather = (View) HomeAwait.shownText(root, city).getParent();
        // The box string is its three texts joined by spaces, in the order temperature, wind,
        // humidity.
        String box = HomeAwait.textWith(weather, "℃") + " " + HomeAwait.textWith(weather, "风") + " " + HomeAwait.textWith(weather, "湿度");
        // The city text is scrolled until it is whole on screen, so the tap lands on it.
        HomeAwait.swipeTo(root, () -> HomeAwait.whole(HomeAwait.shownText(root, city)));
        HomeAwait.tap(root, city);
        // getNextStartedActivity takes the intent the tap started; its component must be
        // TianshiActivity.
        android.content.Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(cn.galvalix.ziwei.tianshi.TianshiActivity.class.getName(), opened.getComponent().getClassName());
        // TianshiActivity is built from that same intent, so it gets whatever extras the home page
        // sent.
        View tianshi = HomeAwait.setup(cn.galvalix.ziwei.tianshi.TianshiActivity.class, opened).get().getWindow().getDecorView();
        HomeAwait.until("天时's weather", () -> HomeAwait.shows(tianshi, "气温"));
        // 天时 shows each as 气温14°C, 风向西南 and 湿度83% over its hour
        assertEquals(box, HomeAwait.textWith(tianshi, "气温").replaceAll("气温(\\d+)°C\\n.*", "$1℃") + " "
                + HomeAwait.textWith(tianshi, "风向").replaceAll("风向(.*)\\n.*", "$1风") + " " + HomeAwait.textWith(tianshi, "湿度").split("\\n")[0]);
        return box;
    }

    @Test
    public void eachPeriodPageAsksForItsOwnPeriod() throws Exception {
        HomeAwait.setup(MainActivity.class, null).get();
        // Once the home tab is shown, all six pages have asked at the same time. The year request
        // is accepted under either path.
        HomeAwait.until("the six pages' requests", () -> HomeAwait.request(server, "/home2/dailyTideData", "type", "tomorrow") != null
                && HomeAwait.request(server, "/home2/dailyTideData", "type", "yesterday") != null
                && server.last("/home/weekFate") != null && server.last("/home/monthFate") != null
                && (server.last("/home/yearFate") != null || server.last("/yearFate") != null));
        // The month page's first request leaves liuYue empty.
        assertEquals("", server.last("/home/monthFate").param("liuYue"));
    }

    @Test
    public void theMonthPageChartsEachDayOfThisLunarMonth() throws Exception {
        // born four days apart, their month levels are 4 apart (7 × 4 mod 12): their best and worst days' advice differ
        String one = monthAdvice("400801", "1990-05-08 08");
        assertEquals("", server.last("/home/monthFate").param("liuYue"));
        // The first user's month question shows 0 views, asked before any report is bought.
        assertEquals("0", monthViews);
        // this month's reading bought by two accounts, last month's by a third: the month's question counts the two
        Lunar lunar = Solar.fromCalendar(Calendar.getInstance()).getLunar();
        for (String[] b : new String[][]{{"400801", "0"}, {"400803", "0"}, {"400804", "1"}}) {
            // Each report bought is type 7, with the buyer's id and a key of lunar year and month.
            // Offset 1 gives the month before: in lunar month 5 of year Y, the keys are Y-5, Y-5
            // and Y-4. Math.abs folds a leap month, which Lunar returns as negative, onto its
            // number.
            server.kept("boughtReports").add(new java.util.HashMap<>(java.util.Map.of("type", "7", "buyer", b[0],
                    "key", lunar.getYear() + "-" + (Math.abs(lunar.getMonth()) - Integer.parseInt(b[1])))));
        }
        assertNotEquals(one, monthAdvice("400802", "1990-05-12 08"));
        // Only the two purchases keyed to this month are counted for the second user's question.
        assertEquals("2", monthViews);
    }

    /** The views of the month page's question, as monthAdvice last saw them. */
    private String monthViews;

    /** The advice on the strongest and the weakest day of this lunar month's page for the user born then. */
    private String monthAdvice(String id, String birthday) throws Exception {
        // The birthday goes on the stub's record before the activity starts, so the month reply is
        // this user's.
        HomeAwait.signedIn(server, id, "0").put("birthday", birthday);
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        HomeAwait.until("the home tabs", () -> a.findViewById(R.id.yueyunTv) != null && a.findViewById(R.id.yueyunTv).isShown());
        // This is a click on the month tab's text, made without scrolling it into place first.
        HomeAwait.shownText(a.getWindow().getDecorView(), a.getString(R.string.home_my_month)).performClick();
        Lunar lunar = Solar.fromCalendar(Calendar.getInstance()).getLunar();
        String month = lunar.getMonthInChinese() + "月";
        android.support.v4.view.ViewPager pages = a.findViewById(R.id.my_pager);
        // scrolledTo returns true every time, so the result rests on the question text. Each time
        // the condition is checked, the shown page is scrolled again to row 2.
        HomeAwait.until("the month's questions", () -> scrolledTo(pages, 2) && HomeAwait.shows(a.getWindow().getDecorView(), month + "适合跳槽吗？"));
        // the page keeps the question's views (its rows show none): read from its question list
        View list = HomeAwait.shownText(a.getWindow().getDecorView(), month + "适合跳槽吗？");
        // This climbs from the question's text to the list that holds it.
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        // The view count is read from the adapter's first daily object rather than from the
        // screen.
        monthViews = ((cn.galvalix.ziwei.main.home.HomeDailyAdapter) ((RecyclerView) list).getAdapter()).getDailyObjects().get(0).getViewNum();
        // The highest and lowest days are read after each day's "M.d\n周X" name has been cut for the chart.
        HomeAwait.until("the month's days", () -> scrolledTo(pages, Integer.MAX_VALUE) && HomeAwait.shows(a.getWindow().getDecorView(), "能量最高")
                && HomeAwait.shows(a.getWindow().getDecorView(), month + a.getString(R.string.energy_text)));
        View root = a.getWindow().getDecorView();
        // Each line's text up to its last ： is dropped, leaving only the advice after it. The 宜
        // and 忌 advice are joined with no separator.
        return HomeAwait.textWith(root, "：宜").replaceAll(".*：", "") + HomeAwait.textWith(root, "：忌").replaceAll(".*：", "");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTouchOnAnotherMonthInTheStripLoadsThatMonth() throws Exception {
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        View root = a.getWindow().getDecorView();
        HomeAwait.until("the home tabs", () -> HomeAwait.shownText(root, a.getString(R.string.home_my_month)) != null);
        HomeAwait.tap(root, a.getString(R.string.home_my_month));
        // A one-slot array lets the lambda below store the strip it finds.
        RecyclerView[] strip = new RecyclerView[1];
        // the year page's strip has the same id: the month page's is the one with the month's adapter
        HomeAwait.until("the month strip", () -> (strip[0] = (RecyclerView) HomeAwait.shownView(root, R.id.rv_month_top)) != null
                && strip[0].getAdapter() instanceof cn.galvalix.ziwei.main.home.fragment.month.MonthTopAdapter && strip[0].getChildCount() > 1);
        java.util.List<cn.galvalix.ziwei.main.home.fragment.month.AllMonthObject> months =
                ((cn.galvalix.ziwei.main.home.fragment.month.MonthTopAdapter) strip[0].getAdapter()).getAllMonthObjects();
        String other = null;
        // Walks the strip's shown children until it finds the first one whose month object's
        // showFlag is not Y, and keeps that child's label. Children flagged Y set other back to
        // null, so the walk goes on.
        for (int i = 0; i < strip[0].getChildCount() && other == null; i++) {
            String name = ((TextView) strip[0].getChildAt(i).findViewById(R.id.tv_month)).getText().toString();
            other = "Y".equals(months.get(strip[0].getChildAdapterPosition(strip[0].getChildAt(i))).getShowFlag()) ? null : name;
        }
        // An effectively final copy for the lambdas below.
        String month = other;
        HomeAwait.tap(strip[0], month);
        // The request must carry the tapped label as liuYue, and that month's questions must be on
        // screen.
        HomeAwait.until(month + "'s data", () -> HomeAwait.request(server, "/home/monthFate", "liuYue", month) != null
                && HomeAwait.shows(root, month + "适合跳槽吗？"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theYearPageShowsTheYearsFortuneAndTheChartsDecades() throws Exception {
        // born the same day of lunar 1990, at 辰时 the chart is 火六局 (decades from 6岁), at 申时 水二局 (from 2岁)
        assertEquals("乙亥大运 1995-2004", firstDecade("400901", "1990-05-08 08"));
        assertEquals("辛未大运 1991-2000", firstDecade("400902", "1990-05-08 16"));
    }

    /** The name and years the year page shows for its first decade, the one it opens on, to the user born then. */
    private String firstDecade(String id, String birthday) throws Exception {
        HomeAwait.signedIn(server, id, "0").put("birthday", birthday);
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        View root = a.getWindow().getDecorView();
        HomeAwait.until("the home tabs", () -> HomeAwait.shownText(root, a.getString(R.string.home_my_year)) != null);
        // Quieted before the tap, so replies still due from the opening do not rebind the page
        // while the year tab loads.
        HomeAwait.quiet(server);
        HomeAwait.tap(root, a.getString(R.string.home_my_year));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The wait needs this calendar year's fortune heading and at least one decade row in
        // rv_title.
        HomeAwait.until("the year's fortune and decades", () -> HomeAwait.shows(root, year + a.getString(R.string.year_jixi_text))
                && HomeAwait.shownView(root, R.id.rv_title) != null && ((RecyclerView) HomeAwait.shownView(root, R.id.rv_title)).getChildCount() > 0);
        HomeAwait.quiet(server);
        // The first decade row is scrolled until it is whole. Its tv_month holds the decade's name
        // and tv_month_day holds its years.
        View decade = HomeAwait.swipeTo(root, () -> HomeAwait.whole(((RecyclerView) HomeAwait.shownView(root, R.id.rv_title)).getChildAt(0)));
        return ((TextView) decade.findViewById(R.id.tv_month)).getText() + " " + ((TextView) decade.findViewById(R.id.tv_month_day)).getText();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTouchOnEachGridLabelOpensItsScreen() throws Exception {
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        View root = a.getWindow().getDecorView();
        Fragment home = a.getSupportFragmentManager().findFragmentById(R.id.main_home_fragment);
        RecyclerView grid = a.findViewById(R.id.rv_ten_icons);
        // Ten rows must be bound before the labels are read.
        HomeAwait.until("the grid", () -> grid.getChildCount() == 10);
        // The labels are copied first, because returning to home can rebind the grid's rows
        // between taps.
        java.util.List<String> labels = new java.util.ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_item_image)).getText().toString());
        }
        for (String label : labels) {
            HomeAwait.until(label, () -> home.isVisible() && HomeAwait.shownText(root, label) != null);
            HomeAwait.tap(root, label);
            // A label either starts an activity, which getNextStartedActivity takes off the queue,
            // or switches the main screen so that home is hidden. The home tab click then brings
            // home back for the next label.
            HomeAwait.until(label + "'s screen", () -> shadowOf(a).getNextStartedActivity() != null || home.isHidden());
            a.findViewById(R.id.ll_home).performClick();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTouchOnEachPeriodTabShowsItsPage() throws Exception {
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        View root = a.getWindow().getDecorView();
        ViewPager pages = a.findViewById(R.id.my_pager);
        // The tabs are listed from year to today, so tab i shows page 5 − i. For example, the week
        // at i = 2 is page 3, and today is page 0.
        int[] tabs = {R.string.home_my_year, R.string.home_my_month, R.string.home_my_week, R.string.home_my_yesterday,
                R.string.home_my_tomorrow, R.string.home_my_today};
        for (int i = 0; i < tabs.length; i++) {
            String tab = a.getString(tabs[i]);
            int page = tabs.length - 1 - i;
            HomeAwait.until(tab, () -> HomeAwait.shownText(root, tab) != null);
            HomeAwait.tap(root, tab);
            HomeAwait.until(tab + "'s page", () -> pages.getCurrentItem() == page);
        }
    }

    /** Held as the login screen holds it: its reply handler keeps only a weak reference. */
    private cn.galvalix.ziwei.login.LoginTool login;

    /** Signs 小林 (born 1990-4-10) in by this account as a diamond VIP through the login screen; the home, once the tab and the role show. */
    private MainActivity diamondVipHome(String id, int tab) throws Exception {
        // The stub record gets a name and birthday, and the server is told to answer as a VIP.
        java.util.Map<String, String> me = HomeAwait.signedIn(server, id, "0");
        me.put("name", "小林");
        me.put("birthday", "1990-4-10");
        server.vip = true;
        cn.galvalix.ziwei.login.activity.LoginMainActivity entry = HomeAwait.setup(cn.galvalix.ziwei.login.activity.LoginMainActivity.class, null).get();
        // Kept in the login field, since the login screen's reply handler holds it only weakly.
        login = new cn.galvalix.ziwei.login.LoginTool(entry);
        login.loginAccount(id);
        // The login has finished once the login screen starts its next activity. A fresh
        // MainActivity is then set up by hand.
        HomeAwait.until("the login", () -> shadowOf(entry).getNextStartedActivity() != null);
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        View root = a.getWindow().getDecorView();
        // The role is read from the UserInfo singleton the login filled in; the wait ends only
        // when it reports a diamond VIP.
        HomeAwait.until("the home tabs and the role", () -> HomeAwait.shownText(root, a.getString(tab)) != null
                && cn.galvalix.ziwei.userinfo.UserInfo.getInstance().isDiamondVIP());
        return a;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aSignedInDiamondVipsMonthPageLaysOutItsLuckyCards() throws Exception {
        MainActivity a = diamondVipHome("30201", R.string.home_my_month);
        View root = a.getWindow().getDecorView();
        HomeAwait.tap(root, a.getString(R.string.home_my_month));
        // the month's lucky card, laid out in its list: the 河图 colour of 小林's 兄弟 level this lunar month
        Lunar month = Solar.fromCalendar(Calendar.getInstance()).getLunar();
        // The epoch day of the 1990-4-10 birthday is 7404, and 7404 × 7 is a multiple of 12, as is
        // the year × 12. So the level is (|lunar month| + 3) mod 12: lunar month 5 gives 8.
        long level = Math.floorMod(java.time.LocalDate.of(1990, 4, 10).toEpochDay() * 7 + month.getYear() * 12L + Math.abs(month.getMonth()) + 3, 12L);
        // The level mod 5 picks the colour: level 8 gives 3, which is 白色, and levels 10 and 11
        // wrap to 黑色 and 红色.
        String colour = new String[]{"黑色", "红色", "绿色", "白色", "黄色"}[(int) (level % 5)];
        HomeAwait.swipeTo(root, () -> HomeAwait.whole(HomeAwait.shownText(root, colour)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aDownwardDragScrollsTheScrolledPageBackBeforeItRefreshes() throws Exception {
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        View root = a.getWindow().getDecorView();
        String week = a.getString(R.string.home_my_week);
        HomeAwait.until("the tabs", () -> HomeAwait.shownText(root, week) != null);
        // The week tab is scrolled until it is whole before it is tapped.
        HomeAwait.swipeTo(root, () -> HomeAwait.whole(HomeAwait.shownText(root, week)));
        HomeAwait.tap(root, week);
        ViewPager pages = a.findViewById(R.id.my_pager);
        // The week is page 3 of the pager.
        HomeAwait.until("the week's page", () -> pages.getCurrentItem() == 3);
        View home = a.findViewById(R.id.layout);
        cn.galvalix.ziwei.view.refreshview.XRefreshView pull = a.findViewById(R.id.custom_view);
        // the refresh the page opens with ends with its replies (a loaded machine sends them late)
        HomeAwait.until("the opening refresh's end", () -> !pull.isRefreshing());
        // After the opening refresh, the home layout is scrolled down by this many pixels; the
        // drag below must bring it back to 0.
        int scrolled = home.getScrollY();
        // from the page's top edge, 200 px further than it is scrolled: the last steps pull, short of a refresh
        assertTrue(scrolled > 0);
        drag(root, home, scrolled + 200);
        assertEquals(0, home.getScrollY());
        assertFalse(pull.isRefreshing());
        // at the top, the next drag down refreshes: the pages ask again (their replies end the refresh)
        HomeAwait.until("the week's first request", () -> server.last("/home/weekFate") != null);
        StubServer.Request asked = server.last("/home/weekFate");
        // Dragging nearly the layout's full height from its top, once it is back at 0, reaches a
        // refresh.
        drag(root, home, home.getHeight() - 16);
        // The last request is compared by reference, so only a new request object for the path
        // ends the wait.
        HomeAwait.until("the refresh's request", () -> server.last("/home/weekFate") != asked);
        // its replies end it here, not in the next test's start (where a late one finds no application)
        HomeAwait.until("the refresh's end", () -> !pull.isRefreshing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aDownwardDragOnTheWeekPageBringsTheTopBackThoughTheDayPageWasScrolledDown() throws Exception {
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        View root = a.getWindow().getDecorView();
        String week = a.getString(R.string.home_my_week);
        HomeAwait.until("the tabs", () -> HomeAwait.shownText(root, week) != null);
        HomeAwait.quiet(server);
        // the day page's list scrolled down to its dream box, then the week's page chosen
        HomeAwait.swipeTo(root, () -> HomeAwait.whole(HomeAwait.shownView(root, R.id.et_dream)));
        HomeAwait.tap(root, week);
        ViewPager pages = a.findViewById(R.id.my_pager);
        HomeAwait.until("the week's page", () -> pages.getCurrentItem() == 3);
        View home = a.findViewById(R.id.layout);
        cn.galvalix.ziwei.view.refreshview.XRefreshView pull = a.findViewById(R.id.custom_view);
        HomeAwait.until("the opening refresh's end", () -> !pull.isRefreshing());
        int scrolled = home.getScrollY();
        assertTrue(scrolled > 0);
        // a finger on the week's page, at its own top, pulls the top part back (the day page out of sight has no say)
        drag(root, pages, scrolled + 200);
        assertEquals(0, home.getScrollY());
    }

    @Test
    public void onASmallScreenTheTopScrollsAwayAndTheDayPageScrollsToItsLastSection() throws Exception {
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        View root = a.getWindow().getDecorView();
        String week = a.getString(R.string.home_my_week);
        HomeAwait.until("the tabs", () -> HomeAwait.shownText(root, week) != null);
        // the day page's own list ends with its last section, the dream words, on the screen
        HomeAwait.quiet(server);
        View dream = HomeAwait.swipeTo(root, () -> HomeAwait.whole(HomeAwait.shownView(root, R.id.et_dream)));
        // its rest pulled up by a finger on the dream box (the dream text below keeps a drag for its own words)
        drag(root, dream, -200);
        View list = dream;
        // This climbs to the day page's own list.
        while (list.getId() != R.id.rv_home_content) {
            list = (View) list.getParent();
        }
        // The list must have no more room to scroll down, and the dream box must still be whole.
        assertFalse(list.canScrollVertically(1));
        assertNotNull(HomeAwait.whole(dream));
        // the period tabs stay whole above it
        HomeAwait.tap(root, week);
        ViewPager pages = a.findViewById(R.id.my_pager);
        HomeAwait.until("the week's page", () -> pages.getCurrentItem() == 3);
    }

    /** A finger dragged down (up if dy < 0) by dy px from just below the view's top edge, held at the end before it lifts. */
    private static void drag(View window, View from, int dy) {
        int[] at = new int[2];
        from.getLocationInWindow(at);
        long down = android.os.SystemClock.uptimeMillis();
        // The finger goes down at the window's horizontal centre, 8 px below the view's top edge.
        float x = window.getWidth() / 2f, y = at[1] + 8;
        // This sends 21 events: DOWN at i = 0, MOVE for 1 to 19, UP at 20. The y of each step is
        // dy × min(i, 19) / 19, so the last MOVE and the UP both sit at y + dy. For dy = 200, step
        // 1 is 10.5 px down.
        for (int i = 0; i <= 20; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 20 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            // Events are 20 ms apart. The UP comes 300 ms after the last move, so the finger is
            // held still before it lifts.
            android.view.MotionEvent touch = android.view.MotionEvent.obtain(down, down + 20 * i + (i == 20 ? 300 : 0), action,
                    x, y + dy * Math.min(i, 19) / 19f, 0);
            window.dispatchTouchEvent(touch);
            // Each event is recycled once dispatched.
            touch.recycle();
            // 20 ms of main-looper time runs after each event, letting the views' posted work and
            // animations advance in step with the touch times.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** Scrolls the shown period page to the row (or its last row), as a finger does. */
    private static boolean scrolledTo(android.support.v4.view.ViewPager pages, int row) {
        // Every pager child is checked. Only the one whose list is shown and has an adapter is
        // scrolled, and the row is clamped to its last item.
        for (int i = 0; i < pages.getChildCount(); i++) {
            RecyclerView rows = pages.getChildAt(i).findViewById(R.id.rv_home_content);
            if (rows != null && rows.isShown() && rows.getAdapter() != null) {
                rows.scrollToPosition(Math.min(row, rows.getAdapter().getItemCount() - 1));
            }
        }
        // Always true, so the caller's && condition rests on its other checks; each evaluation
        // scrolls again.
        return true;
    }
    /** A diamond VIP picks the year's 财帛 吉凶 palace, loads the next year from the strip and picks 财帛 again: that year's 财帛 analysis shows. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theYearsPalacePickedAgainAfterAnotherYearShowsThatYearsAnalysis() throws Exception {
        MainActivity a = diamondVipHome("30202", R.string.home_my_year);
        View root = a.getWindow().getDecorView();
        // Quieted after the role shows, so the year tab's own replies are the ones that arrive
        // next.
        HomeAwait.quiet(server);
        HomeAwait.tap(root, a.getString(R.string.home_my_year));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // This waits until the year's analysis box reads the calendar year's 命宫, the palace shown
        // before any is picked.
        HomeAwait.until("the year's palaces", () -> HomeAwait.shownView(root, R.id.tv_bottomRecycler) != null
                && HomeAwait.shows(HomeAwait.shownView(root, R.id.tv_bottomRecycler), year + "年命宫"));
        HomeAwait.quiet(server);
        // The palace labels are looked up only inside this year block, so the 财帛 tap and reads are
        // not confused with the same text elsewhere.
        View palaces = HomeAwait.shownView(root, R.id.all_year_jixi_energy_content);
        HomeAwait.swipeTo(root, () -> HomeAwait.whole(HomeAwait.shownText(palaces, "财帛")));
        HomeAwait.tap(palaces, "财帛");
        HomeAwait.until(year + "'s 财帛", () -> HomeAwait.shows(palaces.findViewById(R.id.tv_bottomRecycler), year + "年财帛"));
        // back up to the years' strip, and the next year
        String next = String.valueOf(year + 1);
        View scroll = HomeAwait.shownView(root, R.id.home_pull_scrollview);
        // Each check that finds next year's label not yet whole drags the scroll view down 300 px,
        // moving back up toward the years' strip.
        HomeAwait.until("the years' strip", () -> {
            if (HomeAwait.whole(HomeAwait.shownText(root, next)) != null) {
                return true;
            }
            drag(root, scroll, 300);
            return false;
        });
        HomeAwait.quiet(server);
        HomeAwait.tap(root, next);
        // The new year's request must carry it as liuNian, and the box must start again at its 命宫.
        HomeAwait.until(next + "'s palaces", () -> HomeAwait.request(server, "/home/yearFate", "liuNian", next) != null
                && HomeAwait.shows(palaces.findViewById(R.id.tv_bottomRecycler), next + "年命宫"));
        HomeAwait.quiet(server);
        HomeAwait.swipeTo(root, () -> HomeAwait.whole(HomeAwait.shownText(palaces, "财帛")));
        // Picking 财帛 again must now show next year's 财帛 analysis, not this year's.
        HomeAwait.tap(palaces, "财帛");
        HomeAwait.until(next + "'s 财帛", () -> HomeAwait.shows(palaces.findViewById(R.id.tv_bottomRecycler), next + "年财帛"));
    }
}
