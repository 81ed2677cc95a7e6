/*
 * Seeds the server with one favor by user 10001 for the product alias SP002, opens the main
 * screen's mine tab and follows its collection entry to CollectShopActivity. Tapping the listed
 * product must then start ShopWebActivity. That intent's url has to carry the alias and the user's
 * access token, and its alias extra has to be yz002.
 */
package cn.galvalix.ziwei.shop;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.main.MainActivity;
import cn.galvalix.ziwei.shop.shop.ShopWebActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My collection (the mine tab's 收藏): a collected product opens its page with the user's shop token. */
@RunWith(RobolectricTestRunner.class)
public class CollectShopTest {

    @Test
    public void aCollectedProductOpens() throws Exception {
        StubServer server = StubServer.start();
        // The user id is set both in AppData and as UserInfo's pkId, matching the favor's userId.
        AppData.setUserID("10001");
        UserInfo.getInstance().setPkId("10001");
        Map<String, String> favor = new HashMap<>();
        favor.put("favorId", "1");
        favor.put("userId", "10001");
        favor.put("alias", "SP002");
        server.kept("favors").add(favor);

        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        a.findViewById(R.id.ll_mine).performClick();
        Fragment mine = a.getSupportFragmentManager().findFragmentById(R.id.main_mine_fragment);
        // mine is looked up once right after the click, so the wait only needs it to become
        // visible.
        HomeAwait.until("the mine tab", () -> mine != null && mine.isVisible());
        mine.getView().findViewById(R.id.ll_go_collection).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(CollectShopActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the intent the mine tab started, so the collection page gets the same extras.
        CollectShopActivity collect = Robolectric.buildActivity(CollectShopActivity.class, intent).setup().get();
        RecyclerView list = collect.findViewById(R.id.rv_collect);
        HomeAwait.until("the collected product", () -> list.getAdapter().getItemCount() == 1);
        // the shop's token comes after the list: the tap waits for the page's last replies
        HomeAwait.quiet(server);
        HomeAwait.row(list, 0).findViewById(R.id.ll_item_shop).performClick();
        Intent page = shadowOf(collect).getNextStartedActivity();
        assertEquals(ShopWebActivity.class.getName(), page.getComponent().getClassName());
        // The url is passed as the assertion message, so a failure prints it.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("galvalixProductAlias=SP002&accessToken=token-10001&"));
        // The alias extra is yz002, not the favor's SP002, so it does not come from the favor.
        assertEquals("yz002", page.getStringExtra("alias"));
    }
}
