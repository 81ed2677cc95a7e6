package cn.galvalix.ziwei.privilege;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.userinfo.UserInfo;
import server.StubServer;

/** The VIP privileges page opens on tomorrow's questions, asked for the user's account. */
@RunWith(RobolectricTestRunner.class)
public class VIPPrivilegeActivityTest {

    @Test
    public void opensOnTomorrowsQuestions() throws Exception {
        StubServer server = StubServer.start();
        UserInfo.getInstance().setAcountId("20001");
        VIPPrivilegeActivity activity = Robolectric.buildActivity(VIPPrivilegeActivity.class).setup().get();
        ViewPager pages = (ViewPager) activity.findViewById(R.id.privilege_list);
        assertEquals(1, pages.getCurrentItem());
        HomeAwait.until("the questions", () -> pageList(pages) != null);
        ListView tomorrow = pageList(pages);
        ListAdapter questions = tomorrow.getAdapter();
        assertEquals("明天财运如何", ((TextView) questions.getView(1, null, tomorrow).findViewById(R.id.question_name)).getText().toString());
        StubServer.Request asked = HomeAwait.request(server, StubServer.ACTION_PATH, "a", "getVipPrivilegeQuestionListByCategory");
        assertEquals("2", asked.param("category"));
        assertEquals("20001", asked.param("accountId"));
    }

    /** The page whose questions have come. */
    private static ListView pageList(ViewPager pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            ListView list = (ListView) pages.getChildAt(i);
            if (list.getAdapter().getCount() == 3) {
                return list;
            }
        }
        return null;
    }
}
