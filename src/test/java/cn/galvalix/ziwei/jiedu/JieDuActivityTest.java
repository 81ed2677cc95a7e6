package cn.galvalix.ziwei.jiedu;

import android.content.Intent;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.paipan.Screen;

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

    @Test
    public void theFortuneReadingsAreListed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JieDuActivity.class);
        intent.putExtra("JieDuType", 2);
        JieDuActivity activity = Robolectric.buildActivity(JieDuActivity.class, intent).setup().get();
        Replies.until("the readings", () -> server.last("/user/getBaoGaoJieDetail") != null);
        Replies.settle();

        assertEquals("YSJD", server.last("/user/getBaoGaoJieDetail").param("code"));
        assertEquals("运势解读", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertTrue(Screen.texts(activity.findViewById(R.id.list)).toString(),
                Screen.texts(activity.findViewById(R.id.list)).contains("命宫解读"));
    }
}
