package cn.galvalix.ziwei.activitynew;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.aidata.AIBigDataActivity;
import cn.galvalix.ziwei.activitynew.aidata.AIBigDataInfoActivity;
import cn.galvalix.ziwei.activitynew.aidata.AIHRActivity;
import cn.galvalix.ziwei.activitynew.aidata.AIHRLzActivity;
import cn.galvalix.ziwei.activitynew.aidata.AIHealthActivity;
import cn.galvalix.ziwei.activitynew.aidata.AILuckAtlasActivity;
import cn.galvalix.ziwei.activitynew.aidata.AIMarriageActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The AI big-data pages: each is entered for a saved file, as the contact list starts it, and shows what the server analysed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AiDataTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        Map<String, String> contact = new LinkedHashMap<>();
        contact.put("contactId", "c7");
        contact.put("localName", "李四");
        server.kept("contacts").add(contact);
    }

    private <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent().putExtra("contactId", "c7");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void bigDataShowsTheFilesItemsAndOpensOne() throws Exception {
        Activity page = open(AIBigDataActivity.class);
        Ui.waitUntil("the item list", () -> Ui.withText(page.getWindow().getDecorView(), "性格") != null);
        assertEquals("李四", ((TextView) page.findViewById(R.id.name)).getText().toString());
        assertEquals("c7", server.last("/aiData/aiBasicDataList").param("contactId"));
        // a user who is not VIP sees the verdict locked
        assertTrue(Ui.texts(page).contains("VIP"));

        Ui.clickRow(Ui.withText(page.getWindow().getDecorView(), "性格"));
        Intent info = shadowOf(page).getNextStartedActivity();
        assertEquals(AIBigDataInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("基础数据-性格", info.getStringExtra("itemId"));
        Activity detail = Robolectric.buildActivity(AIBigDataInfoActivity.class, info).setup().get();
        Ui.waitUntil("the item", () -> Ui.texts(detail).contains("性格") && Ui.texts(detail).contains("李四"));
        // the analysis itself is for VIP users
        assertTrue(!Ui.texts(detail).contains("性格的分析"));
    }

    @Test
    public void aVipUserSeesWhetherEachItemSuits() throws Exception {
        server.vip = true;
        Activity page = open(AIMarriageActivity.class);
        Ui.waitUntil("the marriage items", () -> Ui.withText(page.getWindow().getDecorView(), "桃花") != null);
        assertTrue(Ui.texts(page).contains("符合"));
        assertTrue(!Ui.texts(page).contains("VIP"));
    }

    @Test
    public void healthListsTheOrgans() throws Exception {
        Activity page = open(AIHealthActivity.class);
        Ui.waitUntil("the health items", () -> Ui.texts(page).contains("脾胃"));
        assertEquals("c7", server.last("/aiData/aiHealthDataList").param("contactId"));
    }

    @Test
    public void hrOpensTheResignationChartForAResignationItem() throws Exception {
        Activity page = open(AIHRActivity.class);
        Ui.waitUntil("the HR items", () -> Ui.withText(page.getWindow().getDecorView(), "离职1") != null);
        Ui.clickRow(Ui.withText(page.getWindow().getDecorView(), "离职1"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AIHRLzActivity.class.getName(), next.getComponent().getClassName());
        Activity chart = Robolectric.buildActivity(AIHRLzActivity.class, next).setup().get();
        Ui.waitUntil("the resignation chart", () -> server.last("/aiData/aiResignDataDetailInfo") != null
                && Ui.texts(chart).contains("离职分析"));
        assertEquals("hr-离职1", server.last("/aiData/aiResignDataDetailInfo").param("itemId"));
    }

    @Test
    public void luckAtlasShowsTheEnergyOfEachField() throws Exception {
        Activity page = open(AILuckAtlasActivity.class);
        Ui.waitUntil("the luck atlas", () -> Ui.texts(page).contains("大运事业能量走势图谱"));
        assertEquals("c7", server.last("/aiData/fateTable").param("contactId"));
        // the person's picture, fetched from where the reply names it
        android.widget.ImageView picture = page.findViewById(R.id.userIv);
        Ui.waitUntil("the picture", () -> server.last("/picture/placeholder.png") != null && picture.getDrawable() != null
                && com.nostra13.universalimageloader.core.ImageLoader.getInstance().getLoadingUriForView(picture) == null);
    }
}
