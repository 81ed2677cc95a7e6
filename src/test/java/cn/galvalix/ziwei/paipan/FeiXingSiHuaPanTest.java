package cn.galvalix.ziwei.paipan;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.paipan.famouse.FeiXingPanActivity;
import cn.galvalix.ziwei.paipan.famouse.SiHuaPanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The flying-star and four-transformation charts are pages with script: what they show is the page
 * loaded and the birth data the screen hands it, entered as the famous person's page enters them.
 */
@RunWith(RobolectricTestRunner.class)
public class FeiXingSiHuaPanTest {

    private static final String BIRTH = "saveUserBasicInfo(\"0,XXX,女,1084,2,17,巳时,true\")";

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    private static Intent famous(Class<? extends Activity> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("oldPeople", false);
        intent.putExtra("PaiPanIsMine", false);
        intent.putExtra("PaiPanJSJianBirthday", BIRTH);
        intent.putExtra("PaiPanJSBirthday", BIRTH);
        intent.putExtra("mingren", "mingren");
        return intent;
    }

    private static ChartPage load(WebView page, String url) throws Exception {
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        ChartPage.loaded(page);
        ChartPage chart = new ChartPage();
        chart.serve(page, 2);
        return chart;
    }

    @Test
    public void flyingStarPageGetsTheBirthDataThenIsAskedForThePerson() throws Exception {
        FeiXingPanActivity activity = Robolectric.buildActivity(FeiXingPanActivity.class, famous(FeiXingPanActivity.class)).setup().get();
        WebView page = (WebView) activity.findViewById(R.id.feixing_web);

        ChartPage chart = load(page, "file:///android_asset/feiXingPan/feiXinginterface.html");

        assertEquals("javascript:" + BIRTH, chart.calls.get(1));
        // the token the page gave back names the person in the next call
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().startsWith("javascript:getUserInfo(\"token1,"));
    }

    @Test
    public void fourTransformationPageGetsTheBirthDataThenIsAskedForThePerson() throws Exception {
        SiHuaPanActivity activity = Robolectric.buildActivity(SiHuaPanActivity.class, famous(SiHuaPanActivity.class)).setup().get();
        WebView page = (WebView) activity.findViewById(R.id.sihua_web);

        ChartPage chart = load(page, "file:///android_asset/siHuaPan/siHuainterface.html");

        assertTrue(chart.calls.get(1), chart.calls.get(1).endsWith(BIRTH));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("getUserInfo(\"token1"));
    }
}
