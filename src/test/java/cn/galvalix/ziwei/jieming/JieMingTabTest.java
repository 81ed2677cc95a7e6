/*
 * Drives the 解命 tab of MainActivity on a fixed xxhdpi screen of 360x640dp. It checks the tab's
 * report list, its pager pages switched by their labels, the report counters a second MainActivity
 * reads, and the home grid tiles that open the tab on a given page. The helpers find the tab
 * fragment by its container id, read the pager's current index, and find a page's fragment by
 * class among the activity's fragments. rows counts a page that does not exist yet as 0, so the
 * waits can poll before the pager has built it.
 */
package cn.galvalix.ziwei.jieming;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.hepannew.JingzhunbizhiActivity;
import cn.galvalix.ziwei.jieming.fragment.AIDataFragment;
import cn.galvalix.ziwei.jieming.fragment.JieMingFragment;
import cn.galvalix.ziwei.jieming.fragment.ReservedListFragment;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 解命 tab of the main screen: it shows its reports, its pages open from their labels, the home grid opens it on a page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class JieMingTabTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    private static Fragment tab(MainActivity a) {
        // Returns null until the tab's fragment has been added, which is why the waits check it
        // first.
        return a.getSupportFragmentManager().findFragmentById(R.id.main_jieming_fragment);
    }

    private static int page(MainActivity a) {
        return ((ViewPager) tab(a).getView().findViewById(R.id.jieming_pager)).getCurrentItem();
    }

    /** The pager's page of that class. */
    private static View pageView(MainActivity a, Class<? extends Fragment> kind) {
        // Returns the view of the first fragment of that class, or null while the pager has not
        // created the page.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    private static int rows(View page) {
        // A missing page counts as 0 rows instead of throwing, so it can be polled inside the
        // waits.
        return page == null ? 0 : ((RecyclerView) page.findViewById(R.id.rv_san_he)).getAdapter().getItemCount();
    }

    @Test
    public void theTabShowsItsReportsAndItsPagesOpen() throws Exception {
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        a.findViewById(R.id.ll_jieming).performClick();
        // The tab is ready when the report page holds 6 rows; the pager then starts on index 0.
        HomeAwait.until("the reports", () -> tab(a) != null && tab(a).isVisible() && rows(pageView(a, JieMingFragment.class)) == 6);
        assertEquals(0, page(a));
        // the first report, 精准必知, opens its screen and is no longer new
        RecyclerView reports = pageView(a, JieMingFragment.class).findViewById(R.id.rv_san_he);
        HomeAwait.until("the first report shown", () -> reports.findViewHolderForAdapterPosition(0) != null);
        assertEquals("0人已测", count(reports, 0));
        // Row 0 is touched through its view holder, since the row's view is known to exist only
        // once the holder does.
        HomeAwait.touch(reports, () -> reports.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image));
        assertEquals(JingzhunbizhiActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The view request is sent after the screen starts; it names JZBZ for the first report.
        HomeAwait.until("the report looked at", () -> server.last("/home/report/view") != null);
        assertEquals("JZBZ", server.last("/home/report/view").param("functionCode"));

        HomeAwait.tap(tab(a).getView(), "AI数据");
        // Page 1 is ready once both names are shown; 基础数据 is then checked on the same page.
        HomeAwait.until("the AI data page", () -> page(a) == 1 && HomeAwait.shows(pageView(a, AIDataFragment.class), "风水罗盘")
                && HomeAwait.shows(pageView(a, AIDataFragment.class), "加持紫微大师"));
        assertTrue(HomeAwait.shows(pageView(a, AIDataFragment.class), "基础数据"));

        HomeAwait.tap(tab(a).getView(), "预约");
        // Index 2 is the reservations page, ready at its 2 rows.
        HomeAwait.until("the reserved page", () -> page(a) == 2 && rows(pageView(a, ReservedListFragment.class)) == 2);
        HomeAwait.tap(tab(a).getView(), "AI报告");
        HomeAwait.until("the reports again", () -> page(a) == 0);

        // the tab shown again counts the accounts that opened each report: 精准必知 one, 流年报告 none
        MainActivity b = HomeAwait.setup(MainActivity.class, null).get();
        b.findViewById(R.id.ll_jieming).performClick();
        HomeAwait.until("the counts", () -> tab(b) != null && tab(b).isVisible() && rows(pageView(b, JieMingFragment.class)) == 6);
        RecyclerView counted = pageView(b, JieMingFragment.class).findViewById(R.id.rv_san_he);
        assertEquals("1人已测", count(counted, 0));
        assertEquals("0人已测", count(counted, 1));
    }

    private static String count(RecyclerView reports, int row) {
        return ((TextView) HomeAwait.row(reports, row).findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void theHomeGridsTilesOpenTheTabOnTheirPage() throws Exception {
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        Fragment home = a.getSupportFragmentManager().findFragmentById(R.id.main_home_fragment);
        // The grid fills asynchronously, so the tile is awaited before it is tapped.
        HomeAwait.until("the home grid", () -> HomeAwait.shownText(home.getView(), "AI数据") != null);
        HomeAwait.tap(home.getView(), "AI数据");
        // The tile opens the tab on index 1: the tab is visible, home is hidden, and the tab's
        // label turns text_red_color.
        HomeAwait.until("the AI data page", () -> tab(a) != null && tab(a).isVisible() && home.isHidden() && page(a) == 1);
        assertEquals(a.getResources().getColor(R.color.text_red_color), ((TextView) a.findViewById(R.id.tv_jieming)).getCurrentTextColor());

        // Going back home, the 传统典藏 tile opens the same tab on index 2.
        a.findViewById(R.id.ll_home).performClick();
        HomeAwait.until("home again", () -> home.isVisible() && HomeAwait.shownText(home.getView(), "传统典藏") != null);
        HomeAwait.tap(home.getView(), "传统典藏");
        HomeAwait.until("the reserved page", () -> tab(a).isVisible() && home.isHidden() && page(a) == 2);
    }
}
