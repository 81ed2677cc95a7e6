package cn.galvalix.ziwei.dingyue;

import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.HomeAwait;
import server.StubServer;

/** Subscriptions: the viewed content categories are shown, unviewed ones included, without the Q&A entry the screen leaves out. */
@RunWith(RobolectricTestRunner.class)
public class DingYueActivityTest {

    @Test
    public void listsTheViewedCategories() throws Exception {
        StubServer.start();
        final DingYueActivity activity = Robolectric.buildActivity(DingYueActivity.class).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.dingyue_grid);
        HomeAwait.until("the categories", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.has_dingyue).getVisibility());
    }
}
