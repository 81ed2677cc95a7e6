package cn.galvalix.ziwei.dingyue;

import static org.junit.Assert.assertEquals;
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

    @Test
    public void eachTileShowsItsCategorysPicture() throws Exception {
        StubServer.start();
        DingYueActivity activity = Robolectric.buildActivity(DingYueActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.dingyue_grid);
        HomeAwait.until("the tiles' pictures", () -> grid.getChildCount() == 3 && picture(grid, 0) != null && picture(grid, 1) != null && picture(grid, 2) != null);
        // the stand-in's pictures (/dingyue/<code>.png) are 64 px wide, one colour per category
        assertEquals(64, picture(grid, 0).getWidth());
        assertNotEquals(picture(grid, 0).getPixel(0, 0), picture(grid, 2).getPixel(0, 0));
    }

    /** The picture a tile shows once loaded (the placeholder is 8 px wide), else null. */
    private static android.graphics.Bitmap picture(GridView grid, int tile) {
        android.graphics.drawable.Drawable d = ((android.widget.ImageView) grid.getChildAt(tile).findViewById(R.id.image)).getDrawable();
        return d instanceof android.graphics.drawable.BitmapDrawable && ((android.graphics.drawable.BitmapDrawable) d).getBitmap().getWidth() > 8
                ? ((android.graphics.drawable.BitmapDrawable) d).getBitmap() : null;
    }
}
