/*
 * Exercises ChantingActivity: the list of three sutras, a sutra's detail and chanting page, and
 * the dedications with their praises. Tests run against a StubServer whose kept lists (accounts,
 * foJing readings, hxj dedications) are seeded per test. The signed-in user is set through
 * UserInfo before each activity is built, because writer, praiser and reader are all taken from
 * it. keepADedication seeds one dedication written by another account. dedications() opens the
 * activity as a given user and brings up the dedication list. back() sends a full key press so the
 * screen leaves the page a row opened.
 */
package cn.galvalix.ziwei.clifford;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.view.KeyEvent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.ui.JiItemView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import server.StubServer;

/** The prayer hall: chant a sutra, write a dedication, see it (with the writer's name) in the list of all dedications. */
@RunWith(RobolectricTestRunner.class)
public class ChantingActivityTest {

    @Test
    public void writtenDedicationIsListedFirst() throws Exception {
        StubServer server = StubServer.start();
        // The account whose userId matches the id signed in below; the listed dedication's writer
        // name and its colour come from this entry.
        Map<String, String> account = new ConcurrentHashMap<>();
        account.put("pkId", "400888");
        account.put("userId", "1400888");
        account.put("name", "王五");
        account.put("gender", "女");
        server.kept("accounts").add(account);
        // one reading of 心经 kept, as the app's /qifugong/foJingRecord.action sends it
        server.kept("foJing").add(new ConcurrentHashMap<>(java.util.Collections.singletonMap("foJing", "2")));
        UserInfo.getInstance().setPkId("1400888");
        final ChantingActivity activity = Robolectric.buildActivity(ChantingActivity.class).setup().get();
        final ListView sutras = (ListView) activity.findViewById(R.id.chant_jing_list);
        // The sutras arrive asynchronously, so rows are read only once the adapter holds all
        // three.
        HomeAwait.until("the sutras", () -> sutras.getAdapter().getCount() == 3);

        // getView with no convert view builds the first row afresh, enough to read its blessing
        // count without laying the list out.
        assertEquals("已加持0次", ((android.widget.TextView) sutras.getAdapter().getView(0, null, sutras).findViewById(R.id.chant_jing_jiachi)).getText().toString());
        // Opens the second sutra's detail, where its own blessing count and the write button live.
        shadowOf(sutras).performItemClick(1);
        assertEquals("已加持1次", ((android.widget.TextView) activity.findViewById(R.id.qfg_jing_jiachi)).getText().toString());
        activity.findViewById(R.id.qfg_jing_write).performClick();
        ((EditText) activity.findViewById(R.id.qfg_write_content)).setText("愿家人平安");
        activity.findViewById(R.id.qfg_write_send).performClick();

        // ji_list exists only once the dedications page is shown, hence the null check; a count of
        // 2 is the written dedication plus the loading header.
        HomeAwait.until("the dedication listed", () -> activity.findViewById(R.id.ji_list) != null
                && ((PullToRefreshListView) activity.findViewById(R.id.ji_list)).getRefreshableView().getAdapter().getCount() == 2);
        // the list's loading header comes first
        ListAdapter all = ((HeaderViewListAdapter) ((PullToRefreshListView) activity.findViewById(R.id.ji_list)).getRefreshableView().getAdapter()).getWrappedAdapter();
        // The wrapped adapter skips the header, so position 0 is the first dedication itself.
        JiItemView row = (JiItemView) all.getView(0, null, null);
        assertEquals("愿家人平安", ((android.widget.TextView) row.findViewById(R.id.ji_content)).getText().toString());
        // Written by the asking account: its name, in the colour of its sex.
        android.widget.TextView name = (android.widget.TextView) row.findViewById(R.id.ji_name);
        assertEquals("王五", name.getText().toString());
        // The writer's kept gender selects the female colour constant for the name.
        assertEquals(JiAllFragment.colorFemale, name.getCurrentTextColor());
        // The server must also have received the typed content, not just the screen listing it.
        assertEquals("愿家人平安", server.last("/qifugong/addHXJ.action").param("content"));
    }

    /** The dedications a finger on 回向 opens for the user signed in by this id, once a row's 赞 count shows. */
    private static View dedications(String user) throws Exception {
        // Set before the activity is built, so every request and praise in this visit is made as
        // this user.
        UserInfo.getInstance().setPkId(user);
        ChantingActivity activity = HomeAwait.setup(ChantingActivity.class, null).get();
        View root = activity.getWindow().getDecorView();
        HomeAwait.until("the sutras", () -> ((ListView) activity.findViewById(R.id.chant_jing_list)).getAdapter().getCount() == 3);
        HomeAwait.tap(root, "回向");
        // A praise count appears only once a dedication row is on screen, so its presence means
        // the list has loaded.
        HomeAwait.until("the dedication", () -> HomeAwait.shownView(root, R.id.ji_zan_count) != null);
        return root;
    }

    /** Starts the stand-in keeping one dedication, 李四's (1400999) 愿众生安乐 written 2024-05-01 08:00, with no 赞 yet. */
    private static StubServer keepADedication() throws Exception {
        // A ConcurrentHashMap, because the server updates zanCount in this map while the test
        // later reads it.
        Map<String, String> ji = new ConcurrentHashMap<>();
        for (String[] kv : new String[][]{{"hxjId", "1"}, {"userId", "1400999"}, {"name", "李四"}, {"gender", "F"},
                {"content", "愿众生安乐"}, {"publishDate", "2024-05-01 08:00"}, {"zanCount", "0"}}) {
            ji.put(kv[0], kv[1]);
        }
        StubServer server = StubServer.start();
        server.kept("hxj").add(ji);
        return server;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aDedicationTakesOnePraiseFromEachAccount() throws Exception {
        keepADedication();
        // each: the user, the praises shown before its finger's 赞 and after (a second 赞 of the same user counts nothing)
        for (String[] step : new String[][]{{"1400901", "0", "1"}, {"1400901", "1", "1"}, {"1400902", "1", "2"}}) {
            View root = dedications(step[0]);
            TextView count = (TextView) HomeAwait.shownView(root, R.id.ji_zan_count);
            assertEquals(step[1], count.getText().toString());
            HomeAwait.touch(root, () -> HomeAwait.shownView(root, R.id.ji_zan_image));
            // The praise is sent asynchronously, so the shown count is polled until it reaches the
            // expected value.
            HomeAwait.until(step[2] + " praises", () -> step[2].equals(count.getText().toString()));
        }
    }

    /** The back key as a finger presses it. */
    private static void back(View root) {
        // A down followed by an up makes one complete press, as the system would deliver it.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            root.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPraiseInTheWritersListOrOnTheDedicationCountsOnceAndShowsInTheList() throws Exception {
        StubServer server = keepADedication();
        // each user's finger opens from the row the writer's list (its head) or the dedication (its content), 赞 twice there
        int[][] ways = {{R.id.ji_head, R.id.qfg_ji_person_list}, {R.id.ji_content, R.id.qfg_ji_detail_item}};
        for (int i = 0; i < 2; i++) {
            int[] way = ways[i];
            // i is 0 then 1, giving users 1400901 and 1400902 and expected totals "1" and "2",
            // since each user's two praises count once.
            String praises = "" + (i + 1);
            View root = dedications("140090" + (i + 1));
            HomeAwait.touch(root, () -> HomeAwait.shownView(root, way[0]));
            // Waits for both the page and its praise image, so the taps below find something to
            // touch.
            HomeAwait.until("the page", () -> HomeAwait.shownView(root, way[1]) != null
                    && HomeAwait.shownView(HomeAwait.shownView(root, way[1]), R.id.ji_zan_image) != null);
            // Kept so the taps and the count read below search inside this page only, not the list
            // underneath.
            View page = HomeAwait.shownView(root, way[1]);
            for (int tap = 0; tap < 2; tap++) {
                HomeAwait.touch(root, () -> HomeAwait.shownView(page, R.id.ji_zan_image));
            }
            HomeAwait.until(praises + " there", () -> praises.equals(((TextView) HomeAwait.shownView(page, R.id.ji_zan_count)).getText().toString()));
            back(root);
            // After back the page is gone and the list row must show the same total, so a praise
            // on the page also reaches the list.
            HomeAwait.until(praises + " in the list", () -> HomeAwait.shownView(root, way[1]) == null
                    && praises.equals(((TextView) HomeAwait.shownView(root, R.id.ji_zan_count)).getText().toString()));
        }
        // The kept dedication ends with two praises, one per account, whatever the number of taps.
        assertEquals("2", server.kept("hxj").get(0).get("zanCount"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSutraReadAndLeftIsBlessedOnceMore() throws Exception {
        // Nothing is kept, so every sutra starts with no blessings.
        StubServer.start();
        UserInfo.getInstance().setPkId("1400901");
        View root = HomeAwait.setup(ChantingActivity.class, null).get().getWindow().getDecorView();
        ListView sutras = (ListView) root.findViewById(R.id.chant_jing_list);
        HomeAwait.until("the sutras", () -> sutras.getAdapter().getCount() == 3);
        // Touches the second sutra's row, opening its detail.
        HomeAwait.touch(root, () -> sutras.getChildAt(1));
        HomeAwait.tap(root, "诵经");
        HomeAwait.tap(root, "诵一遍");
        HomeAwait.tap(root, "诵一遍");
        // The reading counter shows the two readings made on the chanting page.
        assertNotNull(HomeAwait.shownText(root, "已诵2遍"));
        // Two presses, one for the chanting page and one for the detail, bring the sutra list
        // back.
        back(root);
        back(root);
        // 心经 read and left: one more; 金刚经, not read: none
        HomeAwait.until("心经 blessed", () -> HomeAwait.shows(sutras.getChildAt(1), "已加持1次"));
        assertTrue(HomeAwait.shows(sutras.getChildAt(0), "已加持0次"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aDedicationShowsTheTimeItWasWritten() throws Exception {
        keepADedication();
        UserInfo.getInstance().setPkId("1400901");
        View root = HomeAwait.setup(ChantingActivity.class, null).get().getWindow().getDecorView();
        HomeAwait.until("the sutras", () -> ((ListView) root.findViewById(R.id.chant_jing_list)).getAdapter().getCount() == 3);
        // Taps the first text found showing no blessings, opening that sutra's detail.
        HomeAwait.tap(root, "已加持0次");
        HomeAwait.tap(root, "写回向");
        ((EditText) HomeAwait.shownView(root, R.id.qfg_write_content)).setText("愿父母安康");
        HomeAwait.tap(root, "发送");
        HomeAwait.until("both dedications", () -> HomeAwait.shownText(root, "愿父母安康") != null && HomeAwait.shownText(root, "愿众生安乐") != null);
        // the one written earlier at its time, the one just written at now's minute
        assertNotNull(HomeAwait.shownText(root, "2024-05-01 08:00"));
        // The time is looked up in the parent of the content text, so it belongs to the same row.
        String written = ((TextView) ((View) HomeAwait.shownText(root, "愿父母安康").getParent()).findViewById(R.id.ji_time)).getText().toString();
        // The fresh dedication's time must parse in the minute format and lie within 120000 ms,
        // two minutes, of the test's clock, which allows for the dropped seconds and the test's
        // run time.
        assertTrue(written, Math.abs(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(written).getTime() - System.currentTimeMillis()) < 120000);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFingerOnADedicationOpensItThenItsWriter() throws Exception {
        StubServer server = keepADedication();
        View root = dedications("1400901");
        android.view.ViewGroup row = (android.view.ViewGroup) HomeAwait.shownView(root, R.id.ji_zan_count).getParent();
        // name, content and time each whole on the screen, and no other view of the row over them
        for (int id : new int[]{R.id.ji_name, R.id.ji_content, R.id.ji_time}) {
            View text = row.findViewById(id);
            assertNotNull(HomeAwait.whole(text));
            for (int i = 0; i < row.getChildCount(); i++) {
                View o = row.getChildAt(i);
                assertTrue(o == text || !android.graphics.Rect.intersects(new android.graphics.Rect(text.getLeft(), text.getTop(),
                        text.getRight(), text.getBottom()), new android.graphics.Rect(o.getLeft(), o.getTop(), o.getRight(), o.getBottom())));
            }
        }
        // the content opens the dedication; its head there, all the writer's dedications
        HomeAwait.tap(root, "愿众生安乐");
        HomeAwait.until("the detail", () -> HomeAwait.shownView(root, R.id.qfg_ji_detail_item) != null);
        HomeAwait.touch(root, () -> HomeAwait.shownView(HomeAwait.shownView(root, R.id.qfg_ji_detail_item), R.id.ji_head));
        // The writer's list must be both requested with the seeded writer's id as personId and
        // shown.
        HomeAwait.until("the writer's list", () -> HomeAwait.request(server, "/qifugong/listPersonHXJ.action", "personId", "1400999") != null
                && HomeAwait.shownView(root, R.id.qfg_ji_person_list) != null);
    }

    @Test
    public void emptyDedicationIsNotSent() throws Exception {
        StubServer server = StubServer.start();
        ChantingActivity activity = Robolectric.buildActivity(ChantingActivity.class).setup().get();
        final ListView sutras = (ListView) activity.findViewById(R.id.chant_jing_list);
        HomeAwait.until("the sutras", () -> sutras.getAdapter().getCount() == 3);
        // Opens the first sutra's detail; the write panel is then sent with its content left
        // empty.
        shadowOf(sutras).performItemClick(0);
        activity.findViewById(R.id.qfg_jing_write).performClick();
        activity.findViewById(R.id.qfg_write_send).performClick();
        assertNull(server.last("/qifugong/addHXJ.action"));
    }
}
