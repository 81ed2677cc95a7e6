/*
 * Opens the main screen's shop tab and taps each of its four titles in turn. Each tap must move
 * the pager to that title's page and show that page's texts. A second test logs in two accounts
 * one after the other, each with its own picture. It reads the colour of the 我的开运 header picture
 * for each, and the two must differ.
 */
package cn.galvalix.ziwei.shop;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.login.LoginTool;
import cn.galvalix.ziwei.login.activity.LoginMainActivity;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The shop tab of the main screen: each of its four pages opens from its title and shows what it offers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ShopTabsTest {

    @Test
    public void eachOfTheFourTabsShowsItsPage() throws Exception {
        StubServer server = StubServer.start();
        AppData.setUserID("10001");
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        View root = a.getWindow().getDecorView();
        HomeAwait.tap(root, "商城");
        HomeAwait.until("the shop's titles", () -> HomeAwait.shownText(root, "风水开运") != null);
        ViewPager pager = a.findViewById(R.id.shop_pager);
        // Titles, pager indices and expected texts run in parallel arrays: 送好运礼 is page 1, 穿用开运
        // page 2, 风水开运 page 3 and 我的开运 page 0.
        String[] titles = {"送好运礼", "穿用开运", "风水开运", "我的开运"};
        int[] pages = {1, 2, 3, 0};
        String[][] shows = {{"的专属化解开运宝贝"}, {"化解避凶", "黑曜石手串"}, {"调整趋吉", "八卦凸镜"}, {"财运宫"}};
        for (int i = 0; i < titles.length; i++) {
            HomeAwait.tap(root, titles[i]);
            assertEquals(pages[i], pager.getCurrentItem());
            // The page's view comes from the adapter's fragment for that index.
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pages[i]).getView();
            for (String text : shows[i]) {
                HomeAwait.until(titles[i] + ": " + text, () -> HomeAwait.shownText(page, text) != null);
            }
        }
        HomeAwait.quiet(server);
    }

    /** Held as the login screen holds it: its reply handler keeps only a weak reference. */
    private LoginTool login;

    /**
     * Native graphics mode makes real pixels, so the picture's colour can be read.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myLuckShowsTheAccountsOwnPicture() throws Exception {
        StubServer server = StubServer.start();
        // One colour for each account's header picture, in login order.
        int[] colours = new int[2];
        for (int i = 0; i < 2; i++) {
            // two accounts logged in, each with its own picture (plain ones of two colours at the stand-in)
            String id = "50006" + i;
            java.util.Map<String, String> account = HomeAwait.signedIn(server, id, "0");
            account.put("name", "小" + "赵钱".charAt(i));
            account.put("birthday", "1990-4-10");
            account.put("avatarUrl", "group1/M00/00/08/" + id + ".png");
            LoginMainActivity entry = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
            login = new LoginTool(entry);
            login.loginAccount(id);
            // The login is done once the login screen starts its next activity.
            HomeAwait.until("the login", () -> shadowOf(entry).getNextStartedActivity() != null);
            MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
            View root = a.getWindow().getDecorView();
            HomeAwait.tap(root, "商城");
            HomeAwait.until("the shop's titles", () -> HomeAwait.shownText(root, "我的开运") != null);
            // Waits out pending replies so the tap lands on a settled page.
            HomeAwait.quiet(server);
            HomeAwait.tap(root, "我的开运");
            ViewPager pager = a.findViewById(R.id.shop_pager);
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
            HomeAwait.until("my luck's header", () -> page.findViewById(R.id.iv_head) != null);
            android.widget.ImageView head = page.findViewById(R.id.iv_head);
            HomeAwait.until("the picture", () -> head.getDrawable() != null);
            colours[i] = HomeAwait.shownColour(root, head);
        }
        // Different colours show that the second login's header has that account's own picture,
        // not the first account's.
        assertNotEquals(colours[0], colours[1]);
        HomeAwait.quiet(server);
    }
}
