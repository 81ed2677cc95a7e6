package cn.galvalix.ziwei.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.userinfo.UserInfo;
import server.StubServer;

/** A shop product's detail; collecting it lists it among the collected products. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    @Test
    public void collectedProductIsListed() throws Exception {
        StubServer server = StubServer.start();
        AppData.setUserID("10001");
        UserInfo.getInstance().setPkId("10001");
        Intent intent = new Intent().putExtra(ShopDetailActivity.TAXUN_ALIAS, "SP002");
        final ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        HomeAwait.until("the detail", () -> "五帝钱挂件".equals(text(detail, R.id.tv_product_name)));
        assertEquals("收藏", text(detail, R.id.tv_collect));
        assertEquals("加持人0", text(detail, R.id.tv_people_number));

        detail.findViewById(R.id.ll_collection).performClick();
        HomeAwait.until("collected", () -> "已收藏".equals(text(detail, R.id.tv_collect)));
        assertEquals("favor", server.last("/tmall/product/favor").param("actionType"));

        CollectShopActivity collected = Robolectric.buildActivity(CollectShopActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) collected.findViewById(R.id.rv_collect);
        HomeAwait.until("the collected list", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("SP002", ((ShopItemAdapter) list.getAdapter()).getObjects().get(0).getGalvalixProductAlias());
        // its 加持 counts the one account that collected it
        final ShopDetailActivity again = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        HomeAwait.until("the count", () -> "加持人1".equals(text(again, R.id.tv_people_number)));
    }

    private static String text(ShopDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
