package cn.galvalix.ziwei.paipan;

import cn.galvalix.ziwei.login.Replies;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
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

import java.util.concurrent.TimeUnit;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The master chart (大师盘, the first tab of the chart screen): the app's chart engine page is asked
 * for the user's chart, palace by palace, and the chart view draws the palaces and their stars.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PaiPanFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // the signed-in user, born lunar 1990-5-13 午时
        UserInfo.getInstance().setmLunarBathday("1990-5-13-午");
        // the privacy terms were accepted on the consent screen: the app's next poll starts its chart engine
        AppData.getSharedPreferences().edit().putInt("yinsi", 2).commit();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @After
    public void tearDown() {
        UserInfo.getInstance().setmLunarBathday(null);
        AppData.getSharedPreferences().edit().remove("yinsi").commit();
    }

    /** What a view draws, in drawing order. */
    static String drawn(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1440);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1440, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            sb.append(shadow.getDrawnTextEvent(i).text).append('|');
        }
        return sb.toString().replace("|", "");
    }

    @Test
    public void theMasterChartDrawsTheTwelvePalacesFromTheEngine() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MingPanActivity.class);
        intent.putExtra("PaipanActivity", 1);
        MingPanActivity activity = Robolectric.buildActivity(MingPanActivity.class, intent).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        Replies.until("the chart tabs", () -> tabs.getTabCount() == 8);

        ChartPage engine = new ChartPage();
        engine.serveEngine((WebView) ReflectionHelpers.getField(MainApplication.getInstance(), "vWebView"));

        assertTrue(engine.lastCall("getXianTianMingPanSectionStars").contains("token1,11"));
        String chart = drawn(activity.findViewById(R.id.paipanview));
        for (String name : ChartPage.GONG) {
            assertTrue("palace " + name + " not drawn: " + chart, chart.contains(name));
        }
        assertTrue(chart, chart.contains("紫微") && chart.contains("天府") && chart.contains("贪狼"));
        assertTrue(chart, chart.contains("命主:破军 身主:火星"));
        assertEquals(0, tabs.getSelectedTabPosition());
    }
}
