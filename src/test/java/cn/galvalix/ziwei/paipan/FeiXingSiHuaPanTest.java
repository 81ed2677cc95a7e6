/*
 * Opens the famous person's flying-star screen and four-transformation screen with the same birth
 * extras and waits for each chart view to show. It then reads the fragment's chart data by
 * reflection and checks marks on palaces found by branch. famous builds the intent both screens
 * share. at finds a palace by its branch rather than by its key. The phone test scrolls to a year
 * and taps it, then compares the stored year with the label.
 */
package cn.galvalix.ziwei.paipan;

import cn.galvalix.ziwei.login.Replies;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.paipan.data.GongWeiData;
import cn.galvalix.ziwei.paipan.data.MingPanData;
import cn.galvalix.ziwei.paipan.data.SiHuaStarData;
import cn.galvalix.ziwei.paipan.famouse.FeiXingPanActivity;
import cn.galvalix.ziwei.paipan.famouse.SiHuaPanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The flying-star and four-transformation charts of a famous person: the chart page computes them
 * from the birth data the screen hands it (a woman born lunar 1084-2-17 巳时, 甲子 year), entered
 * as the famous person's page enters them.
 */
@RunWith(RobolectricTestRunner.class)
public class FeiXingSiHuaPanTest {

    /**
     * The birth goes to the page as a script call carrying comma-separated fields; the same string
     * fills both birthday extras.
     */
    private static final String BIRTH = "saveUserBasicInfo(\"0,XXX,女,1084,2,17,巳时,true\")";

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    /**
     * The extras mark the chart as not the user's own and as a famous person's (mingren); the
     * birth is passed in both forms the screens read.
     */
    private static Intent famous(Class<? extends Activity> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("oldPeople", false);
        intent.putExtra("PaiPanIsMine", false);
        intent.putExtra("PaiPanJSJianBirthday", BIRTH);
        intent.putExtra("PaiPanJSBirthday", BIRTH);
        intent.putExtra("mingren", "mingren");
        return intent;
    }

    /** The palace on a branch, wherever the screen keeps it. */
    private static GongWeiData at(MingPanData chart, String diZhi) {
        // Every palace is scanned, so no key order is assumed; a branch with no palace fails the
        // test through the AssertionError below.
        for (GongWeiData palace : chart.getGongWeiData().values()) {
            if (diZhi.equals(palace.diZhi)) {
                return palace;
            }
        }
        throw new AssertionError("no palace at " + diZhi);
    }

    @Test
    public void theFlyingStarChartMarksTheCausePalaceAndTheYearBranch() throws Exception {
        FeiXingPanActivity activity = Robolectric.buildActivity(FeiXingPanActivity.class, famous(FeiXingPanActivity.class)).setup().get();
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.feixing_fragment);
        WebView page = ReflectionHelpers.getField(tab, "feixing_web");
        // The fragment's WebView loads the bundled asset page that computes the chart.
        assertEquals("file:///android_asset/feiXingPan/feiXinginterface.html", shadowOf(page).getLastLoadedUrl());
        View chartView = tab.getView().findViewById(R.id.feiXingPanView);
        Replies.until("the flying-star chart", () -> chartView.getVisibility() == View.VISIBLE);

        // mpFeiXingMingPan is the fragment's chart data once the view is visible.
        MingPanData chart = ReflectionHelpers.getField(tab, "mpFeiXingMingPan");
        // 甲 stem on 戌 (命宫): the cause palace; the year's branch 子 holds 太岁
        GongWeiData ming = at(chart, "戌");
        assertEquals("命宫", ming.gongWeiName);
        assertEquals("来因", ming.laiYin);
        for (GongWeiData palace : chart.getGongWeiData().values()) {
            // Every palace but 子 must have an empty taisui; the branch is the failure message, so
            // a failure names the palace.
            assertEquals(palace.diZhi, palace.diZhi.equals("子") ? "太岁" : "", palace.taisui);
        }
        // 戊 stem on 寅 turns 天机 there into 权 by itself
        assertEquals("[权]", at(chart, "寅").isSiHuaPanOfSelf.toString());
        assertEquals("天机", at(chart, "寅").getXingxings().get(0).name);
    }

    @Test
    public void theFourTransformationChartShowsWhatEachPalaceSendsAcross() throws Exception {
        // The four-transformation screen hosts its WebView directly and keeps its chart in its
        // first fragment.
        SiHuaPanActivity activity = Robolectric.buildActivity(SiHuaPanActivity.class, famous(SiHuaPanActivity.class)).setup().get();
        WebView page = (WebView) activity.findViewById(R.id.sihua_web);
        assertEquals("file:///android_asset/siHuaPan/siHuainterface.html", shadowOf(page).getLastLoadedUrl());
        View chartView = activity.findViewById(R.id.sihuaPanView);
        Replies.until("the four-transformation chart", () -> chartView.getVisibility() == View.VISIBLE);

        Fragment tab = activity.getSupportFragmentManager().getFragments().get(0);
        MingPanData chart = ReflectionHelpers.getField(tab, "mpSiHuaMingPan");
        // the 己 stem on 巳 sends its 禄 to 武曲, across in 亥
        SiHuaStarData si = at(chart, "巳").getSihuaStars().get(0);
        assertEquals("天相", si.name);
        assertEquals("禄", si.siHuaOfDui);
        // the 甲 year's transformations in 亥: 武曲科 破军权
        SiHuaStarData wuQu = at(chart, "亥").getSihuaStars().get(0);
        SiHuaStarData poJun = at(chart, "亥").getSihuaStars().get(1);
        // Each star's name and siHua are joined so both stars in 亥 are checked in one assertion.
        assertEquals("武曲科 破军权", wuQu.name + wuQu.siHua + " " + poJun.name + poJun.siHua);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void onAPhoneTheChartComesFirstAndAFingerScrollsToTheYears() throws Exception {
        SiHuaPanActivity activity = Robolectric.buildActivity(SiHuaPanActivity.class, famous(SiHuaPanActivity.class)).setup().get();
        View window = activity.getWindow().getDecorView();
        View chartView = activity.findViewById(R.id.sihuaPanView);
        Replies.until("the four-transformation chart", () -> chartView.getVisibility() == View.VISIBLE);
        int[] at = new int[2];
        chartView.getLocationInWindow(at);
        // On a 640dp-high phone the chart's top must lie in the upper half of the window.
        assertTrue(at[1] < window.getHeight() / 2);

        android.widget.TextView year = (android.widget.TextView) HomeAwait.swipeTo(window, () -> activity.findViewById(R.id.sihua_rb3y));
        Replies.until("the years named", () -> year.length() > 0);
        Screen.frames("the scroll settled", window, () -> true);
        // the tab picked its decade as it loaded: a tap within 200 ms of that is taken for a double tap
        Thread.sleep(200);
        HomeAwait.tap(window, year.getText().toString());
        Fragment tab = activity.getSupportFragmentManager().getFragments().get(0);
        // The label's text up to 年 is the year, and it must equal what the fragment stored as
        // liunianYear.
        assertEquals(year.getText().toString().substring(0, year.getText().toString().indexOf('年')), ReflectionHelpers.getField(tab, "liunianYear"));
    }
}
