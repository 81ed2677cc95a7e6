package cn.galvalix.ziwei.paipan.famouse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.paipan.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Famous people's charts: the lists by category, and a search by name. */
@RunWith(RobolectricTestRunner.class)
public class FamouseHomeActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void listsByCategoryAndFindsByName() throws Exception {
        FamouseHomeActivity activity = Robolectric.buildActivity(FamouseHomeActivity.class).setup().get();
        Replies.until("the famous lists", () -> server.last("/doushu/getFamousePersonList") != null);
        Replies.settle();
        assertTrue(Screen.texts(activity.findViewById(R.id.famous_view_pager)).contains("李白"));

        ((EditText) activity.findViewById(R.id.et_query)).setText("苏");
        activity.findViewById(R.id.btn_query).performClick();
        Replies.until("the search", () -> server.last("/doushu/getFamousePersonByName") != null);
        Replies.settle();

        assertEquals("苏", server.last("/doushu/getFamousePersonByName").param("personName"));
        RecyclerView found = (RecyclerView) activity.findViewById(R.id.rv_query_centent);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(Screen.texts(found).contains("苏轼"));
    }
}
