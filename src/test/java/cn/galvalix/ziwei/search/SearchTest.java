/*
 * Exercises the search screens against a StubServer that each test starts itself: hot words,
 * per-account history, result pages by kind, and the paid lot. Screens are built from Intents
 * directly or from the one the previous screen started, and HomeAwait.until polls until a view
 * shows a text or the stub has logged a request. Accounts are switched with HomeAwait.signedIn or
 * AppData.setUserID; the stub keeps each account as a map it updates in place, so balances are
 * read straight from those maps. Results sit in a ViewPager whose pages page() finds by title and
 * makes current.
 */
package cn.galvalix.ziwei.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.article.xiaomiji.MiJiActivity;
import cn.galvalix.ziwei.culture.CultureDetailActivity;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.report.ReportIntroduceActivity;
import cn.galvalix.ziwei.search.fragment.ShopResultFragment;
import cn.galvalix.ziwei.shop.shop.ShopWebActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search: hot words, a tapped word opens the results by kind, and it joins the history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SearchTest {

    /**
     * Overrides the class's tall screen with a normal one for this test.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void hotWordSearchShowsResultsByKind() throws Exception {
        StubServer server = StubServer.start();
        // nothing searched yet: the hot words are the stand-in's first three
        Activity search = HomeAwait.setup(SearchActivity.class,
                new Intent().putExtra(SearchActivity.SEARCH_TYPE, 1)).get();
        View root = search.getWindow().getDecorView();
        // hotWords joins the shown tags with single spaces in their on-screen order, so the
        // compare checks order too.
        HomeAwait.until("hot words", () -> "事业 婚姻 桃花".equals(hotWords(search)));

        // Taps by shown text; the tag starts SearchResultActivity with the word as Key_Word.
        HomeAwait.tap(search.findViewById(R.id.hot_tag), "事业");
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("事业", next.getStringExtra(SearchResultActivity.Key_Word));

        Activity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        View r = result.getWindow().getDecorView();
        HomeAwait.until("results", () -> HomeAwait.shows(r, "事业运势如何？"));
        // The result screen sends the word unchanged as the question parameter.
        assertEquals("事业", server.last("/comm/searchQuestion").param("question"));

        // Without SEARCH_TYPE the screen shows the history, which now holds the word searched
        // above.
        Activity history = HomeAwait.setup(SearchActivity.class, new Intent()).get();
        HomeAwait.until("history", () -> HomeAwait.shows(history.findViewById(R.id.history_tag), "事业"));

        // two accounts search 桃花: the most searched word leads the hot words, the one searched before next
        for (String id : new String[]{"10081", "10082"}) {
            HomeAwait.signedIn(server, id, "0");
            HomeAwait.setup(SearchResultActivity.class, new Intent().putExtra(SearchResultActivity.Key_Word, "桃花"));
            // Matched by userId, so the loop doesn't move on when it sees the previous account's
            // request.
            HomeAwait.until("the search", () -> HomeAwait.request(server, "/comm/searchQuestion", "userId", id) != null);
        }
        Activity again = HomeAwait.setup(SearchActivity.class, new Intent()).get();
        // Counts are now 桃花 two, 事业 one and 婚姻 none, giving this order.
        HomeAwait.until("hot words", () -> "桃花 事业 婚姻".equals(hotWords(again)));
    }

    /** The hot words shown, in their order. */
    private static String hotWords(Activity search) {
        android.view.ViewGroup tags = search.findViewById(R.id.hot_tag);
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < tags.getChildCount(); i++) {
            // The separator is added only before words after the first, so no trailing space.
            words.append(i > 0 ? " " : "").append(((android.widget.TextView) tags.getChildAt(i).findViewById(R.id.search_text)).getText());
        }
        return words.toString();
    }

    @Test
    public void eachAccountsHistoryIsItsOwnAndClearingItHidesItsSection() throws Exception {
        StubServer server = StubServer.start();
        // Each account searches once; the last one signed in, 10062, is the one the SearchActivity
        // below shows.
        for (String[] searched : new String[][]{{"10061", "桃花"}, {"10062", "事业"}}) {
            HomeAwait.signedIn(server, searched[0], "0");
            Robolectric.buildActivity(SearchResultActivity.class,
                    new Intent().putExtra(SearchResultActivity.Key_Word, searched[1])).setup().get();
            HomeAwait.until("the search", () -> HomeAwait.request(server, "/comm/searchQuestion", "question", searched[1]) != null);
        }
        Activity search = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        View root = search.getWindow().getDecorView();
        HomeAwait.until("the history", () -> HomeAwait.shownText(root, "历史搜索") != null
                && HomeAwait.shownText(search.findViewById(R.id.history_tag), "事业") != null);
        // 10061's word is absent here, which shows the history is kept per account.
        assertNull(HomeAwait.shownText(search.findViewById(R.id.history_tag), "桃花"));
        // Clearing sends delHistorySearch and hides both the section title and the clear button.
        HomeAwait.tap(root, "清空");
        HomeAwait.until("the history gone", () -> server.last("/comm/delHistorySearch") != null
                && HomeAwait.shownText(root, "历史搜索") == null && HomeAwait.shownText(root, "清空") == null);
        // the other account's history stays
        HomeAwait.signedIn(server, "10061", "0");
        Activity again = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        HomeAwait.until("its history", () -> HomeAwait.shownText(again.findViewById(R.id.history_tag), "桃花") != null);
    }

    @Test
    public void aWordNothingMatchesShowsNoDataAndIsSentWithoutSpaces() throws Exception {
        StubServer server = StubServer.start();
        Activity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra(SearchResultActivity.Key_Word, "没 有 的")).setup().get();
        HomeAwait.until("answered", () -> server.last("/comm/searchQuestion") != null
                && result.findViewById(R.id.ll_no_data) != null && result.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        // The spaced word reaches the server with its spaces removed.
        assertEquals("没有的", server.last("/comm/searchQuestion").param("question"));
        // No result for another word, such as 事业, may show alongside the no-data view.
        assertTrue(!HomeAwait.shows(result.getWindow().getDecorView(), "事业"));
    }

    /** Opens the kind's page and taps the found text there once it shows. */
    private static void tapOn(ViewPager pager, String kind, String text) throws Exception {
        // Looks the page up again for the tap, since page() also makes that page current.
        HomeAwait.until(text, () -> HomeAwait.shownText(page(pager, kind), text) != null);
        HomeAwait.tap(page(pager, kind), text);
    }

    private static View page(ViewPager pager, String title) {
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // contentEquals is used because getPageTitle returns a CharSequence.
            if (title.contentEquals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i, false);
                return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            }
        }
        // Fails the test when no page has that title.
        throw new AssertionError("no page " + title);
    }

    @Test
    public void eachKindShowsWhatItFoundAndOpensIt() throws Exception {
        StubServer server = StubServer.start();
        Activity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra(SearchResultActivity.Key_Word, "事业")).setup().get();
        ViewPager pager = result.findViewById(R.id.search_pager);
        HomeAwait.until("results", () -> pager.getAdapter() != null);
        // Each pair is a page title and a text that must show on that page.
        String[][] found = {{"报告", "事业报告"}, {"解惑", "事业运势如何？"}, {"秘笈", "事业小秘笈"}, {"自摇", "今年事业紫耀"},
                {"商城", "事业水晶"}, {"紫微文化", "紫微斗数与事业"}};
        for (String[] kind : found) {
            View page = page(pager, kind[0]);
            HomeAwait.until(kind[0], () -> HomeAwait.shows(page, kind[1]));
        }

        // a question whose answer is not bought asks for the coins first
        tapOn(pager, "解惑", "事业运势如何？");
        HomeAwait.until("the price asked", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog asks for 30天币, and no activity may start before payment.
        assertTrue(HomeAwait.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "30天币"));
        assertNull(shadowOf(result).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();

        // a report not bought opens its introduction, a tip already read its article,
        // a product its shop page, an article of the culture its page
        tapOn(pager, "报告", "事业报告");
        Intent report = shadowOf(result).getNextStartedActivity();
        assertEquals(ReportIntroduceActivity.class.getName(), report.getComponent().getClassName());
        // The unbought 事业报告 opens its introduction with ReportType 2.
        assertEquals(2, report.getIntExtra("ReportType", 0));

        // The tip's row shows a label and two spaces before its title, so that whole text is
        // tapped.
        tapOn(pager, "秘笈", "小秘笈  事业小秘笈");
        Intent tip = shadowOf(result).getNextStartedActivity();
        assertEquals(MiJiActivity.class.getName(), tip.getComponent().getClassName());
        assertEquals(31, tip.getIntExtra("articleId", 0));

        // The field is private, so it is read by reflection; the tap waits until it is set so the
        // shop page's sign-in has finished first.
        java.lang.reflect.Field token = ShopResultFragment.class.getDeclaredField("youzanToken");
        token.setAccessible(true);
        // Position 4 is 商城 in the pager, matching its place in the list above.
        Object shopPage = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4);
        HomeAwait.until("the shop's sign-in", () -> token.get(shopPage) != null);
        tapOn(pager, "商城", "事业水晶");
        Intent shop = shadowOf(result).getNextStartedActivity();
        assertEquals(ShopWebActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("yz41", shop.getStringExtra("alias"));
        // The url carries a product alias parameter that differs from the alias extra.
        assertTrue(shop.getStringExtra("url"), shop.getStringExtra("url").contains("galvalixProductAlias=gx41"));

        tapOn(pager, "紫微文化", "紫微斗数与事业");
        Intent article = shadowOf(result).getNextStartedActivity();
        assertEquals(CultureDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("https://culture.example/article/51", article.getStringExtra("url"));
    }

    @Test
    public void aLotAskedFromTheResultsCostsCoinsOnceADay() throws Exception {
        StubServer server = StubServer.start();
        Map<String, String> me = new HashMap<>();
        me.put("pkId", "10071");
        me.put("userId", "10071");
        // The balance of 25 is kept as a string and is later read back from this same map.
        me.put("acctBalance", "25");
        server.kept("accounts").add(me);
        AppData.setUserID("10071");
        // An empty VIP object, so this account pays full price.
        UserInfo.getInstance().setVIPInfo(new JSONObject());
        Activity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra(SearchResultActivity.Key_Word, "事业")).setup().get();
        ViewPager pager = result.findViewById(R.id.search_pager);
        HomeAwait.until("results", () -> pager.getAdapter() != null && HomeAwait.shows(page(pager, "自摇"), "今年事业紫耀"));

        tapOn(pager, "自摇", "今年事业紫耀");
        HomeAwait.until("the lot", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("21", server.last("/weigong/ziYao").param("content"));
        assertEquals("-10天币", ShadowToast.getTextOfLatestToast());
        assertTrue(HomeAwait.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "今年事业紫耀"));
        // One lot at 10 coins: 25 − 10 = 15.
        assertEquals("15", me.get("acctBalance"));

        // the same question again the same day is refused and costs nothing
        ShadowDialog.getLatestDialog().dismiss();
        tapOn(pager, "自摇", "今年事业紫耀");
        // A second ask of the same question on the same day is refused by toast, and the balance
        // stays at 15.
        HomeAwait.until("refused", () -> "今日已爻过此卦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("15", me.get("acctBalance"));

        // the lots page (as the lot's edit screen opens it) lists the lot asked
        Activity lots = Robolectric.buildActivity(cn.galvalix.ziwei.weigong.activity.WGZiYaoYinYuanActivity.class,
                new Intent().putExtra("WGZiYaoYinYuanActivity", 1)).setup().get();
        HomeAwait.until("the lot listed", () -> HomeAwait.shows(lots.getWindow().getDecorView(), "所问今年事业紫耀"));

        // a second account's 我想要 on the listed lot asks its question for that account: 10 coins, its own lot
        Map<String, String> other = HomeAwait.signedIn(server, "10072", "10");
        HomeAwait.tap(lots.getWindow().getDecorView(), "我想要");
        HomeAwait.until("asked", () -> "爻卦成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", other.get("acctBalance"));
        // each account's 我的爻卦 holds its own lot, of that question
        assertEquals("所问今年事业紫耀", myLots(server));
        // Only AppData's id is switched back, which is enough for 我的爻卦 to list 10071's lots.
        AppData.setUserID("10071");
        assertEquals("所问今年事业紫耀", myLots(server));
        // the lots page shows each lot under its drawer's own name, with the time it was drawn (here a day apart)
        me.put("name", "小明");
        other.put("name", "小红");
        // The kept lot records are edited in place, and the lots page shows these names and times
        // as given.
        server.kept("ziyao").get(0).put("time", "2026-01-02 08:30");
        server.kept("ziyao").get(1).put("time", "2026-01-03 21:05");
        android.view.View all = Robolectric.buildActivity(cn.galvalix.ziwei.weigong.activity.WGZiYaoYinYuanActivity.class,
                new Intent().putExtra("WGZiYaoYinYuanActivity", 1)).setup().get().getWindow().getDecorView();
        HomeAwait.until("the drawers", () -> HomeAwait.shows(all, "小明") && HomeAwait.shows(all, "小红"));
        assertTrue(HomeAwait.shows(all, "2026-01-02 08:30") && HomeAwait.shows(all, "2026-01-03 21:05"));

        // its lot kept from yesterday, the question refused today is answered again, for 10 coins
        server.kept("ziyao").get(0).put("time", java.time.LocalDate.now().minusDays(1) + " 08:30");
        tapOn(pager, "自摇", "今年事业紫耀");
        HomeAwait.until("answered", () -> "-10天币".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", me.get("acctBalance"));
    }

    /** The lots 我的爻卦 lists for the signed-in user (one at least), one a line. */
    private static String myLots(StubServer server) throws Exception {
        Activity mine = Robolectric.buildActivity(cn.galvalix.ziwei.weigong.activity.MineQianAndZiYaoActivity.class,
                new Intent().putExtra(cn.galvalix.ziwei.weigong.activity.MineQianAndZiYaoActivity.QianType, 1)).setup().get();
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) mine.findViewById(R.id.lv_yingyuanmuqian)).getRefreshableView();
        // Waits until rows outnumber the header and footer views, so at least one lot is listed.
        HomeAwait.until("my lots", () -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        StringBuilder lots = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String lot = HomeAwait.textWith(list.getAdapter().getView(i, null, list), "所问");
            // Rows without "所问" add nothing; a matching row adds its first line, with a newline
            // before every lot but the first.
            lots.append(lot == null ? "" : (lots.length() > 0 ? "\n" : "") + lot.split("\n")[0]);
        }
        return lots.toString();
    }
}
