package cn.galvalix.ziwei.hepan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.HomeAwait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My contacts (list, delete), comparing two people and the history of comparisons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HePanTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        contact("c1", "王芳", "2", "F");
        contact("c2", "李雷", "1", "M");
    }

    private void contact(String id, String name, String type, String gender) {
        Map<String, String> c = new LinkedHashMap<>();
        c.put("contactId", id);
        c.put("localName", name);
        c.put("localGender", gender);
        c.put("type", type);
        c.put("showLocalBirthday", "1992年3月5日 8时");
        c.put("leftBirthdayDays", "10");
        c.put("localAvatar", "");
        server.kept("contacts").add(c);
    }

    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void myContactsListsKeptContactsAndDeletesOne() throws Exception {
        Activity a = Robolectric.buildActivity(MineHePanActivity.class, new Intent()).setup().get();
        View root = a.getWindow().getDecorView();
        HomeAwait.until("contacts listed", () -> HomeAwait.shows(root, "王芳") && HomeAwait.shows(root, "李雷"));

        // The trash of 李雷's row, then confirm in the popup.
        View row = find(root, "李雷");
        while (row.findViewById(R.id.trashLl) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.trashLl).performClick();
        PopupWindow popup = org.robolectric.Shadows.shadowOf(a.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        popup.getContentView().findViewById(R.id.confirmTv).performClick();

        HomeAwait.until("list reloaded", () -> !HomeAwait.shows(root, "李雷"));
        assertEquals("c2", server.last("/contact/deleteContact").param("contactId"));
        assertEquals(1, server.kept("contacts").size());
        assertTrue(HomeAwait.shows(root, "王芳"));
    }

    @Test
    public void comparingTwoPeopleShowsTheirPairingAndIsRecorded() throws Exception {
        Intent it = new Intent().putExtra("MyContactId", "c1").putExtra("HePanContactId", "c2")
                .putExtra("HePanType", 10).putExtra("HePanContactSex", true);
        Activity a = Robolectric.buildActivity(AnyHePanDetailActivity.class, it).setup().get();
        View root = a.getWindow().getDecorView();
        HomeAwait.until("pairing shown", () -> HomeAwait.shows(root, "李雷和王芳的先天合盘配对"));
        assertTrue(HomeAwait.shows(root, "五行相生"));
        assertEquals("10", server.last("/hepan/getTwoPeopleHePan").param("type"));

        Activity history = Robolectric.buildActivity(HistoryHepanActivity.class).setup().get();
        View h = history.getWindow().getDecorView();
        HomeAwait.until("history shown", () -> HomeAwait.shows(h, "李雷"));
    }

    @Test
    public void theReportOfAPairingIsOfferedForPaymentWhenUnpaid() throws Exception {
        Intent it = new Intent().putExtra("MyContactId", "c1").putExtra("HePanContactId", "c2").putExtra("HePanType", 9);
        Activity a = Robolectric.buildActivity(AnyHePanDetailActivity.class, it).setup().get();
        HomeAwait.until("pairing and package answered", () -> server.last("/hepan/hasUnusedPackage") != null
                && HomeAwait.shows(a.getWindow().getDecorView(), "五行相生"));
        a.findViewById(R.id.hepan_image).performClick();
        HomeAwait.until("pay dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
        assertEquals(null, server.last("/hepan/usePackage"));
    }
}
