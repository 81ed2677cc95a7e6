package cn.galvalix.ziwei.bizhi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.HomeAwait;
import server.StubServer;

/** Wallpapers: the server's pictures are listed; saving one to the phone counts its download. */
@RunWith(RobolectricTestRunner.class)
public class BiZhiActivityTest {

    @Test
    public void savingAWallpaperCountsTheDownload() throws Exception {
        StubServer.start();
        BiZhiActivity activity = Robolectric.buildActivity(BiZhiActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final GridView grid = ((PullToRefreshGridView) activity.findViewById(R.id.pull_to_refresh_image)).getRefreshableView();
        HomeAwait.until("the wallpapers", () -> grid.getAdapter().getCount() == 3);
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("天府", ((TextView) cell.findViewById(R.id.bizhi_name)).getText().toString());

        grid.getOnItemClickListener().onItemClick(grid, cell, 1, 1);
        Dialog choose = ShadowDialog.getLatestDialog();
        ListView items = (ListView) choose.getWindow().findViewById(R.id.list);
        shadowOf(items).performItemClick(0);
        assertEquals("21人已下载", ((TextView) cell.findViewById(R.id.text)).getText().toString());
    }
}
