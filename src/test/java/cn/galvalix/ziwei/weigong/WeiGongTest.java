/*
 * Covers the 言志 theme page and its post editor against the stub server, signed in as user 1. The
 * theme page is built from a theme object put into its intent. The editor is built from the intent
 * that the page started for a result, and that same intent is later handed back with the editor's
 * result so the page reloads. A poll is checked through the text colours of its option views,
 * which a depth-first search of the pager finds.
 */
package cn.galvalix.ziwei.weigong;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.paipan.Screen;
import cn.galvalix.ziwei.weigong.activity.WGCreatePostActivity;
import cn.galvalix.ziwei.weigong.activity.WGYanZhiActivity;
import cn.galvalix.ziwei.weigong.data.WGBannerThemeDO;
import cn.galvalix.ziwei.weigong.view.WGVoteTextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The micro palace's 言志 theme: a post with a picture is sent and listed in the theme; a poll is voted on. */
@RunWith(RobolectricTestRunner.class)
public class WeiGongTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // the signed-in user
        UserInfo.getInstance().setPkId("1");
    }

    @After
    public void tearDown() {
        UserInfo.getInstance().setPkId(null);
    }

    /** Opened as the settings page opens it, with the theme the server described. */
    private static WGYanZhiActivity openTheme() throws Exception {
        // pid 3 is the theme id that the sent post and the seeded poll both carry.
        WGBannerThemeDO theme = new WGBannerThemeDO(new JSONObject().put("pid", 3).put("theme", "言志")
                .put("categories", new JSONArray().put(new JSONObject().put("pid", 31).put("themeId", 3).put("category", "最新"))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WGYanZhiActivity.class);
        intent.putExtra(WGYanZhiActivity.ThemeId, theme);
        return Robolectric.buildActivity(WGYanZhiActivity.class, intent).setup().get();
    }

    /**
     * Kept from openEditor so the editor's result can later be delivered against the same intent.
     */
    private Intent editing;

    private WGCreatePostActivity openEditor(WGYanZhiActivity theme) {
        // The add control starts the editor for a result; the test builds the editor itself from
        // that intent, after checking that the intent names WGCreatePostActivity.
        theme.findViewById(R.id.wg_gong_detail_add).performClick();
        editing = shadowOf(theme).getNextStartedActivityForResult().intent;
        assertEquals(WGCreatePostActivity.class.getName(), editing.getComponent().getClassName());
        return Robolectric.buildActivity(WGCreatePostActivity.class, editing).setup().get();
    }

    @Test
    public void aPostWithAPictureIsSentAndListedInItsTheme() throws Exception {
        WGYanZhiActivity theme = openTheme();
        WGCreatePostActivity editor = openEditor(theme);

        ((EditText) editor.findViewById(R.id.wg_edit_post_inpout)).setText("今天紫微入命");
        GridView images = (GridView) editor.findViewById(R.id.wg_edit_post_images);
        // The first cell of the image grid opens the picker; its view is built straight from the
        // adapter rather than found on screen.
        images.getAdapter().getView(0, null, images).findViewById(R.id.image).performClick();
        // the system picker answers with a picture
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // The picker's answer goes straight to its fragment, found by the tag GalleryFinal, with
        // the file's Uri as the picked picture.
        Fragment picker = editor.getFragmentManager().findFragmentByTag("GalleryFinal");
        picker.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        editor.findViewById(R.id.send).performClick();

        Replies.until("the post", () -> server.last("/weigong/saveThemeContent") != null);
        Replies.until("the editor to close", editor::isFinishing);
        StubServer.Request sent = server.last("/weigong/saveThemeContent");
        assertEquals("今天紫微入命", sent.param("text"));
        assertEquals("3", sent.param("themeId"));
        // The picture only has to be among the sent params, whichever key carries it.
        assertTrue(sent.params.toString(), sent.params.values().contains("(file 4 bytes)"));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        // Handing the editor's result code back to the theme page with the saved intent makes the
        // page query its posts again, which shows up as a second queryThemeContent.
        shadowOf(theme).receiveResult(editing, shadowOf(editor).getResultCode(), null);
        Replies.until("the theme's posts", () -> server.received.stream()
                .filter(r -> r.path.equals("/weigong/queryThemeContent")).count() >= 2);
        Replies.settle();
        // The new post's text must then be among the texts shown in the pager.
        assertTrue(Screen.texts(theme.findViewById(R.id.pager)).toString(),
                Screen.texts(theme.findViewById(R.id.pager)).contains("今天紫微入命"));
    }

    @Test
    public void aPostWithoutAPictureIsNotSent() throws Exception {
        WGCreatePostActivity editor = openEditor(openTheme());

        ((EditText) editor.findViewById(R.id.wg_edit_post_inpout)).setText("只有文字");
        editor.findViewById(R.id.send).performClick();
        Replies.settle();

        // Without a picture the editor stops at a toast and never sends.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/weigong/saveThemeContent"));
    }

    /**
     * Searches the view tree depth-first for the first WGVoteTextView whose text equals the given
     * text, and returns null when none matches.
     */
    private static WGVoteTextView option(View root, String text) {
        Screen.texts(root);
        if (root instanceof WGVoteTextView && ((WGVoteTextView) root).getText().toString().equals(text)) {
            return (WGVoteTextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WGVoteTextView found = option(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aVoteOnAnotherUsersPollCountsAndMarksTheChoice() throws Exception {
        // the theme already holds another user's post with a poll
        Map<String, String> poll = new LinkedHashMap<>();
        poll.put("contentId", "1500");
        poll.put("themeId", "3");
        poll.put("userId", "2");
        poll.put("name", "李四");
        poll.put("text", "今年运势如何？");
        // The vote field is a JSON array of option texts, here 好 and 一般.
        poll.put("vote", "[\"好\",\"一般\"]");
        poll.put("totalVoteNum", "0");
        server.kept("wgPosts").add(poll);
        WGYanZhiActivity theme = openTheme();
        // Waiting and then settling means the poll's options are in the pager before it is
        // searched.
        Replies.until("the theme's posts", () -> server.last("/weigong/queryThemeContent") != null);
        Replies.settle();

        WGVoteTextView good = option(theme.findViewById(R.id.pager), "好");
        // an open poll shows its options in red
        assertEquals(MainApplication._RedTextColor, good.getCurrentTextColor());
        good.performClick();
        Replies.until("the vote", () -> server.last("/weigong/vote") != null);
        Replies.settle();

        StubServer.Request sent = server.last("/weigong/vote");
        assertEquals("1500", sent.param("contentId"));
        // The server receives the post's contentId 1500 and a vote value of 1.
        assertEquals("1", sent.param("vote"));
        // The stub server counts the vote in the same map the test kept, so totalVoteNum goes from
        // 0 to 1 there.
        assertEquals("1", poll.get("totalVoteNum"));
        // the results are shown, the chosen option in black
        assertEquals(Color.BLACK, option(theme.findViewById(R.id.pager), "好").getCurrentTextColor());
    }
}
