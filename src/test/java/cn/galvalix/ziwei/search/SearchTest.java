package cn.galvalix.ziwei.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.HomeAwait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search: hot words, a tapped word opens the results by kind, and it joins the history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SearchTest {

    @Test
    public void hotWordSearchShowsResultsByKind() throws Exception {
        StubServer server = StubServer.start();
        Activity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra(SearchActivity.SEARCH_TYPE, 1)).setup().get();
        View root = search.getWindow().getDecorView();
        HomeAwait.until("hot words", () -> HomeAwait.shows(search.findViewById(R.id.hot_tag), "婚姻"));

        View tag = search.findViewById(R.id.hot_tag);
        ((android.view.ViewGroup) tag).getChildAt(0).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("事业", next.getStringExtra(SearchResultActivity.Key_Word));

        Activity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        View r = result.getWindow().getDecorView();
        HomeAwait.until("results", () -> HomeAwait.shows(r, "事业运势如何？"));
        assertEquals("事业", server.last("/comm/searchQuestion").param("question"));

        Activity again = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        HomeAwait.until("history", () -> HomeAwait.shows(again.findViewById(R.id.history_tag), "事业"));
    }

    @Test
    public void aWordNothingMatchesShowsNoDataAndIsSentWithoutSpaces() throws Exception {
        StubServer server = StubServer.start();
        Activity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra(SearchResultActivity.Key_Word, "没 有 的")).setup().get();
        HomeAwait.until("answered", () -> server.last("/comm/searchQuestion") != null
                && result.findViewById(R.id.ll_no_data) != null && result.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals("没有的", server.last("/comm/searchQuestion").param("question"));
        assertTrue(!HomeAwait.shows(result.getWindow().getDecorView(), "事业"));
    }
}
