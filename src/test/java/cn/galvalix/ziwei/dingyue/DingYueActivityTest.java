/*
 * Checks the subscriptions grid by first creating, through the app's own UI, the history it lists.
 * The opened helper signs an account in on the StubServer, shows the MainActivity tab that holds
 * the reports, and waits for its six rows. It taps each given row and waits until one more
 * report-view request reaches the server. Only then is DingYueActivity built, so its category
 * request sees that history. The tests check the grid's count and empty state per account, that
 * each tile loads a distinct picture, and which screen each tile starts; boughtQuestion seeds a
 * purchase straight into the server's kept data.
 */
package cn.galvalix.ziwei.dingyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.jiehuo.module.MingLiActivity;
import cn.galvalix.ziwei.jieming.fragment.JieMingFragment;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.main.MainActivity;
import cn.galvalix.ziwei.report.MineReportActivity;
import server.StubServer;

/** Subscriptions: the categories of what this user bought or opened, each with its picture, each tile its own screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DingYueActivityTest {

    /** Signs in the account, opens the 解命 tab's reports at these rows as the user taps them, then the subscriptions. */
    private static DingYueActivity opened(StubServer server, String id, int... rows) throws Exception {
        HomeAwait.signedIn(server, id, "0");
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        a.findViewById(R.id.ll_jieming).performClick();
        // reports(a) is looked up again on every poll because the fragment's view may not exist
        // yet.
        HomeAwait.until("the reports", () -> reports(a) != null && reports(a).getAdapter().getItemCount() == 6);
        for (int row : rows) {
            HomeAwait.until("the report shown", () -> reports(a).findViewHolderForAdapterPosition(row) != null);
            // The count before the tap lets the wait tell this tap's request apart from earlier
            // ones, since views() counts every one received.
            long before = views(server);
            // The holder is looked up inside the supplier, so the touch aims at the row's current
            // image view.
            HomeAwait.touch(reports(a), () -> reports(a).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.image));
            HomeAwait.until("the report looked at", () -> views(server) > before);
        }
        return Robolectric.buildActivity(DingYueActivity.class).setup().get();
    }

    private static long views(StubServer server) {
        // Counts every request to the report-view path this server has received, across all
        // accounts.
        return server.received.stream().filter(q -> q.path.equals("/home/report/view")).count();
    }

    private static RecyclerView reports(MainActivity a) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only a JieMingFragment whose view has been created counts; null means the tab is not
            // shown yet.
            if (f instanceof JieMingFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_san_he);
            }
        }
        return null;
    }

    @Test
    public void listsTheCategoriesThisUserOpened() throws Exception {
        StubServer server = StubServer.start();
        DingYueActivity activity = opened(server, "400791", 1);
        GridView grid = (GridView) activity.findViewById(R.id.dingyue_grid);
        HomeAwait.until("the categories", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        // A grid with a category hides the empty-state view.
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.has_dingyue).getVisibility());
        // another account has opened none
        DingYueActivity other = opened(server, "400792");
        // The wait needs this account's own request as well as the empty view, because the first
        // account's request reached the same server.
        HomeAwait.until("no categories", () -> HomeAwait.request(server, "/user/getViewedContentCategory", "userId", "400792") != null
                && other.findViewById(R.id.has_dingyue).getVisibility() == View.VISIBLE);
        assertEquals(0, ((GridView) other.findViewById(R.id.dingyue_grid)).getAdapter().getCount());
    }

    /** The account bought the question 1 (the test's own call). */
    private static void boughtQuestion(StubServer server, String id) {
        java.util.Map<String, String> q = new java.util.HashMap<>();
        q.put("contentId", "1");
        q.put("buyer", id);
        q.put("day", "");
        // Adds the purchase directly to the server's kept boughtQuestions list, with no request
        // from the app.
        server.kept("boughtQuestions").add(q);
    }

    @Test
    public void eachTileShowsItsCategorysPicture() throws Exception {
        StubServer server = StubServer.start();
        boughtQuestion(server, "400793");
        DingYueActivity activity = opened(server, "400793", 1);
        GridView grid = (GridView) activity.findViewById(R.id.dingyue_grid);
        // Both tiles must exist, and both pictures must be past the placeholder, before widths and
        // colours are compared.
        HomeAwait.until("the tiles' pictures", () -> grid.getChildCount() == 2 && picture(grid, 0) != null && picture(grid, 1) != null);
        // the stand-in's pictures (/dingyue/<code>.png) are 64 px wide, one colour per category
        assertEquals(64, picture(grid, 0).getWidth());
        // The top-left pixels are compared to tell the two categories' pictures apart.
        assertNotEquals(picture(grid, 0).getPixel(0, 0), picture(grid, 1).getPixel(0, 0));
    }

    @Test
    public void eachTileOpensItsOwnScreen() throws Exception {
        StubServer server = StubServer.start();
        boughtQuestion(server, "400794");
        // 精准必知 opened in the 解命 tab: a tile of 我的报告 (it was a 合盘 list titled 精准必知)
        DingYueActivity activity = opened(server, "400794", 0);
        GridView grid = (GridView) activity.findViewById(R.id.dingyue_grid);
        HomeAwait.until("the two tiles", () -> grid.getChildCount() == 2);
        // The tile comes from a supplier, so the touch aims at the view present at that time.
        HomeAwait.touch(grid, () -> grid.getChildAt(0));
        assertEquals(MineReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        HomeAwait.touch(grid, () -> grid.getChildAt(1));
        // The second tile's intent is started for real to read the new screen's title and list.
        MingLiActivity mine = HomeAwait.setup(MingLiActivity.class, shadowOf(activity).getNextStartedActivity()).get();
        assertEquals("我的解惑", ((TextView) mine.findViewById(R.id.title)).getText().toString());
        HomeAwait.until("the bought question", () -> HomeAwait.shows(mine.findViewById(R.id.rv_items), "我适合什么样的工作？"));
    }

    /** The picture a tile shows once loaded (the placeholder is 8 dp wide, 24 px here), else null. */
    private static android.graphics.Bitmap picture(GridView grid, int tile) {
        android.graphics.drawable.Drawable d = ((android.widget.ImageView) grid.getChildAt(tile).findViewById(R.id.image)).getDrawable();
        // A width over 24 px separates a loaded bitmap from the placeholder; any drawable that is
        // not a BitmapDrawable also counts as not loaded.
        return d instanceof android.graphics.drawable.BitmapDrawable && ((android.graphics.drawable.BitmapDrawable) d).getBitmap().getWidth() > 24
                ? ((android.graphics.drawable.BitmapDrawable) d).getBitmap() : null;
    }
}
