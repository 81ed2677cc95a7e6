/*
 * Checks the chart screen's master, 细盘 and 三合 tabs and the day chart for two births, reached from
 * the home grid's 我的命盘 as a user reaches them. setUp stores the yinsi preference and idles the
 * main looper so the chart engine starts before any screen opens; tearDown clears it and the user
 * fields. openMyChart sets birthday and sex, taps the grid and builds the started activity.
 * myChart then waits until the drawn text holds 命主:, keeps that text and reads the fragment's
 * chart by reflection. drawn lays a view out at 1080 by 1440 on a legacy-graphics canvas and lists
 * its drawn text.
 */
package cn.galvalix.ziwei.paipan;

import cn.galvalix.ziwei.login.Replies;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.main.MainActivity;
import cn.galvalix.ziwei.paipan.data.GongWeiData;
import cn.galvalix.ziwei.paipan.data.MingPanData;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The master chart (大师盘, the first tab of the chart screen, opened from the home grid's 我的命盘): the app's
 * chart engine page computes the signed-in user's chart from the birth, palace by palace, and the chart view draws
 * the palaces and their stars.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PaiPanFragmentTest {

    private StubServer server;
    /** The master chart's fragment (PaiPanFragment) of the last chart opened. */
    private Fragment master;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // the privacy terms were accepted on the consent screen: the app's next poll starts its chart engine
        AppData.getSharedPreferences().edit().putInt("yinsi", 2).commit();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @After
    public void tearDown() {
        UserInfo.getInstance().setmLunarBathday(null);
        ReflectionHelpers.setField(UserInfo.getInstance(), "mSex", null);
        AppData.getSharedPreferences().edit().remove("yinsi").commit();
    }

    /** What a view draws, in drawing order. */
    static String drawn(View view) {
        // Exact specs force a 1080 by 1440 layout, so a view with no window still has a size and
        // draws.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1440);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1440, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        StringBuilder sb = new StringBuilder();
        // LEGACY graphics lets the shadow canvas record each drawText. Pieces are joined with '|',
        // so a test can look for separate pieces or strip the bars to read a star drawn one
        // character at a time as one word.
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            sb.append(shadow.getDrawnTextEvent(i).text).append('|');
        }
        return sb.toString();
    }

    /** The signed-in user (lunar birthday as the sign-in keeps it) taps 我的命盘 on the home grid; the chart screen. */
    private MingPanActivity openMyChart(String lunarBirthday, String gender) throws Exception {
        UserInfo.getInstance().setmLunarBathday(lunarBirthday);
        ReflectionHelpers.setField(UserInfo.getInstance(), "mSex", gender);
        MainActivity home = HomeAwait.setup(MainActivity.class, null).get();
        View root = home.getWindow().getDecorView();
        HomeAwait.until("the grid", () -> HomeAwait.shownText(root, "我的命盘") != null);
        HomeAwait.tap(root, "我的命盘");
        // The grid tap only records the intent; Robolectric builds the chart screen from it by
        // hand, so the same extras reach it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        MingPanActivity activity = Robolectric.buildActivity(MingPanActivity.class, intent).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        HomeAwait.until("the chart tabs", () -> tabs.getTabCount() == 8);
        // The master chart is the tab selected on opening.
        assertEquals(0, tabs.getSelectedTabPosition());
        return activity;
    }

    /** The chart the user's 我的命盘 shows. */
    private MingPanData myChart(String lunarBirthday, String gender, String[] drawnText) throws Exception {
        MingPanActivity activity = openMyChart(lunarBirthday, gender);
        View view = activity.findViewById(R.id.paipanview);
        // Drawing is polled until 命主: appears, the text both births' charts draw once computed.
        HomeAwait.until("the chart drawn", () -> drawn(view).contains("命主:"));
        drawnText[0] = drawn(view);
        // The master chart is the first child fragment of the screen's first fragment; its chart
        // lives in the field mpXianTianMingPan.
        master = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        return ReflectionHelpers.getField(master, "mpXianTianMingPan");
    }

    private static GongWeiData mingGong(MingPanData chart) {
        for (GongWeiData palace : chart.getGongWeiData().values()) {
            if ("命宫".equals(palace.getGongWeiName())) {
                return palace;
            }
        }
        throw new AssertionError("no 命宫");
    }

    private static List<String> stars(GongWeiData palace) {
        List<String> names = new ArrayList<>();
        // Star names in the palace's own order, so callers can check membership or position.
        for (int i = 0; i < palace.getXingxings().size(); i++) {
            names.add(palace.getXingxings().get(i).name);
        }
        return names;
    }

    @Test
    public void aManBornAtNoonOn1990May13SeesTianTongInHisLifePalace() throws Exception {
        String[] drawn = new String[1];
        // born 1990-05-13 (lunar 1990-4-19) 午时
        MingPanData chart = myChart("1990-4-19-午", "男", drawn);

        GongWeiData ming = mingGong(chart);
        assertEquals("亥", ming.diZhi);
        assertTrue(stars(ming).toString(), stars(ming).contains("天同"));
        // On this chart the 亥 palace lists 天同 first, transformed to 忌.
        assertEquals("天同", chart.getGongWeiDataByDiZhi("亥").getXingxings().get(0).name);
        assertEquals("忌", chart.getGongWeiDataByDiZhi("亥").getXingxings().get(0).siHua);
        // Twelve palaces, and each of the twelve names below must appear in the drawn text.
        assertEquals(12, chart.getGongWeiData().size());
        for (String name : new String[]{"命宫", "兄弟", "夫妻", "子女", "财帛", "疾厄", "迁移", "交友", "事业", "田宅", "福德", "父母"}) {
            assertTrue("palace " + name + " not drawn: " + drawn[0], drawn[0].contains(name));
        }
        // star names are drawn one character under the other, with their brightness and transformation
        String stars = drawn[0].replace("|", "");
        assertTrue(stars, stars.contains("天同庙忌") && stars.contains("紫微得") && stars.contains("七杀旺"));
        // The drawn text keeps 命主 and 身主 on one piece, separated by a space.
        assertTrue(drawn[0], drawn[0].contains("命主:巨门 身主:火星"));
    }

    @Test
    public void aWomanBornAtMidnightOn1985Nov2SeesAnotherChart() throws Exception {
        String[] drawn = new String[1];
        // born 1985-11-02 (lunar 1985-9-20) 子时
        MingPanData chart = myChart("1985-9-20-子", "女", drawn);

        GongWeiData ming = mingGong(chart);
        // The second birth moves 命宫 to 戌 with no 天同, and its 命主/身主 line differs from the first
        // birth's.
        assertEquals("戌", ming.diZhi);
        assertFalse(stars(ming).contains("天同"));
        assertTrue(drawn[0], drawn[0].contains("命主:"));
        assertFalse(drawn[0], drawn[0].contains("命主:巨门 身主:火星"));
    }

    /** The texts of the 细盘 tab, tapped on the user's chart, once its rows show the pillars. */
    private List<String> detailedChart(String lunarBirthday, String gender) throws Exception {
        MingPanActivity activity = openMyChart(lunarBirthday, gender);
        // 细盘 is tapped by its title; its fragment is found under position 5 of the pager's
        // switcher tag.
        HomeAwait.tap(activity.getWindow().getDecorView(), "细盘");
        String tag = "android:switcher:" + R.id.paipan_pager + ":5";
        HomeAwait.until("the 细盘 tab", () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        assertEquals(5, ((TabLayout) activity.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        View page = activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
        // The wait holds until both t1 and yun1 show text, a pillar cell and a decade cell.
        HomeAwait.until("the pillars and decades", () -> ((android.widget.TextView) page.findViewById(R.id.t1)).length() > 0
                && ((android.widget.TextView) page.findViewById(R.id.yun1)).length() > 0);
        // the tab slides in; on the phone a finger's drag brings the years and months whole onto the screen
        Screen.slideIn(activity.findViewById(R.id.paipan_pager));
        HomeAwait.swipeTo(activity.getWindow().getDecorView(), () -> page.findViewById(R.id.month8));
        return Screen.texts(page);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theDetailedTabShowsTheRowsOfEachBirthsPillars() throws Exception {
        // born 1990-05-13 午时, a man: 庚午 辛巳 戊寅 戊午, read from the hour pillar on the left as on the 八字 tab;
        // the rows: stems, their ten gods, branches, hidden stems, ... the na yin, then the decades from the month
        // pillar, forward for a man of a yang year
        List<String> shown = detailedChart("1990-4-19-午", "男");
        // Positions 0 to 15 are four cells per row, covering stems, ten gods, branches and hidden
        // stems, with hidden stems joined by newlines. Positions 28 to 31 hold the na yin and 32
        // to 39 the eight decades.
        assertEquals(Arrays.asList("戊", "戊", "辛", "庚", "比肩", "日主", "伤官", "食神", "午", "寅", "巳", "午",
                "丁\n己", "甲\n丙\n戊", "丙\n庚\n戊", "丁\n己"), shown.subList(0, 16));
        assertEquals(Arrays.asList("天上火", "城头土", "白蜡金", "路旁土"), shown.subList(28, 32));
        // Forward from the month pillar 辛巳, the first decade is 壬午, then 癸未, one step per decade.
        assertEquals(Arrays.asList("壬午", "癸未", "甲申", "乙酉", "丙戌", "丁亥", "戊子", "己丑"), shown.subList(32, 40));

        // born 1985-11-02 子时, a woman: 乙丑 丙戌 乙巳 丙子; a woman of a yin year counts forward too
        List<String> other = detailedChart("1985-9-20-子", "女");
        assertEquals(Arrays.asList("丙", "乙", "丙", "乙"), other.subList(0, 4));
        assertEquals(Arrays.asList("子", "巳", "戌", "丑"), other.subList(8, 12));
        // Forward from this birth's month pillar 丙戌, the first decade is 丁亥.
        assertEquals(Arrays.asList("丁亥", "戊子", "己丑", "庚寅", "辛卯", "壬辰", "癸巳", "甲午"), other.subList(32, 40));
    }

    @Test
    public void theSanHeTabListsEachChartsLifePalaceAndLevel() throws Exception {
        // born 1990-05-13 (lunar 1990-4-19) 午时
        UserInfo.getInstance().setmLunarBathday("1990-4-19-午");
        ReflectionHelpers.setField(UserInfo.getInstance(), "mSex", "男");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MingPanActivity.class);
        intent.putExtra("PaipanActivity", 1);
        MingPanActivity activity = Robolectric.buildActivity(MingPanActivity.class, intent).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        Replies.until("the chart tabs", () -> tabs.getTabCount() == 8);
        // Position 1 is the 三合 tab; its fragment is taken by the switcher tag right after
        // selection.
        tabs.getTabAt(1).select();
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.paipan_pager + ":1");
        View list = tab.getView().findViewById(R.id.rv_san_he);
        Replies.until("the charts listed", () -> Screen.texts(list).toString().contains("的先天盘"));

        List<String> shown = Screen.texts(list);
        // the birth chart's 命宫 at 亥 holds 天同 (庙, 化忌): 6 + 1 - 2 = 5, 稍弱 (the level rule in the README)
        assertTrue(shown.toString(), shown.contains("命宫在亥 天同  稍弱"));
        // the 人盘 counts from 福德 at 丑: 太阳 (不, 化禄) 太阴 (庙, 化科) and 天魁: 6 - 1 + 2 + 1 + 1 + 1 = 10, 很强
        assertTrue(shown.toString(), shown.contains("命宫在丑 太阳太阴  很强"));
        // The list also names a 大运盘 and a 三合地盘, matched by substring on the whole list.
        assertTrue(shown.toString(), shown.toString().contains("的大运盘") && shown.toString().contains("的三合地盘"));
    }

    @Test
    public void tappingTheDayShowsTodaysChart() throws Exception {
        String[] drawn = new String[1];
        myChart("1990-4-19-午", "男", drawn);
        View day = null;
        // The loop has no break, so the last touchable TextView reading 流日 is the one clicked.
        for (View v : master.getView().getTouchables()) {
            if (v instanceof android.widget.TextView && "流日".contentEquals(((android.widget.TextView) v).getText())) {
                day = v;
            }
        }
        day.performClick();
        // The wait ends when the day chart exists and the palace under key 12 has stars.
        HomeAwait.until("the day's chart", () -> ReflectionHelpers.getField(master, "mpLiuRiMingPan") != null
                && ((MingPanData) ReflectionHelpers.getField(master, "mpLiuRiMingPan")).getGongWeiData().get(12).getXingxings().size() > 0);

        MingPanData chart = ReflectionHelpers.getField(master, "mpLiuRiMingPan");
        assertEquals(MingPanData.MingPanType.MingPan_LiuRi, chart.getMingPanType());
        // today's pillar, as the calendar library gives it
        String today = com.nlf.calendar.Solar.fromCalendar(java.util.Calendar.getInstance()).getLunar().getDayInGanZhi();
        int named = 0;
        for (GongWeiData palace : chart.getGongWeiData().values()) {
            assertEquals(today, ReflectionHelpers.getField(palace, "liuRiGanZhi"));
            named += "命宫".equals(palace.getGongWeiName()) ? 1 : 0;
        }
        // All palaces carry today's pillar, and exactly one of them is named 命宫.
        assertEquals("one palace is the day's 命宫", 1, named);
    }
}
