package cn.galvalix.ziwei.shop;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.HomeAwait;
import server.StubServer;

/** The shop opens on "my luck": the goods recommended for the user's palaces are listed. */
@RunWith(RobolectricTestRunner.class)
public class ShopListActivityTest {

    @Test
    public void listsTheRecommendedGoods() throws Exception {
        StubServer server = StubServer.start();
        AppData.setUserID("10001");
        final ShopListActivity activity = Robolectric.buildActivity(ShopListActivity.class).setup().get();
        HomeAwait.until("the goods", () -> {
            ShopLuckItemFragment page = find(activity.getSupportFragmentManager());
            return page != null && page.adapter != null && page.adapter.getItemCount() > 1;
        });
        assertEquals("myKYFloor", server.last("/tmall/makeLuck").param("floorCatagoryType"));
    }

    private static ShopLuckItemFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ShopLuckItemFragment) {
                return (ShopLuckItemFragment) f;
            }
            ShopLuckItemFragment inner = f == null || !f.isAdded() ? null : find(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
