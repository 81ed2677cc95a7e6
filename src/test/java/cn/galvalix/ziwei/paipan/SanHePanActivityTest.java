package cn.galvalix.ziwei.paipan;

import cn.galvalix.ziwei.login.Replies;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.paipan.data.GongWeiData;
import cn.galvalix.ziwei.paipan.data.MingPanData;
import cn.galvalix.ziwei.paipan.data.XingXingData;
import cn.galvalix.ziwei.paipan.data.XingYaoData;
import cn.galvalix.ziwei.paipan.paipan.SanHeMingPanView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ziwei chart job: birth data entered for a chart (as SanHePanFragment's "当前起盘" does) gives
 * the twelve palaces with their stars and transformations, and the decade can be switched.
 */
@RunWith(RobolectricTestRunner.class)
public class SanHePanActivityTest {

    private StubServer server;
    private final ChartPage page = new ChartPage();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    private SanHePanActivity open(int type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SanHePanActivity.class);
        intent.putExtra("PaiPanIsMine", false);
        intent.putExtra("bazi", "庚午-辛巳-甲子-庚午");
        intent.putExtra("PaiPanJSBirthday", "saveUserBasicInfo(\"0,XXX,男,1990,6,5,午时\")");
        intent.putExtra(SanHePanActivity.PAIPAN_TYPE, type);
        SanHePanActivity activity = Robolectric.buildActivity(SanHePanActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.san_he_list_wv);
        assertEquals("file:///android_asset/sanhePan/tiangonggong.html", shadowOf(webView).getLastLoadedUrl());
        ChartPage.loaded(webView);
        page.serve(webView);
        return activity;
    }

    private static MingPanData shown(SanHePanActivity activity) {
        return ((SanHeMingPanView) activity.findViewById(R.id.san_pan_view)).mMingPanData;
    }

    private static GongWeiData at(MingPanData chart, String diZhi) {
        GongWeiData palace = chart.getGongWeiDataByDiZhi(diZhi);
        assertNotNull("no palace at " + diZhi, palace);
        return palace;
    }

    private static List<String> names(GongWeiData palace) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < palace.getXingxings().size(); i++) {
            XingXingData star = palace.getXingxings().get(i);
            names.add(star.name + (star.siHua == null ? "" : star.siHua));
        }
        return names;
    }

    @Test
    public void birthDataGivesTheTwelvePalacesWithStarsAndTransformations() throws Exception {
        SanHePanActivity activity = open(0);

        assertTrue(page.lastCall("saveUserBasicInfo").contains("1990,6,5,午时"));
        MingPanData chart = shown(activity);
        assertNotNull("the chart was not drawn", chart);
        assertEquals(MingPanData.MingPanType.MingPan_XianTian, chart.getMingPanType());
        assertEquals(12, chart.getGongWeiData().size());
        for (int i = 0; i < 12; i++) {
            assertEquals(ChartPage.gongOf(i), at(chart, ChartPage.DI_ZHI[i]).getGongWeiName());
        }
        GongWeiData ming = at(chart, "午");
        assertEquals("命宫", ming.getGongWeiName());
        assertEquals("[紫微, 天府]", names(ming).toString());
        assertEquals("[太阳禄]", names(at(chart, "卯")).toString());
        assertEquals("[天同忌]", names(at(chart, "巳")).toString());
        assertTrue("官禄 is the body palace", at(chart, "戌").isShengGong);
        // the 三方四正 of 命宫: itself, the opposite palace and the two trines
        assertEquals("[午, 戌, 寅, 子]", java.util.Arrays.toString(chart.getLinePoint("命宫")));

        Replies.until("the chart's breakdown list", () -> server.last("/doushu/getMingPanList") != null);
        assertEquals("0", server.last("/doushu/getMingPanList").param("mingPanType"));
    }

    @Test
    public void choosingTheThirdDecadeRedrawsTheDecadeChart() throws Exception {
        SanHePanActivity activity = open(0);

        activity.selectMainDate(MingPanData.MingPanType.MingPan_XianTian);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.getWindow().findViewById(R.id.list);
        list.performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        page.serve((WebView) activity.findViewById(R.id.san_he_list_wv));

        assertTrue(page.lastCall("getDaYunMingPanSection").contains("token1,3,"));
        MingPanData decade = shown(activity);
        assertEquals(MingPanData.MingPanType.MingPan_DaYun, decade.getMingPanType());
        // the third decade's 命宫 has moved two branches on, from 午 to 申
        assertEquals("命宫", at(decade, "申").daYunGongWei);
        assertEquals("[贪狼]", names(at(decade, "申")).toString());
        assertEquals("[申, 子, 辰, 寅]", java.util.Arrays.toString(decade.getLinePoint("命宫")));
    }

    @Test
    public void theYearChartNamesTheYearsPalacesAndAddsTheYao() throws Exception {
        SanHePanActivity activity = open(2);

        String call = page.lastCall("getLiuNianMingPanSection");
        int year = Integer.parseInt(call.split(",")[1]);
        MingPanData chart = shown(activity);
        assertEquals(MingPanData.MingPanType.MingPan_LiuNian, chart.getMingPanType());
        // the year's 命宫 sits on the year's branch
        assertEquals("命宫", at(chart, ChartPage.DI_ZHI[(year - 4) % 12]).liuNianGongWei);
        // the decade's yao come first, then the year's
        GongWeiData ming = at(chart, "午");
        assertEquals(2, ming.getXingYaoDatas().size());
        assertEquals(XingYaoData.XingYaoType.XingYao_YunYao, ming.getXingYaoDatas().get(0).type);
        assertEquals("运禄", ming.getXingYaoDatas().get(0).shortName);
        assertEquals(XingYaoData.XingYaoType.XingYao_LiuYao, ming.getXingYaoDatas().get(1).type);
        assertEquals("年禄", ming.getXingYaoDatas().get(1).shortName);
        assertEquals(0, at(chart, "子").getXingYaoDatas().size());
    }
}
