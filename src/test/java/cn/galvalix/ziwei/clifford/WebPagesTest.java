/*
 * Checks the address the blessing page loads. toWebView, called from a bare activity, records the
 * intent it starts. That intent is used to build QifuHtmlActivity, and its WebView's last loaded
 * URL is compared with the expected address.
 */
package cn.galvalix.ziwei.clifford;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The web pages the app opens: their result here is the address loaded. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void aBlessingPageOpensUnderTheBaseAddressWithTheUser() {
        UserInfo.getInstance().setPkId("1500040");
        // A plain activity is enough to start from; its shadow keeps the intent toWebView starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        QifuHtmlActivity.toWebView(from, "web-qifu/subPage/dailyYao.html?intoType=webIndex");
        Intent opened = shadowOf(from).getNextStartedActivity();
        QifuHtmlActivity page = Robolectric.buildActivity(QifuHtmlActivity.class, opened).setup().get();
        String loaded = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The expected address is BASE_URL plus the given path, then the user's id, AppData's
        // version and the client value; since the path already has a query, these follow with
        // ampersands.
        assertEquals(QifuHtmlActivity.BASE_URL + "web-qifu/subPage/dailyYao.html?intoType=webIndex&userId=1500040&version="
                + cn.galvalix.ziwei.app.data.AppData.getVersion() + "&client=A", loaded);
    }
}
