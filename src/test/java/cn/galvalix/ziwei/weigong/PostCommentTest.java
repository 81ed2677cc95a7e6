/*
 * Seeds the stub server with one post by user 2 in theme 3, then opens that theme's page signed in
 * as user 1 and drives the comment row by its visible labels. Each step waits on the shown screen
 * or on the server's request log, because the page loads and sends without blocking the test.
 */
package cn.galvalix.ziwei.weigong;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.weigong.activity.WGYanZhiActivity;
import cn.galvalix.ziwei.weigong.data.WGBannerThemeDO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;

/** A comment on another user's post in a micro palace theme: the input row opens from 评论 and 发送 sends it. */
@RunWith(RobolectricTestRunner.class)
public class PostCommentTest {

    @After
    public void tearDown() {
        // The user instance is shared by every test, so the signed-in id is cleared to keep later
        // tests from starting signed in.
        UserInfo.getInstance().setPkId(null);
    }

    @Test
    public void aCommentIsTypedAndSentToThePost() throws Exception {
        StubServer server = StubServer.start();
        UserInfo.getInstance().setPkId("1");
        Map<String, String> post = new LinkedHashMap<>();
        post.put("contentId", "1501");
        post.put("themeId", "3");
        post.put("userId", "2");
        post.put("name", "李四");
        post.put("text", "今天紫微入命");
        post.put("totalVoteNum", "0");
        // The post is kept under wgPosts on the stub server; its themeId 3 matches the pid of the
        // theme opened below, and its author differs from the signed-in user 1.
        server.kept("wgPosts").add(post);
        WGBannerThemeDO theme = new WGBannerThemeDO(new JSONObject().put("pid", 3).put("theme", "言志")
                .put("categories", new JSONArray().put(new JSONObject().put("pid", 31).put("themeId", 3).put("category", "最新"))));
        // The theme object travels in the intent under WGYanZhiActivity.ThemeId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WGYanZhiActivity.class).putExtra(WGYanZhiActivity.ThemeId, theme);
        WGYanZhiActivity a = Robolectric.buildActivity(WGYanZhiActivity.class, intent).setup().get();
        View root = a.getWindow().getDecorView();
        HomeAwait.until("the post", () -> HomeAwait.shownText(root, "今天紫微入命") != null);

        // The input row is not on screen until 评论 is tapped; its 发送 label showing is the sign that
        // it has opened.
        HomeAwait.tap(root, "评论");
        HomeAwait.until("the input row", () -> HomeAwait.shownText(root, "发送") != null);
        ((EditText) a.findViewById(R.id.weiquan_input)).setText("同感");
        HomeAwait.tap(root, "发送");
        HomeAwait.until("the comment", () -> server.last("/weigong/comment") != null);
        // The comment request carries the post's contentId 1501 and the typed text, both read from
        // the last request to the comment path.
        assertEquals("1501", server.last("/weigong/comment").param("contentId"));
        assertEquals("同感", server.last("/weigong/comment").param("comment"));
    }
}
