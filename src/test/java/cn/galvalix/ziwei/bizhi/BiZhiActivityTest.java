/*
 * Checks the wallpaper grid and saving a picture to external storage, with native graphics so the
 * picture can be encoded. The stub server is seeded with one download of picture 702, and the test
 * waits until the grid's three cells arrive. It compares the per-cell counts before and after
 * 保存到手机 is chosen from the cell's dialog. Saving must raise the shown count at once and write a
 * non-empty file into a folder whose name starts with ziweidashi_.
 */
package cn.galvalix.ziwei.bizhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.HomeAwait;
import server.StubServer;

/** Wallpapers: the server's pictures are listed; saving one to the phone stores the picture and counts its download. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BiZhiActivityTest {

    @Test
    public void savingAWallpaperStoresItOnThePhone() throws Exception {
        // one download of the second wallpaper on the culture tab, as its own call keeps it
        StubServer.start().kept("wallpaperDownloads").add(new java.util.HashMap<>(java.util.Collections.singletonMap("picId", "702")));
        BiZhiActivity activity = Robolectric.buildActivity(BiZhiActivity.class).setup().get();
        // Granted first, so saving does not stop at a permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final GridView grid = ((PullToRefreshGridView) activity.findViewById(R.id.pull_to_refresh_image)).getRefreshableView();
        HomeAwait.until("the wallpapers", () -> grid.getAdapter().getCount() == 3);
        // Index 1 is the second wallpaper, the one seeded with a download.
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("帝星高照", ((TextView) cell.findViewById(R.id.bizhi_name)).getText().toString());
        assertEquals("1人已下载", ((TextView) cell.findViewById(R.id.text)).getText().toString());
        assertEquals("0人已下载", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.text)).getText().toString());

        // Calls the click listener directly, with an id equal to the position.
        grid.getOnItemClickListener().onItemClick(grid, cell, 1, 1);
        Dialog choose = ShadowDialog.getLatestDialog();
        ListView items = (ListView) choose.getWindow().findViewById(R.id.list);
        assertTrue(HomeAwait.shows(items.getAdapter().getView(0, null, items), "保存到手机"));
        shadowOf(items).performItemClick(0);
        // Checked before waiting for the toast: the count goes from 1 to 2 as soon as the item is
        // chosen.
        assertEquals("2人已下载", ((TextView) cell.findViewById(R.id.text)).getText().toString());
        HomeAwait.until("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one entry starting with the prefix must exist, and the first file inside it must
        // be non-empty.
        File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.startsWith("ziweidashi_"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].listFiles()[0].length() > 0);
    }
}
