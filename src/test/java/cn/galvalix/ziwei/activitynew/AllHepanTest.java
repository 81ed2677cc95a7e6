package cn.galvalix.ziwei.activitynew;

import android.app.Activity;
import android.content.Intent;

import cn.galvalix.ziwei.activitynew.hepannew.AllHepanActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import cn.galvalix.ziwei.main.HomeAwait;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The pages about the user and one contact (all hepan): their shared energy and what suits them today. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AllHepanTest {

    @Test
    public void thePairsPageShowsTheirEnergyAndAdvice() throws Exception {
        StubServer server = StubServer.start();
        Map<String, String> contact = new LinkedHashMap<>();
        contact.put("contactId", "c9");
        contact.put("localName", "小红");
        server.kept("contacts").add(contact);
        Intent intent = new Intent().putExtra("contactId", "c9").putExtra("localNames", "小红");
        Activity page = HomeAwait.setup(AllHepanActivity.class, intent).get();
        Ui.waitUntil("the pair's energy", () -> Ui.texts(page).contains("今日合盘能量")
                && Ui.texts(page).contains("与小红相处融洽"));
        Ui.waitUntil("what suits them", () -> Ui.texts(page).contains("一起出行"));
        // the first page asks for today's, the next one (made ready beside it) for tomorrow's
        boolean today = false;
        for (StubServer.Request r : server.received) {
            if (r.path.equals("/home2/getOurHePanInfo") && "today".equals(r.param("type"))) {
                assertEquals("c9", r.param("contactId"));
                today = true;
            }
        }
        assertTrue(today);
    }

    @Test
    public void theJieHuoTabListsItsCategoriesAndOpensASecret() throws Exception {
        StubServer server = StubServer.start();
        Intent intent = new Intent().putExtra("contactId", "c9").putExtra("localNames", "小红");
        Activity page = HomeAwait.setup(AllHepanActivity.class, intent).get();
        HomeAwait.tap(page.getWindow().getDecorView(), page.getString(cn.galvalix.ziwei.R.string.hepan_tab_jiehuo));
        // the secrets' page first (its tag before each title), then a tab for each category
        Ui.waitUntil("the categories and the secrets", () -> Ui.texts(page).contains("感情") && Ui.texts(page).contains("小秘笈  命宫无主星怎么看？"));
        HomeAwait.tap(page.getWindow().getDecorView(), "小秘笈  命宫无主星怎么看？");
        Ui.waitUntil("the secret opened", () -> server.last("/home/accessXiaoMiJi") != null);
        assertEquals("501", server.last("/home/accessXiaoMiJi").param("contentId"));
    }
}
