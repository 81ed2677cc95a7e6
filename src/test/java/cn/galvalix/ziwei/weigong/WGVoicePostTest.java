/*
 * Opens the 负能量 theme page against the stub server as a signed-in user who has allowed the
 * microphone, and waits for its first query of posts before each test. A helper drives the
 * recorder with real touches and advances the main looper to stand in for recording time, so
 * lengths above and below the 10-second minimum can both be tested. Sent posts are read back from
 * the server's request log and from the texts shown in the theme's list.
 */
package cn.galvalix.ziwei.weigong;

import android.Manifest;
import android.widget.EditText;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.paipan.Screen;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.weigong.activity.WGFuNengLiangActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The micro palace's 负能量 theme, opened as the home entry "FNL" opens it: a voice post is recorded, uploaded and listed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WGVoicePostTest {

    private StubServer server;
    private WGFuNengLiangActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // the signed-in user, who allowed the microphone
        UserInfo.getInstance().setPkId("1");
        // The permission is granted before the activity is built, so it is already held when the
        // recorder opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity = Robolectric.buildActivity(WGFuNengLiangActivity.class).setup().get();
        // Waiting for the first query gives the later checks that count queries a known starting
        // point.
        Replies.until("the theme's posts", () -> server.last("/weigong/queryThemeContent") != null);
    }

    @After
    public void tearDown() {
        UserInfo.getInstance().setPkId(null);
    }

    /** Opens the recorder, records for the given seconds and stops. */
    private void record(int seconds) throws Exception {
        // The add control opens the recorder; the first touch on btn_bg starts recording and the
        // second stops it.
        touch(R.id.wg_gong_detail_add);
        touch(R.id.btn_bg);
        // Advancing the main looper by the given seconds gives the recording its length, so 12
        // seconds here is sent as 00:12.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        touch(R.id.btn_bg);
    }

    /** Touches a shown control with a finger. */
    private void touch(int id) throws Exception {
        // The view is looked up through a supplier at touch time, so a control that appears only
        // after an earlier touch is still found.
        HomeAwait.touch(activity.getWindow().getDecorView(), () -> activity.findViewById(id));
    }

    @Test
    public void aRecordedVoiceIsUploadedAndListed() throws Exception {
        record(12);
        ((EditText) activity.findViewById(R.id.wg_recording_input)).setText("滚蛋吧负能量");
        touch(R.id.wg_recording_send);

        Replies.until("the voice post", () -> server.last("/weigong/saveThemeContent") != null);
        // Two or more theme queries mean the list was loaded again after the post was saved.
        Replies.until("the theme reloaded", () -> server.received.stream()
                .filter(r -> r.path.equals("/weigong/queryThemeContent")).count() >= 2);
        // The new post shows its player label: elapsed time over the recorded 12 seconds.
        Replies.until("the voice post listed", () -> Screen.texts(activity.findViewById(R.id.fragment_funengliang)).contains("00:00 / 00:12"));

        StubServer.Request sent = server.last("/weigong/saveThemeContent");
        // Theme 7 is the id this page posts under; the duration goes as mm:ss, and the sound goes
        // as a file part that the stub describes as text starting with "(file".
        assertEquals("7", sent.param("themeId"));
        assertEquals("00:12", sent.param("duration"));
        assertEquals("滚蛋吧负能量", sent.param("text"));
        assertTrue(sent.param("upload"), sent.param("upload").startsWith("(file"));
        List<String> shown = Screen.texts(activity.findViewById(R.id.fragment_funengliang));
        assertTrue(shown.toString(), shown.contains("滚蛋吧负能量"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVoicePostSentWithoutAConnectionIsReportedAsFailed() throws Exception {
        record(12);
        // the phone has lost its connection: nothing answers at the server's address
        System.setProperty("ziwei.server", "http://127.0.0.1:1");
        try {
            touch(R.id.wg_recording_send);
            Replies.until("the failure told", () -> "上传声音失败".equals(ShadowToast.getTextOfLatestToast()));
            Replies.settle();
        } finally {
            // The address is restored in finally, so a failed wait does not leave later tests
            // pointing at the dead address.
            System.setProperty("ziwei.server", server.base());
        }
        // the failure is told and the recording stays on the recorder, to be sent again
        assertEquals("上传声音失败", ShadowToast.getTextOfLatestToast());
        // The delete control still showing is the sign that the recording was kept.
        assertTrue(activity.findViewById(R.id.delete).isShown());
    }

    @Test
    public void aRecordingUnderTenSecondsIsDroppedAndNothingIsSent() throws Exception {
        // Five seconds is under the 10-second minimum, so the recording is dropped as soon as it
        // stops.
        record(5);
        assertEquals("录制时间太短，请最少录到10秒", ShadowToast.getTextOfLatestToast());

        // With no recording and no text, send is refused before any request is made, so the server
        // never receives saveThemeContent.
        touch(R.id.wg_recording_send);
        Replies.settle();
        assertEquals("请录音或者填写内容", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/weigong/saveThemeContent"));
    }
}
