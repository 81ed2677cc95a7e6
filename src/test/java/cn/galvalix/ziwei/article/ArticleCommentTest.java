/*
 * Opens article 21 as account 10001 and exercises its comment box. A posted comment must appear in
 * the reply list and be stored by the stub server, blank and repeated sends must be refused with
 * toasts, and scrolling to the end must load the next page. setUp waits until the server has seen
 * the listComment action, so every test starts with the first page bound. It then gives the field
 * focus before any send. rows counts adapter entries minus header views, and every count assertion
 * goes through it.
 */
package cn.galvalix.ziwei.article;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.userinfo.UserInfo;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.galvalix.ziwei.main.HomeAwait;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An article and its comments: a comment posted is listed under the article. */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentTest {

    private StubServer server;
    private ArticleDetailActivity article;
    private EditText input;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        UserInfo.getInstance().setPkId("10001");
        Intent intent = new Intent().putExtra(ArticleDetailActivity.ArticleDetailID, 21);
        article = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        // Waits for the listComment action in particular, since other requests go to the same
        // action path.
        Replies.until("the article", () -> server.last(StubServer.ACTION_PATH) != null
                && "listComment".equals(server.last(StubServer.ACTION_PATH).param("a")));
        // Lets the list reply be applied once the request has been seen.
        Replies.settle();
        input = article.findViewById(R.id.weiquan_article_edittext);
        // the user taps into the field (the host keeps the window's focus only when told)
        input.requestFocus();
        shadowOf(article).setCurrentFocus(input);
    }

    private int rows() {
        ListView list = ((PullToRefreshListView) article.findViewById(R.id.weiquan_art_reply)).getRefreshableView();
        // Subtracts the pull-to-refresh header, which would otherwise add one to every count.
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    @Test
    public void aPostedCommentIsListedUnderTheArticle() throws Exception {
        // The article already lists one comment before anything is posted.
        assertEquals(1, rows());
        input.setText("受益匪浅");
        article.findViewById(R.id.weiquan_article_send).performClick();
        // the copy for the marriage server goes on its own, beside the comment's post and the list's reload
        Replies.until("the comment listed", () -> rows() == 2 && server.last("/weiquan/sendWQWZCommentMsg") != null);
        // The server keeps the comment's text and its article id, the latter as a string.
        assertEquals("受益匪浅", server.kept("articleComments").get(0).get("message"));
        assertEquals("21", server.kept("articleComments").get(0).get("articleId"));
        assertEquals("受益匪浅", server.last("/weiquan/sendWQWZCommentMsg").param("content"));
    }

    @Test
    public void anEmptyOrRepeatedCommentIsNotSent() throws Exception {
        // Whitespace alone is refused, so the text is trimmed before the emptiness check.
        input.setText("  ");
        article.findViewById(R.id.weiquan_article_send).performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        input.setText("好");
        // The second of two identical sends in a row is refused with the repeat toast.
        article.findViewById(R.id.weiquan_article_send).performClick();
        input.setText("好");
        article.findViewById(R.id.weiquan_article_send).performClick();
        assertEquals("信息已发送，请不要重复发送！", ShadowToast.getTextOfLatestToast());
        // Gives the first send time to reach the server; only that one is kept.
        Replies.settle();
        assertEquals(1, server.kept("articleComments").size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scrollingToTheLastCommentShowsTheNextPage() throws Exception {
        // fifteen comments other users left earlier, the oldest 评论0
        for (int i = 0; i < 15; i++) {
            java.util.Map<String, String> comment = new java.util.HashMap<>();
            // Distinct account ids, none of them 10001, so these count as other users' comments.
            comment.put("accountId", "2000" + i);
            comment.put("toUser", "NULL");
            comment.put("articleId", "21");
            comment.put("message", "评论" + i);
            server.kept("articleComments").add(comment);
        }
        input.setText("受益匪浅");
        HomeAwait.quiet(server);
        HomeAwait.tap(article.getWindow().getDecorView(), "发送");
        // The counts add up as 1 already listed + 15 seeded + 1 new = 17, of which 16 arrive first
        // and the last after scrolling.
        HomeAwait.until("the first page", () -> rows() == 16);
        HomeAwait.quiet(server);
        // the newest fifteen fill page 1; the oldest comes on page 2 as the user scrolls to the end
        HomeAwait.swipeTo(article.getWindow().getDecorView(), () -> HomeAwait.shownText(article.getWindow().getDecorView(), "评论0"));
        HomeAwait.quiet(server);
        assertEquals(17, rows());
    }
}
