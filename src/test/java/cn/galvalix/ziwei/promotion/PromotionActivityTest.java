/*
 * Robolectric tests of the promotion screen, each starting its own stub server. One checks the web
 * page loaded for the user whose pkId is set, and that the screen asks the server for a share code
 * of type DaLiBaoPage. The other checks the WebView's mixed-content setting.
 */
package cn.galvalix.ziwei.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.userinfo.UserInfo;
import server.StubServer;

/** The promotion page: the user's own spread page is loaded and the gift page's share code is asked for. */
@RunWith(RobolectricTestRunner.class)
public class PromotionActivityTest {

    @Test
    public void loadsTheUsersSpreadPage() throws Exception {
        StubServer server = StubServer.start();
        // The pkId set here is the value that must appear as userId in the loaded page's address.
        UserInfo.getInstance().setPkId("10001");
        PromotionActivity activity = Robolectric.buildActivity(PromotionActivity.class).setup().get();
        // Robolectric's shadow records the last URL given to the WebView. startsWith lets further
        // query parameters follow the client one.
        String loaded = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://nginx.app.example/html/spreadAmb/index.html?userId=10001&client=A"));
        // The share-code request may reach the server after setup returns, so the test waits for
        // it instead of reading at once.
        HomeAwait.until("the share code", () -> server.last("/promotion/generatPromotionQrCode") != null);
        assertEquals("DaLiBaoPage", server.last("/promotion/generatPromotionQrCode").param("qrCodeType"));
    }

    @Test
    public void theSpreadPageLoadsNoPlainHttpPartsIntoItsHttpsPage() throws Exception {
        StubServer.start();
        PromotionActivity activity = Robolectric.buildActivity(PromotionActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        // With MIXED_CONTENT_NEVER_ALLOW, the https page cannot load any http resources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }
}
