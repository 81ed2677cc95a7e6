/*
 * Opens ShopDetailActivity for a product alias in two tests. In the first, tapping collect sends a
 * favor and flips the label to 已收藏. The product then appears in CollectShopActivity, and a new
 * detail page counts one 加持 person. In the second, two seeded paid orders make the buyer strip
 * show the latest buyer first, then the earlier one, while a product nobody bought keeps its strip
 * hidden and empty. text reads a TextView of a detail page by id.
 */
package cn.galvalix.ziwei.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.userinfo.UserInfo;
import server.StubServer;

/** A shop product's detail; collecting it lists it among the collected products; its strip shows its latest buyers. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    /**
     * Waits out the server's pending replies after each test, so late replies don't land in the
     * next test.
     */
    @After
    public void quiet() throws Exception {
        HomeAwait.quiet(StubServer.start());
    }

    @Test
    public void collectedProductIsListed() throws Exception {
        StubServer server = StubServer.start();
        AppData.setUserID("10001");
        UserInfo.getInstance().setPkId("10001");
        // The same intent opens the detail page twice: once to collect the product and once to
        // read the new count.
        Intent intent = new Intent().putExtra(ShopDetailActivity.TAXUN_ALIAS, "SP002");
        final ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        HomeAwait.until("the detail", () -> "五帝钱挂件".equals(text(detail, R.id.tv_product_name)));
        assertEquals("收藏", text(detail, R.id.tv_collect));
        // Before any collection, the count shows 0.
        assertEquals("加持人0", text(detail, R.id.tv_people_number));

        detail.findViewById(R.id.ll_collection).performClick();
        HomeAwait.until("collected", () -> "已收藏".equals(text(detail, R.id.tv_collect)));
        // The collect tap is recorded at /tmall/product/favor with actionType "favor".
        assertEquals("favor", server.last("/tmall/product/favor").param("actionType"));

        CollectShopActivity collected = Robolectric.buildActivity(CollectShopActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) collected.findViewById(R.id.rv_collect);
        HomeAwait.until("the collected list", () -> list.getAdapter().getItemCount() == 1);
        // The collection list's first object carries the collected alias SP002.
        assertEquals("SP002", ((ShopItemAdapter) list.getAdapter()).getObjects().get(0).getGalvalixProductAlias());
        // its 加持 counts the one account that collected it
        final ShopDetailActivity again = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        HomeAwait.until("the count", () -> "加持人1".equals(text(again, R.id.tv_people_number)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void stripShowsTheLatestBuyersOrders() throws Exception {
        StubServer server = StubServer.start();
        AppData.setUserID("10001");
        UserInfo.getInstance().setPkId("10001");
        // two accounts bought 紫微香薰 (paid orders kept as the gift shop keeps them), 王五 last
        String[][] buyers = {{"20011", "李四"}, {"20012", "王五"}};
        // Each buyer gets an account and an order for SP003 with status OPWS, using the user id as
        // the order id. The second buyer is added last, which makes that buyer the latest.
        for (String[] b : buyers) {
            Map<String, String> a = new ConcurrentHashMap<>();
            a.put("userId", b[0]);
            a.put("pkId", b[0]);
            a.put("name", b[1]);
            server.kept("accounts").add(a);
            Map<String, String> order = new LinkedHashMap<>();
            order.put("orderId", b[0]); order.put("userId", b[0]); order.put("productId", "SP003"); order.put("orderStatus", "OPWS");
            server.kept("orders").add(order);
        }
        final ShopDetailActivity detail = HomeAwait.setup(ShopDetailActivity.class,
                new Intent().putExtra(ShopDetailActivity.TAXUN_ALIAS, "SP003")).get();
        final View window = detail.getWindow().getDecorView();
        // The strip first shows the latest buyer's line.
        HomeAwait.until("the latest order", () -> "王五购买了紫微香薰".equals(text(detail, R.id.tv_order)));
        // The line must be reachable by swiping and then be shown whole, and the order picture as
        // well.
        assertNotNull(HomeAwait.whole(HomeAwait.swipeTo(window, () -> HomeAwait.shownText(window, "王五购买了紫微香薰"))));
        assertNotNull(HomeAwait.whole(HomeAwait.shownView(window, R.id.iv_order)));
        // The strip then moves on to the earlier buyer's line.
        HomeAwait.until("the order before it", () -> HomeAwait.shownText(window, "李四购买了紫微香薰") != null);

        // nobody bought 和合如意摆件: its strip stays hidden
        final ShopDetailActivity other = HomeAwait.setup(ShopDetailActivity.class,
                new Intent().putExtra(ShopDetailActivity.TAXUN_ALIAS, "SP005")).get();
        HomeAwait.until("the detail", () -> "和合如意摆件".equals(text(other, R.id.tv_product_name)));
        // Lets the clock run over 9000 ms past the page's load, so the strip has had time to
        // appear if it ever would.
        final long shown = SystemClock.uptimeMillis();
        HomeAwait.until("the strip's times", () -> SystemClock.uptimeMillis() > shown + 9000);
        assertFalse(other.findViewById(R.id.ll_order).isShown());
        assertEquals("", text(other, R.id.tv_order));
    }

    private static String text(ShopDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
