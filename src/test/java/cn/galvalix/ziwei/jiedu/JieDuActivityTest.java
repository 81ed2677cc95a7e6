/*
 * Opens the fortune-readings screen the way its home entry does and checks what the server is
 * asked and what the screen lists. readings() builds JieDuActivity with type 2, waits for a palace
 * reading to appear and returns the list's texts. The test calls it twice: first for the default
 * account, then after switching the shared UserInfo to pkId "20003". tearDown clears that id so
 * later tests don't run as that account.
 */
package cn.galvalix.ziwei.jiedu;

import android.content.Intent;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.paipan.Screen;
import cn.galvalix.ziwei.userinfo.UserInfo;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The readings of the fortune reports, opened as the home page's "运势解读" entry opens them. */
@RunWith(RobolectricTestRunner.class)
public class JieDuActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        // UserInfo is a process-wide singleton, so the pkId set by the test would otherwise carry
        // into the next test.
        UserInfo.getInstance().setPkId(null);
    }

    private List<String> readings() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JieDuActivity.class);
        // Type 2 is the variant that the asserts below tie to the request code YSJD and the title
        // 运势解读.
        intent.putExtra("JieDuType", 2);
        JieDuActivity activity = Robolectric.buildActivity(JieDuActivity.class, intent).setup().get();
        // The list fills from an asynchronous reply, so the test polls until a known entry shows
        // before reading it.
        Replies.until("the readings", () -> Screen.texts(activity.findViewById(R.id.list)).contains("命宫解读"));
        assertEquals("YSJD", server.last("/user/getBaoGaoJieDetail").param("code"));
        assertEquals("运势解读", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        return Screen.texts(activity.findViewById(R.id.list));
    }

    @Test
    public void theFortuneReadingsAreListedForEachUsersLifePalace() throws Exception {
        List<String> own = readings();
        UserInfo.getInstance().setPkId("20003");
        List<String> other = readings();
        assertTrue(own.toString(), own.contains("天梁坐命"));
        assertTrue(other.toString(), other.contains("太阳巨门同宫"));
    }
}
