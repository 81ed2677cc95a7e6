package cn.galvalix.ziwei.clifford;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        HomeAwait.until("the sutras", () -> sutras.getAdapter().getCount() == 3);

        assertEquals("已加持0次", ((android.widget.TextView) sutras.getAdapter().getView(0, null, sutras).findViewById(R.id.chant_jing_jiachi)).getText().toString());
        shadowOf(sutras).performItemClick(1);
        assertEquals("已加持1次", ((android.widget.TextView) activity.findViewById(R.id.qfg_jing_jiachi)).getText().toString());
        activity.findViewById(R.id.qfg_jing_write).performClick();
        ((EditText) activity.findViewById(R.id.qfg_write_content)).setText("愿家人平安");
        activity.findViewById(R.id.qfg_write_send).performClick();

        HomeAwait.until("the dedication listed", () -> activity.findViewById(R.id.ji_list) != null
                && ((PullToRefreshListView) activity.findViewById(R.id.ji_list)).getRefreshableView().getAdapter().getCount() == 2);
        // the list's loading header comes first
        ListAdapter all = ((HeaderViewListAdapter) ((PullToRefreshListView) activity.findViewById(R.id.ji_list)).getRefreshableView().getAdapter()).getWrappedAdapter();
        JiItemView row = (JiItemView) all.getView(0, null, null);
        assertEquals("愿家人平安", ((android.widget.TextView) row.findViewById(R.id.ji_content)).getText().toString());
        // Written by the asking account: its name, in the colour of its sex.
        android.widget.TextView name = (android.widget.TextView) row.findViewById(R.id.ji_name);
        assertEquals("王五", name.getText().toString());
        assertEquals(JiAllFragment.colorFemale, name.getCurrentTextColor());
        assertEquals("愿家人平安", server.last("/qifugong/addHXJ.action").param("content"));
    }

    @Test
    public void emptyDedicationIsNotSent() throws Exception {
        StubServer server = StubServer.start();
        ChantingActivity activity = Robolectric.buildActivity(ChantingActivity.class).setup().get();
        final ListView sutras = (ListView) activity.findViewById(R.id.chant_jing_list);
        HomeAwait.until("the sutras", () -> sutras.getAdapter().getCount() == 3);
        shadowOf(sutras).performItemClick(0);
        activity.findViewById(R.id.qfg_jing_write).performClick();
        activity.findViewById(R.id.qfg_write_send).performClick();
        assertNull(server.last("/qifugong/addHXJ.action"));
    }
}
