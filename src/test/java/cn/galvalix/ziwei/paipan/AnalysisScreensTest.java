/*
 * Opens two chart-analysis activities against StubServer with a lunar birthday set on the shared
 * UserInfo. The chart list must ask for the user's four pillars, host SanHePanFragment and load
 * the charts page into its WebView from app assets. The palace analysis is opened twice for 命宫,
 * once for the user and once for contact 20003. Each run waits until its text shows and returns
 * the screen's texts, and the two runs must differ.
 */
package cn.galvalix.ziwei.paipan;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chart analysis screens: the chart list (the home's "mPanAnaly" entry) and one palace's analysis. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisScreensTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // the signed-in user's birth, which the charts page is handed once it has loaded
        UserInfo.getInstance().setmLunarBathday("1990-4-19-午");
    }

    @After
    public void tearDown() {
        UserInfo.getInstance().setmLunarBathday(null);
    }

    @Test
    public void theChartListHostsTheChartsPageAndAsksForThePillars() throws Exception {
        SanheListActivity a = Robolectric.buildActivity(SanheListActivity.class, new Intent()).setup().get();
        // The list activity asks the server for the user's pillars, so the test waits for that
        // request before it inspects the fragment.
        HomeAwait.until("the pillars asked", () -> server.last("/user/getUserSiZhu") != null);
        Fragment page = a.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(page instanceof SanHePanFragment);
        assertTrue(page.getView().isShown());
        WebView charts = a.findViewById(R.id.san_he_list_wv);
        // The charts page is a local asset file, not a server page.
        assertEquals("file:///android_asset/sanhePan/tiangonggong.html", shadowOf(charts).getLastLoadedUrl());
    }

    /** The 命宫 analysis of the user's chart, or of another person's (otherUserId), as shown. */
    private List<String> analysis(String other) throws Exception {
        // OTHER_USERID null asks for the signed-in user's chart, while an id asks for that
        // person's chart and is sent as contactId.
        Intent intent = new Intent().putExtra(MingPanAnalyActivity.GONE_WEI_NAME, "命宫")
                .putExtra(MingPanAnalyActivity.MING_PAN_TYPE, 0).putExtra(MingPanAnalyActivity.OTHER_USERID, other);
        MingPanAnalyActivity a = Robolectric.buildActivity(MingPanAnalyActivity.class, intent).setup().get();
        View root = a.getWindow().getDecorView();
        // The analysis is ready when it either names the stars sitting in the palace (坐守) or says
        // the palace is empty and borrows the opposite one.
        HomeAwait.until("the analysis", () -> HomeAwait.shows(root, "坐守") || HomeAwait.shows(root, "空宫，借对宫"));
        return Screen.texts(root);
    }

    @Test
    public void aPalacesAnalysisShowsItsStarsAndEnergyForEachBirth() throws Exception {
        List<String> own = analysis(null);
        assertEquals("命宫", server.last("/doushu/mingPanAnaly").param("gongWeiName"));
        List<String> other = analysis("20003");
        assertEquals("20003", server.last("/doushu/mingPanAnaly").param("contactId"));
        // The user's birth (lunar 1990-4-19 午时 from setUp) puts 命宫 in 丑 with 天梁. The 20003 chart
        // puts it in 申 with 太阳 and 巨门.
        assertTrue(own.toString(), own.contains("命宫在丑宫") && own.contains("天梁坐守，清高、有担当"));
        assertTrue(other.toString(), other.contains("命宫在申宫") && other.contains("太阳 巨门坐守，热情、慷慨"));
        assertNotEquals(own, other);
    }
}
