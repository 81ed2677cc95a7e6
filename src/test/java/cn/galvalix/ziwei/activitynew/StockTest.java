/*
 * Drives the stock screens under Robolectric against a stub server that is started fresh for each
 * test. The screens covered are the prediction page with its market head and followed list, the
 * search page with its hot stocks, results and history, and the detail page with its follow button
 * and chart. Each screen is built directly and then polled through Ui.waitUntil, because server
 * replies are handled off the main thread and reach the views only once the main looper runs. The
 * signed-in account lives in the UserInfo singleton, so tearDown clears it and one test's account
 * cannot leak into the next.
 */
package cn.galvalix.ziwei.activitynew;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.aidata.StockPredictionActivity;
import cn.galvalix.ziwei.activitynew.aidata.StockSearchActivity;
import cn.galvalix.ziwei.activitynew.aidata.StockSearchInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stock pages: the followed list, searching and following a stock, its detail and the search history. */
@RunWith(RobolectricTestRunner.class)
public class StockTest {
    /**
     * Replaced before every test; the assertions read both the last request it saw on a path and
     * the lists it keeps.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @org.junit.After
    public void tearDown() {
        // Clears the id that signIn sets, since the singleton outlives a single test in the same
        // process.
        cn.galvalix.ziwei.userinfo.UserInfo.getInstance().setPkId(null);
    }

    @Test
    public void searchingAndFollowingAStockListsItOnThePrediction() throws Exception {
        // Signs in before the page is built, because the prediction page loads the followed stocks
        // of whichever account is current.
        signIn("10001");
        Activity prediction = Robolectric.buildActivity(StockPredictionActivity.class).setup().get();
        Ui.waitUntil("the market head", () -> Ui.texts(prediction).contains("上证指数"));
        // 上证指数, born 1990-12-19, this month: its energy 60 + (7 × its day number + year × 12 + month) mod 40
        java.time.LocalDate now = java.time.LocalDate.now();
        // Recomputes the head's energy from the index's birth day number times 7, plus year times
        // 12, plus month. floorMod keeps the remainder in 0..39, and adding 60 puts the result in
        // 60..99. For example, a sum leaving 25 gives 85: that is at least 80, so 看涨 must be
        // shown, and 85 % 3 is 1, so 本月中旬 must be shown.
        long energy = 60 + Math.floorMod(java.time.LocalDate.of(1990, 12, 19).toEpochDay() * 7 + now.getYear() * 12 + now.getMonthValue(), 40);
        assertTrue(Ui.texts(prediction).contains(energy >= 80 ? "看涨" : "看跌"));
        assertTrue(Ui.texts(prediction).contains("本月" + "上中下".charAt((int) (energy % 3)) + "旬"));
        // The empty placeholder shows because account 10001 follows nothing yet.
        assertEquals(View.VISIBLE, prediction.findViewById(R.id.emptyLl).getVisibility());

        prediction.findViewById(R.id.stockSearchTv).performClick();
        // Under Robolectric the click only records the intent, so the search page is built from it
        // by hand and receives whatever extras it carries.
        Intent toSearch = shadowOf(prediction).getNextStartedActivity();
        Activity search = Robolectric.buildActivity(StockSearchActivity.class, toSearch).setup().get();
        Ui.waitUntil("the hot stocks", () -> Ui.texts(search).contains("五粮液"));
        EditText box = (EditText) search.findViewById(R.id.gp_search_content);
        box.setText("茅台");
        // Calls the editor action as the keyboard's search key would, with no real keyboard
        // involved.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for both conditions, because the list can turn visible before the result row is
        // bound into it.
        Ui.waitUntil("the result", () -> search.findViewById(R.id.searchStockRecycler).getVisibility() == View.VISIBLE
                && Ui.texts(search.findViewById(R.id.searchStockRecycler)).contains("贵州茅台"));
        // The box's text is sent unchanged as searchStr.
        assertEquals("茅台", server.last("/aiData/searchStock").param("searchStr"));

        // Finds the follow button among the result rows by its shown string resource rather than
        // by a view id.
        TextView follow = Ui.withText(search.findViewById(R.id.searchStockRecycler), search.getString(R.string.add_attention));
        follow.performClick();
        Intent toDetail = shadowOf(search).getNextStartedActivity();
        // Following from a result also opens that stock's detail page, with its code passed as
        // stockId.
        assertEquals(StockSearchInfoActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("600519", toDetail.getStringExtra("stockId"));
        // The follow request is sent asynchronously, so it is awaited. noticeStock is Y for a
        // follow, and the detail test shows N for an unfollow.
        Ui.waitUntil("the follow to reach the server", () -> server.last("/aiData/changePersonalStock") != null);
        assertEquals("Y", server.last("/aiData/changePersonalStock").param("noticeStock"));

        // back on the prediction page: it reloads the followed stocks
        Activity again = Robolectric.buildActivity(StockPredictionActivity.class).setup().get();
        Ui.waitUntil("the followed stock", () -> Ui.texts(again).contains("贵州茅台"));
        // The placeholder is GONE now that the followed list holds one stock.
        assertEquals(View.GONE, again.findViewById(R.id.emptyLl).getVisibility());

        // another account follows none and has searched nothing
        signIn("10002");
        // The second account sees the placeholder again, so followed stocks are kept per account.
        Activity theirs = Robolectric.buildActivity(StockPredictionActivity.class).setup().get();
        Ui.waitUntil("their market head", () -> Ui.texts(theirs).contains("上证指数"));
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.emptyLl).getVisibility());
        Activity theirSearch = Robolectric.buildActivity(StockSearchActivity.class).setup().get();
        // The history's visibility is read only after HomeAwait.quiet returns, so the check does
        // not run against a page that has just been built.
        cn.galvalix.ziwei.main.HomeAwait.quiet(server);
        assertEquals(View.GONE, theirSearch.findViewById(R.id.gp_search_history).getVisibility());
    }

    /**
     * Registers the account with the stub server and makes it the app's current account, in that
     * order, before any screen is built.
     */
    private void signIn(String id) {
        cn.galvalix.ziwei.main.HomeAwait.signedIn(server, id, "0");
        cn.galvalix.ziwei.userinfo.UserInfo.getInstance().setPkId(id);
    }

    @Test
    public void theDetailShowsTheCompanyAndUnfollows() throws Exception {
        // Builds the detail page straight from the two extras it reads, skipping the search page
        // entirely.
        Intent intent = new Intent().putExtra("stockId", "000858").putExtra("name", "五粮液");
        Activity detail = Robolectric.buildActivity(StockSearchInfoActivity.class, intent).setup().get();
        TextView right = (TextView) detail.findViewById(R.id.rightTv);
        Ui.waitUntil("the company", () -> Ui.texts(detail).contains("五粮液股份有限公司"));
        // The button starts as 添加关注, and each click toggles its text once the server's reply comes
        // back.
        assertEquals("添加关注", right.getText().toString());
        right.performClick();
        Ui.waitUntil("the follow", () -> "取消关注".contentEquals(right.getText()));
        right.performClick();
        Ui.waitUntil("the unfollow", () -> "添加关注".contentEquals(right.getText()));
        assertEquals("N", server.last("/aiData/changePersonalStock").param("noticeStock"));
        // After a follow and then an unfollow the server keeps no follow entries, so the unfollow
        // removes the entry the follow added.
        assertTrue(server.kept("stockAttention").isEmpty());
    }

    @Test
    public void eachStockDrawsItsOwnCurveAndHasItsListingDay() throws Exception {
        // Holds one list of point positions per stock, compared once both stocks have been drawn.
        java.util.List<java.util.List<String>> curves = new java.util.ArrayList<>();
        for (String[] stock : new String[][]{{"600519", "贵州茅台", "2001-08-27"}, {"000858", "五粮液", "1998-04-27"}}) {
            Intent intent = new Intent().putExtra("stockId", stock[0]).putExtra("name", stock[1]);
            Activity detail = Robolectric.buildActivity(StockSearchInfoActivity.class, intent).setup().get();
            // Polls until at least one point bitmap is drawn, which Ui.drawn records as point@x,y.
            Ui.waitUntil("the curve", () -> Ui.drawn(detail.findViewById(R.id.lineChart)).stream().anyMatch(t -> t.startsWith("point")));
            // each listed on its own day
            assertTrue(Ui.texts(detail).contains(stock[2]));
            java.util.List<String> points = Ui.drawn(detail.findViewById(R.id.lineChart));
            // Drops text entries such as axis labels, so the comparison rests on the curve alone.
            points.removeIf(t -> !t.startsWith("point"));
            curves.add(points);
        }
        // Identical point positions for two different stocks would mean the curve ignores the
        // stock.
        assertTrue(!curves.get(0).equals(curves.get(1)));
    }

    @Test
    public void clearingTheHistoryHidesIt() throws Exception {
        // One search is made so that a history entry exists; a fresh page must then list it.
        Activity search = Robolectric.buildActivity(StockSearchActivity.class).setup().get();
        EditText box = (EditText) search.findViewById(R.id.gp_search_content);
        box.setText("平安");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.waitUntil("two results", () -> Ui.texts(search.findViewById(R.id.searchStockRecycler)).contains("平安银行"));
        // A new page instance has to get the history from the server, which shows the search was
        // stored and not only held on screen.
        Activity again = Robolectric.buildActivity(StockSearchActivity.class).setup().get();
        Ui.waitUntil("the history", () -> Ui.texts(again.findViewById(R.id.history_gp)).contains("中国平安"));
        again.findViewById(R.id.gp_clear_history).performClick();
        Ui.waitUntil("the history to go", () -> again.findViewById(R.id.gp_search_history).getVisibility() == View.GONE);
        // Clearing the history also empties the server's kept history, not just the view.
        assertTrue(server.kept("stockHistory").isEmpty());
    }

    @Test
    public void anEmptySearchSendsTheHintAndAnUnknownWordFindsNothing() throws Exception {
        Activity search = Robolectric.buildActivity(StockSearchActivity.class).setup().get();
        EditText box = (EditText) search.findViewById(R.id.gp_search_content);
        // Only the hint is set and the text stays empty, yet 宁德时代 is found, so an empty box
        // searches with its hint.
        box.setHint("宁德");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.waitUntil("the hint's result", () -> Ui.texts(search.findViewById(R.id.searchStockRecycler)).contains("宁德时代"));
        box.setText("没有");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for the request itself, because an empty answer adds nothing on screen that could
        // be polled for.
        Ui.waitUntil("the empty answer", () -> "没有".equals(server.last("/aiData/searchStock").param("searchStr")));
        // Gives the reply time to apply. The earlier 宁德时代 row must then be gone, meaning an empty
        // answer clears the old results.
        Ui.settle(300);
        assertNull(Ui.withText(search.findViewById(R.id.searchStockRecycler), "宁德时代"));
    }
}
