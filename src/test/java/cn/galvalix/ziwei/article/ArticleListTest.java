/*
 * Opens the article lists the way the home tiles do, through HomeTools.toDiffActivity with a tile
 * code, and checks what they show. The intent that call starts is captured from a bare host
 * activity and used to build the list screen. open then waits until the adapter holds the expected
 * number of rows beyond its header. The second test buys a secret with the account's coins, then
 * reads the user's own list (Article extra 101) and the secrets list again to see the purchase
 * counted.
 */
package cn.galvalix.ziwei.article;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.article.xiaomiji.MiJiActivity;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.userinfo.UserInfo;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article lists opened from their home tiles, and a secret (看盘小秘笈) bought and kept among the user's own. */
@RunWith(RobolectricTestRunner.class)
public class ArticleListTest {

    private StubServer server;
    /**
     * Exists only as the context that starts the screens, so its next started intent can be read.
     */
    private Activity from;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        UserInfo.getInstance().setPkId("10001");
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private ArticleListActivity open(Intent intent, int rows) throws Exception {
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class, intent).setup().get();
        ListView view = ((PullToRefreshListView) list.findViewById(R.id.weiquan_article_list)).getRefreshableView();
        // The count is taken net of the header, so rows is the number of articles expected.
        Replies.until("the articles", () -> view.getAdapter().getCount() - view.getHeaderViewsCount() == rows);
        return list;
    }

    private static View row(ArticleListActivity list, int i) {
        ListView view = ((PullToRefreshListView) list.findViewById(R.id.weiquan_article_list)).getRefreshableView();
        // Builds a fresh row view from the adapter at header-adjusted position i, without the list
        // having to be laid out.
        return view.getAdapter().getView(view.getHeaderViewsCount() + i, null, view);
    }

    @Test
    public void anArticleListShowsItsArticles() throws Exception {
        // Tile code SBFX leads to a list request with circleId 2.
        HomeTools.toDiffActivity(from, "SBFX", null);
        ArticleListActivity list = open(shadowOf(from).getNextStartedActivity(), 6);
        assertEquals("2", server.last("/tiangonggong/index.php").param("circleId"));
        assertEquals("十八飞星第1篇", ((TextView) row(list, 0).findViewById(R.id.article_short_title)).getText().toString());
    }

    @Test
    public void aSecretBoughtShowsItsAnswerAndIsAmongMySecrets() throws Exception {
        // The returned map is the account's stored record, read later for its balance after the
        // purchase.
        java.util.Map<String, String> me = cn.galvalix.ziwei.main.HomeAwait.signedIn(server, "10001", "25");
        HomeTools.toDiffActivity(from, "KPXMJ", null);
        ArticleListActivity list = open(shadowOf(from).getNextStartedActivity(), 5);
        assertEquals("命宫无主星怎么看？", ((TextView) row(list, 0).findViewById(R.id.question_name)).getText().toString());
        // its row, under the list's loading header
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.weiquan_article_list)).getRefreshableView();
        // The position passed includes the header, so this clicks the first article row.
        shadowOf(rows).performItemClick(rows.getHeaderViewsCount());
        MiJiActivity secret = Robolectric.buildActivity(MiJiActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Replies.until("the secret", () -> server.last("/home/getXiaoMiJiImage") != null);
        Replies.settle();
        // Tapping the picture opens the pay dialog, and confirming it buys the answer.
        secret.findViewById(R.id.image_2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_question_btn).performClick();
        TextView answer = secret.findViewById(R.id.text_content);
        Replies.until("the answer", () -> answer.getText().toString().contains("借对宫主星"));
        // A starting balance of 25 ends at 15, so the secret cost 10.
        assertEquals("15", me.get("acctBalance"));

        Intent mine = new Intent(from, ArticleListActivity.class).putExtra("Article", 101);
        ArticleListActivity my = open(mine, 1);
        // Extra 101 opens the user's viewed content, asked for with category KPXMJ.
        assertEquals("KPXMJ", server.last("/user/getViewedCategoryContent").param("category"));
        assertTrue(((TextView) row(my, 0).findViewById(R.id.question_name)).getText().toString().contains("命宫无主星"));
        // the secrets' views count the accounts that bought them: this one's one, the next none
        HomeTools.toDiffActivity(from, "KPXMJ", null);
        ArticleListActivity again = open(shadowOf(from).getNextStartedActivity(), 5);
        // The counts are padded with spaces: the bought secret shows 1 and the next one 0.
        assertTrue(((TextView) row(again, 0).findViewById(R.id.question_cost)).getText().toString().contains("   1 "));
        assertTrue(((TextView) row(again, 1).findViewById(R.id.question_cost)).getText().toString().contains("   0 "));
    }
}
