package cn.galvalix.ziwei.paipan;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;

/** A contact's chart, opened as my contacts open it: its bazi tab reads the contact's own pillars. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ContactPillarsTest {

    /** The day master module of the bazi tab on the chart of the contact, once its reading is bought. */
    private static String dayMaster(StubServer server, String contactId, String name, String lunar) throws Exception {
        // what my contacts hand the chart (MineHePanActivity's chart mode), on the bazi tab
        String js = "saveUserBasicInfo(\"0,XXX,女," + lunar.replace("-", ",") + "时,true\")";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MingPanActivity.class)
                .putExtra("PaiPanContactID", contactId).putExtra("PaiPanIsMine", false).putExtra("bazi", "4")
                .putExtra("lunar", lunar).putExtra("sex", "女").putExtra("type", 99).putExtra("name", name)
                .putExtra("oldPeople", true).putExtra("PaiPanJSBirthday", js).putExtra("PaiPanJSJianBirthday", js);
        MingPanActivity chart = Robolectric.buildActivity(MingPanActivity.class, intent).setup().get();
        String[] shown = new String[1];
        Replies.until("the day master", () -> {
            Fragment bazi = chart.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.paipan_pager + ":4");
            if (bazi == null || bazi.getView() == null) {
                return false;
            }
            List<String> texts = Screen.texts(bazi.getView().findViewById(R.id.recyclerView));
            for (String t : texts) {
                shown[0] = t.startsWith("日主：") ? t : shown[0];
            }
            return shown[0] != null;
        });
        assertEquals(contactId, server.last("/doushu/baZiPanInfo").param("contactId"));
        chart.finish();
        return shown[0];
    }

    @After
    public void tearDown() {
        UserInfo.getInstance().setPkId(null);
    }

    @Test
    public void twoBirthsGiveTwoSetsOfPillars() throws Exception {
        StubServer server = StubServer.start();
        server.paid = true;
        // the signed-in user
        UserInfo.getInstance().setPkId("10001");
        String[][] contacts = {{"c1", "王芳", "1990050808"}, {"c2", "李雷", "2000010100"}};
        for (String[] c : contacts) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("contactId", c[0]);
            m.put("localName", c[1]);
            m.put("localBirthday", c[2]);
            server.kept("contacts").add(m);
        }
        assertEquals("日主：癸水，庚午 辛巳 癸酉 丙辰", dayMaster(server, "c1", "王芳", "1990-4-14-辰"));
        assertEquals("日主：戊土，己卯 丙子 戊午 壬子", dayMaster(server, "c2", "李雷", "1999-11-25-子"));
    }
}
