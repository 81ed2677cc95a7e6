/*
 * Walks the gift shop end to end under Robolectric, with a StubServer started in each test.
 * GiftActivity's detail, buy panel and pay fragments are driven by tapping their shown text
 * through HomeAwait. Orders are then read back through OrderActivity's pager, and bought goods
 * through MyLuckProductActivity. The server's kept address and order maps are seeded or rewritten
 * directly, and setting its paid flag makes orders read back as paid. WeChat pay is played by
 * building WXPayEntryActivity from the intent the gift screen started and handing its result back
 * with receiveResult. The helpers atPay, buy and payByWeChat chain in that order to reach and
 * submit the pay page.
 */
package cn.galvalix.ziwei.kaiyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.kaiyun.activity.GiftActivity;
import cn.galvalix.ziwei.kaiyun.activity.OrderActivity;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.shop.MyLuckProductActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.wxapi.WXPayEntryActivity;
import server.StubServer;

/**
 * The gift shop: a product's detail, buy it with a spec, pay; the order is listed unpaid, and paid once paid; a paid
 * gift is listed among the bought goods; an unpaid one past its deadline is closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GiftActivityTest {

    @Test
    public void buyAProductAndSeeTheOrder() throws Exception {
        StubServer server = StubServer.start();
        UserInfo.getInstance().setPkId("10001");
        // The kept default address has addressId "1", which is why the order request must carry
        // addressId "1".
        keepDefaultAddress(server, "10001", "李四", "13800138000", "广东", "深圳", "南山区", "科技园南路1号");

        // The home banner's "KYM" link opens the gift screen with the product's id.
        Intent intent = new Intent().putExtra(GiftActivity.PRODUCT_ID, "101");
        // atPay returns only once the pay page shows the consignee, so the default address has
        // already been read.
        GiftActivity gift = atPay(intent, "紫水晶手链", "大号", "李四");
        final View pay = view(gift, R.id.gift_pay);
        payByWeChat(pay);
        HomeAwait.until("the pay request", () -> server.last("/shop/pay/request.action") != null);
        // This is read only after the pay request has been seen, which assumes the order request
        // is sent before it.
        StubServer.Request order = server.last("/shop/order/order.action");
        assertEquals("大号", order.param("productSpec"));
        assertEquals("1", order.param("addressId"));
        assertEquals("wx", server.last("/shop/pay/request.action").param("payChannel"));
        // WeChat pay answers unpaid: the order's tip page shows the failure.
        HomeAwait.until("WeChat pay opened", () -> shadowOf(gift).peekNextStartedActivityForResult() != null);
        Intent wx = shadowOf(gift).getNextStartedActivityForResult().intent;
        // WXPayEntryActivity is built from the very intent the gift screen started, and its result
        // code and intent are fed back as that request's answer. With no test result set, the
        // order page shows pay_fale.
        WXPayEntryActivity wxPay = Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup().get();
        shadowOf(gift).receiveResult(wx, shadowOf(wxPay).getResultCode(), shadowOf(wxPay).getResultIntent());
        assertEquals(View.VISIBLE, view(gift, R.id.gift_order).findViewById(R.id.pay_fale).getVisibility());

        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // The adapter is looked up once and polled until the order arrives; currentOrders unwraps
        // any header adapter, so the count is orders only.
        final ListAdapter current = currentOrders(orders);
        HomeAwait.until("the order listed", () -> current.getCount() == 1);
        View row = current.getView(0, null, null);
        assertTrue(HomeAwait.shows(row, "等待付款"));

        // Only a freshly built OrderActivity rereads the orders, so the same order now lists as
        // "已付款".
        server.paid = true;
        OrderActivity paid = Robolectric.buildActivity(OrderActivity.class).setup().get();
        final ListAdapter paidList = currentOrders(paid);
        HomeAwait.until("the paid order", () -> paidList.getCount() == 1);
        assertTrue(HomeAwait.shows(paidList.getView(0, null, null), "已付款"));
        HomeAwait.tap(paid.getWindow().getDecorView(), "已付款");
        final View orderDetail = view(paid, R.id.order_detail);
        HomeAwait.until("the order detail", () -> HomeAwait.shows(orderDetail, "已付款"));
        // The detail joins province, city, region and detail with no separators.
        assertTrue(HomeAwait.shows(orderDetail, "广东深圳南山区科技园南路1号"));
    }

    @Test
    public void eachOrderShowsWhenItWasPlacedAndItsDeadlineADayOn() throws Exception {
        StubServer server = StubServer.start();
        UserInfo.getInstance().setPkId("10005");
        keepDefaultAddress(server, "10005", "赵六", "13700137000", "江苏", "南京", "玄武区", "中山路3号");
        // two orders placed a little apart, each between the two moments kept (the first to its whole second)
        long[][] placed = new long[2][];
        for (int i = 0; i < 2; i++) {
            // More than a second between the two orders, so their second-precision creation times
            // differ.
            Thread.sleep(1100);
            GiftActivity gift = atPay(new Intent().putExtra(GiftActivity.PRODUCT_ID, "101"), "紫水晶手链", "小号", "赵六");
            final View pay = view(gift, R.id.gift_pay);
            // Rounded down to the whole second because the shown time has no milliseconds, e.g.
            // 12:00:05.730 becomes 12:00:05.000, so an order created at 12:00:05.400 and shown as
            // 12:00:05 still compares as not before it.
            long before = System.currentTimeMillis() / 1000 * 1000;
            payByWeChat(pay);
            HomeAwait.until("the order placed", () -> shadowOf(gift).peekNextStartedActivityForResult() != null);
            HomeAwait.quiet(server);
            // The upper bound is taken after the order request has been answered, so the creation
            // time must fall between the two.
            placed[i] = new long[]{before, System.currentTimeMillis()};
        }
        for (int i = 0; i < 2; i++) {
            OrderActivity orders = HomeAwait.setup(OrderActivity.class, null).get();
            View root = orders.getWindow().getDecorView();
            // Expects the server to number orders KY100000, KY100001 in the order they were
            // placed.
            String code = "KY10000" + i;
            HomeAwait.until("the order listed", () -> HomeAwait.shownText(root, "订单号:" + code) != null);
            // The order-number text's parent is the whole row, which also holds the deadline.
            View row = (View) HomeAwait.shownText(root, "订单号:" + code).getParent();
            HomeAwait.quiet(server);
            // the list's deadline of an unpaid order, the detail's creation time
            long deadline = new SimpleDateFormat("付款截止时间: yyyy-MM-dd HH:mm:ss").parse(HomeAwait.textWith(row, "付款截止时间").trim()).getTime();
            // The row must be wholly on screen before tapping, or the tap could miss it.
            HomeAwait.swipeTo(root, () -> HomeAwait.whole(HomeAwait.shownText(root, "订单号:" + code)));
            HomeAwait.tap(root, "订单号:" + code);
            final View orderDetail = view(orders, R.id.order_detail);
            HomeAwait.until("the order detail", () -> HomeAwait.shows(orderDetail, code) && HomeAwait.shows(orderDetail, "订单创建时间"));
            long created = new SimpleDateFormat("订单创建时间: yyyy-MM-dd HH:mm:ss").parse(HomeAwait.textWith(orderDetail, "订单创建时间")).getTime();
            assertTrue(placed[i][0] + " <= " + created + " <= " + placed[i][1], placed[i][0] <= created && created <= placed[i][1]);
            // The deadline is exactly one day on: 24 × 3600 × 1000 = 86,400,000 ms after creation.
            assertEquals(created + 24 * 3600 * 1000L, deadline);
        }
    }

    @Test
    public void anOrderUnpaidPastItsDeadlineClosesWhileOneWithinItStillPays() throws Exception {
        StubServer server = StubServer.start();
        UserInfo.getInstance().setPkId("10006");
        keepDefaultAddress(server, "10006", "孙七", "13600136000", "四川", "成都", "武侯区", "天府大道4号");
        for (int i = 0; i < 2; i++) {
            GiftActivity gift = atPay(new Intent().putExtra(GiftActivity.PRODUCT_ID, "101"), "紫水晶手链", "小号", "孙七");
            payByWeChat(view(gift, R.id.gift_pay));
            HomeAwait.until("the order placed", () -> shadowOf(gift).peekNextStartedActivityForResult() != null);
            HomeAwait.quiet(server);
            // Taking the started pay intent without delivering a result leaves the order unpaid,
            // and clears it so the next loop's wait sees only the new one.
            shadowOf(gift).getNextStartedActivityForResult(); // left unpaid
        }
        OrderActivity orders = HomeAwait.setup(OrderActivity.class, null).get();
        View root = orders.getWindow().getDecorView();
        HomeAwait.until("both orders unpaid", () -> HomeAwait.shownText(root, "订单号:KY100000") != null
                && HomeAwait.shownText(root, "订单号:KY100001") != null);
        HomeAwait.quiet(server);
        // the first order placed a day and an hour ago: its deadline passed while the list shows it unpaid
        SimpleDateFormat stamp = new SimpleDateFormat("yyyyMMddHHmmss");
        for (Map<String, String> o : server.kept("orders")) {
            if ("KY100000".equals(o.get("orderCode"))) {
                // Rewrites the first order in place: created 25 hours ago with its close an hour
                // ago, in the server's yyyyMMddHHmmss form. The list already loaded above still
                // shows it unpaid.
                o.put("orderCreateDate", stamp.format(System.currentTimeMillis() - 25 * 3600 * 1000L));
                o.put("orderCloseDate", stamp.format(System.currentTimeMillis() - 3600 * 1000L));
            }
        }
        // the one within its day (listed first) still pays; paying the overdue one is refused
        payFromTheList(server, root, "KY100001", "2");
        assertEquals(WXPayEntryActivity.class.getName(), shadowOf(orders).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // KY100000 is orderId "1": its pay request is refused, so the toast shows and no activity
        // is started.
        payFromTheList(server, root, "KY100000", "1");
        assertEquals("获取付款凭证失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(orders).peekNextStartedActivityForResult());

        // read again: the overdue order has left the current orders for the history, closed
        OrderActivity again = HomeAwait.setup(OrderActivity.class, null).get();
        View page = again.getWindow().getDecorView();
        HomeAwait.until("the order within its day", () -> HomeAwait.shownText(page, "订单号:KY100001") != null);
        HomeAwait.quiet(server);
        assertNull(HomeAwait.shownText(page, "订单号:KY100000"));
        HomeAwait.touch(page, () -> page.findViewById(R.id.order_old));
        // the pager slides to the history as the screen draws its frames
        android.graphics.Canvas frame = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(page.getWidth(), page.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        HomeAwait.until("the closed order in the history", () -> {
            page.draw(frame);
            TextView closed = HomeAwait.shownText(page, "订单号:KY100000");
            int[] at = new int[2];
            if (closed != null) {
                closed.getLocationInWindow(at);
            }
            // Holds once the closed order's text sits at x 0 of the window and is wholly visible,
            // i.e. once the slide has ended.
            return at[0] == 0 && HomeAwait.whole(closed) != null;
        });
        page.draw(frame); // the slide's end
        HomeAwait.quiet(server);
        assertTrue(HomeAwait.shows((View) HomeAwait.shownText(page, "订单号:KY100000").getParent(), "交易关闭"));
        HomeAwait.tap(page, "订单号:KY100000");
        final View detail = view(again, R.id.order_detail);
        HomeAwait.until("the closed detail", () -> HomeAwait.shows(detail, "KY100000") && HomeAwait.shows(detail, "交易关闭"));
        HomeAwait.tap(detail, "删除订单");
        HomeAwait.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), () -> ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        // Deletion is done once the server saw a delete for orderId "1" and the detail is no
        // longer shown.
        HomeAwait.until("deleted", () -> HomeAwait.request(server, "/shop/order/delete.action", "orderId", "1") != null && !detail.isShown());
        HomeAwait.quiet(server);
        assertNull(HomeAwait.shownText(page, "订单号:KY100000"));
    }

    @Test
    public void paidGiftIsListedAmongTheBoughtGoods() throws Exception {
        StubServer server = StubServer.start();
        // AppData's user id and UserInfo's pk id are set to the same account.
        AppData.setUserID("10003");
        UserInfo.getInstance().setPkId("10003");
        keepDefaultAddress(server, "10003", "王五", "13900139000", "浙江", "杭州", "西湖区", "文三路2号");
        // another account's paid order of it: the bought goods' 人加持 counts both buyers
        Map<String, String> other = new LinkedHashMap<>();
        // Another account's "OC" order of product 102 counts as a second buyer, so the row must
        // say "已有2人加持".
        other.put("orderId", "0"); other.put("userId", "10009"); other.put("productId", "102"); other.put("orderStatus", "OC");
        server.kept("orders").add(other);
        GiftActivity gift = atPay(new Intent().putExtra(GiftActivity.PRODUCT_ID, "102"), "黄水晶貔貅", "小号", "王五");
        final View pay = view(gift, R.id.gift_pay);
        payByWeChat(pay);
        HomeAwait.until("WeChat pay opened", () -> shadowOf(gift).peekNextStartedActivityForResult() != null);

        // The test's own paid result: WeChat pay answers success and its notice marks the order paid at the server.
        WXPayEntryActivity.setTestResult("success");
        server.paid = true;
        Intent wx = shadowOf(gift).getNextStartedActivityForResult().intent;
        WXPayEntryActivity wxPay = Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup().get();
        shadowOf(gift).receiveResult(wx, shadowOf(wxPay).getResultCode(), shadowOf(wxPay).getResultIntent());
        assertEquals(View.VISIBLE, view(gift, R.id.gift_order).findViewById(R.id.pay_success).getVisibility());

        // The calendar's day card opens the bought goods with a plain intent.
        MyLuckProductActivity bought = Robolectric.buildActivity(MyLuckProductActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) bought.findViewById(R.id.rv_my_product);
        HomeAwait.until("the bought goods", () -> list.getAdapter().getItemCount() == 1);
        // rl_content stays gone when there are bought goods; the next test shows it visible with
        // none.
        assertEquals(View.GONE, bought.findViewById(R.id.rl_content).getVisibility());
        // The holder is created and bound by hand for row 0, so its text can be read without
        // laying the RecyclerView out.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertTrue(HomeAwait.shows(row.itemView, "黄水晶貔貅"));
        assertTrue(HomeAwait.shows(row.itemView, "已付款"));
        assertTrue(HomeAwait.shows(row.itemView, "已有2人加持"));
    }

    @Test
    public void unpaidOrderIsNoBoughtGood() throws Exception {
        StubServer server = StubServer.start();
        AppData.setUserID("10004");
        Map<String, String> order = new LinkedHashMap<>();
        // A "WTP" order of this account must not count as bought.
        order.put("orderId", "1"); order.put("userId", "10004"); order.put("orderStatus", "WTP");
        server.kept("orders").add(order);
        MyLuckProductActivity bought = Robolectric.buildActivity(MyLuckProductActivity.class).setup().get();
        // Waits for both the payedOrders request and the empty-state view, so the zero count is
        // read after the answer arrived.
        HomeAwait.until("the answer", () -> server.last("/tmall/product/payedOrders") != null
                && bought.findViewById(R.id.rl_content).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) bought.findViewById(R.id.rv_my_product)).getAdapter().getItemCount());
    }

    @Test
    public void noOrderWithoutPayChannelOrAddress() throws Exception {
        // No address is kept for 10002, so the default-address lookup finds none.
        StubServer server = StubServer.start();
        UserInfo.getInstance().setPkId("10002");
        Intent intent = new Intent().putExtra(GiftActivity.PRODUCT_ID, "101");
        GiftActivity gift = Robolectric.buildActivity(GiftActivity.class, intent).setup().get();
        final View detail = view(gift, R.id.gift_product);
        HomeAwait.until("the detail", () -> "紫水晶手链".equals(((TextView) detail.findViewById(R.id.gift_title)).getText().toString()));
        HomeAwait.tap(detail, "立即购买");
        HomeAwait.swipeTo(gift.getWindow().getDecorView(), () -> HomeAwait.whole(HomeAwait.shownText(detail, "小号")));
        // "下一步" with no spec picked is refused by toast before anything else.
        HomeAwait.tap(detail, "下一步");
        assertEquals("请选择您需要的规格", ShadowToast.getTextOfLatestToast());

        HomeAwait.tap(detail, "小号");
        HomeAwait.tap(detail, "下一步");
        HomeAwait.until("no default address", () -> server.last("/shop/address/getDefaultAddress.action") != null
                && gift.getString(R.string.address_input).equals(ShadowToast.getTextOfLatestToast()));
        View pay = view(gift, R.id.gift_pay);
        HomeAwait.tap(pay, "下一步");
        // On the pay page the pay channel is checked first.
        assertEquals("请选择付款方式！", ShadowToast.getTextOfLatestToast());
        HomeAwait.touch(pay, () -> pay.findViewById(R.id.pay_alipay));
        // With Alipay picked, the missing address is the remaining refusal, and no order request
        // is ever sent.
        HomeAwait.tap(pay, "下一步");
        assertEquals(gift.getString(R.string.address_input), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/shop/order/order.action"));
    }

    @Test
    public void theListsFirstRowOpensTheFirstGift() throws Exception {
        StubServer server = StubServer.start();
        // A home banner's "KYM" link without a product id opens the gift list.
        GiftActivity gift = Robolectric.buildActivity(GiftActivity.class, new Intent()).setup().get();
        ListView list = (ListView) view(gift, R.id.gift_list).findViewById(android.R.id.list);
        // The list's count includes header views, so these are subtracted; two gifts remain.
        HomeAwait.until("the gifts", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
        HomeAwait.quiet(server);
        HomeAwait.tap(list, "紫水晶手链");
        final View detail = view(gift, R.id.gift_product);
        HomeAwait.until("the first gift", () -> "紫水晶手链".equals(((TextView) detail.findViewById(R.id.gift_title)).getText().toString()));
    }

    /** Opens the product's buying sheet, picks the spec and goes on, by finger. */
    /** The account's default address, kept in the stand-in as the address list would have added it. */
    private static void keepDefaultAddress(StubServer server, String userId, String consignee, String phone, String province, String city, String region, String detail) {
        // addressId is always "1" and marked default; each test keeps at most one, so the id never
        // collides.
        Map<String, String> home = new LinkedHashMap<>();
        home.put("addressId", "1"); home.put("userId", userId); home.put("consignee", consignee);
        home.put("phoneNumber", phone); home.put("province", province); home.put("city", city);
        home.put("region", region); home.put("detail", detail); home.put("defaultAddress", "true");
        server.kept("addresses").add(home);
    }

    /** The gift screen the intent opens, its product bought with the spec up to the pay page with the account's default address. */
    private static GiftActivity atPay(Intent intent, String title, String spec, String consignee) throws Exception {
        GiftActivity gift = Robolectric.buildActivity(GiftActivity.class, intent).setup().get();
        final View detail = view(gift, R.id.gift_product);
        // Waits until the detail shows the expected title, so buy acts on the loaded product.
        HomeAwait.until("the detail", () -> title.equals(((TextView) detail.findViewById(R.id.gift_title)).getText().toString()));
        buy(gift, spec);
        final View pay = view(gift, R.id.gift_pay);
        // The consignee's name on the pay page proves the default address has arrived.
        HomeAwait.until("the default address", () -> consignee.equals(((TextView) pay.findViewById(R.id.name)).getText().toString()));
        return gift;
    }

    private static void buy(GiftActivity gift, String spec) throws Exception {
        View detail = view(gift, R.id.gift_product);
        HomeAwait.tap(detail, "立即购买");
        // The buy panel can reach past the window, so it is swiped until the spec is wholly on
        // screen before tapping it.
        HomeAwait.swipeTo(gift.getWindow().getDecorView(), () -> HomeAwait.whole(HomeAwait.shownText(detail, spec)));
        HomeAwait.tap(detail, spec);
        HomeAwait.tap(detail, "下一步");
    }

    /** Taps the listed order's 付款 and picks WeChat pay, by finger, until the stand-in answered its pay request. */
    private static void payFromTheList(StubServer server, View root, String code, String orderId) throws Exception {
        // Swipes until the "付款" text within that order's row is whole, and returns that text view.
        View pay = HomeAwait.swipeTo(root, () -> HomeAwait.whole(HomeAwait.shownText((View) HomeAwait.shownText(root, "订单号:" + code).getParent(), "付款")));
        // The last pay request before the tap is remembered, so the wait below can tell the new
        // one apart by reference.
        StubServer.Request placed = server.last("/shop/pay/request.action");
        HomeAwait.tap((View) pay.getParent(), "付款");
        HomeAwait.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信支付");
        // Both the latest request for this orderId and the latest request overall must differ from
        // the remembered one.
        HomeAwait.until("the pay request", () -> HomeAwait.request(server, "/shop/pay/request.action", "orderId", orderId) != placed
                && server.last("/shop/pay/request.action") != placed);
        HomeAwait.quiet(server);
    }

    /** Picks WeChat pay and goes on, by finger. */
    private static void payByWeChat(View pay) throws Exception {
        HomeAwait.touch(pay, () -> pay.findViewById(R.id.pay_wechat));
        HomeAwait.tap(pay, "下一步");
    }

    /**
     * Throws NullPointerException if no fragment has that id.
     */
    private static View view(FragmentActivity activity, int id) {
        return activity.getSupportFragmentManager().findFragmentById(id).getView();
    }

    private static ListAdapter currentOrders(OrderActivity activity) {
        // Scans only the direct children of the order-list fragment's view for the pager.
        ViewGroup root = (ViewGroup) view(activity, R.id.order_list);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof ViewPager) {
                // The pager adds each page in front of the others: the current orders' page comes last.
                ViewPager pager = (ViewPager) root.getChildAt(i);
                ListView list = ((PullToRefreshListView) pager.getChildAt(pager.getChildCount() - 1)).getRefreshableView();
                // PullToRefreshListView wraps its adapter with header views; unwrapping keeps
                // those headers out of getCount.
                return list.getAdapter() instanceof HeaderViewListAdapter
                        ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
            }
        }
        throw new AssertionError("no order pages");
    }
    @Test
    public void reopeningTheBuyPanelStartsAgainAtOneAndBuysOne() throws Exception {
        StubServer server = StubServer.start();
        UserInfo.getInstance().setPkId("10007");
        keepDefaultAddress(server, "10007", "周八", "13500135000", "湖北", "武汉", "洪山区", "珞喻路5号");
        GiftActivity gift = Robolectric.buildActivity(GiftActivity.class, new Intent().putExtra(GiftActivity.PRODUCT_ID, "101")).setup().get();
        final View detail = view(gift, R.id.gift_product);
        HomeAwait.until("the detail", () -> "紫水晶手链".equals(((TextView) detail.findViewById(R.id.gift_title)).getText().toString()));
        // two wanted, then the panel closed and opened again: it shows one
        HomeAwait.tap(detail, "立即购买");
        HomeAwait.swipeTo(gift.getWindow().getDecorView(), () -> HomeAwait.whole(HomeAwait.shownText(detail, "＋")));
        // One tap on "＋" takes the count from 1 to 2.
        HomeAwait.tap(detail, "＋");
        assertEquals("2", ((TextView) detail.findViewById(R.id.add_count)).getText().toString());
        HomeAwait.swipeTo(gift.getWindow().getDecorView(), () -> HomeAwait.whole(HomeAwait.shownText(detail, "关闭")));
        HomeAwait.tap(detail, "关闭");
        // Closing leaves the page scrolled down, so a downward drag brings "立即购买" back before
        // buying.
        swipeBackTo(gift.getWindow().getDecorView(), () -> HomeAwait.whole(HomeAwait.shownText(detail, "立即购买")));
        buy(gift, "小号");
        // Reopening the panel resets the count to 1.
        assertEquals("1", ((TextView) detail.findViewById(R.id.add_count)).getText().toString());
        final View pay = view(gift, R.id.gift_pay);
        HomeAwait.until("the default address", () -> "周八".equals(((TextView) pay.findViewById(R.id.name)).getText().toString()));
        // The price shown on the pay page ends with the quantity, " x1".
        assertTrue(((TextView) pay.findViewById(R.id.pay_menoy)).getText().toString().endsWith(" x1"));
        payByWeChat(pay);
        HomeAwait.until("the order", () -> server.last("/shop/order/order.action") != null);
        // The order request carries the reset quantity rather than the earlier 2.
        assertEquals("1", server.last("/shop/order/order.action").param("buyNum"));
    }
    /** Drags a finger down the window, as {@link HomeAwait#swipeTo} drags it up, until the view is whole on the screen. */
    private static void swipeBackTo(View window, java.util.concurrent.Callable<View> find) throws Exception {
        // Each poll first checks whether the view lies wholly within the window's height; only if
        // not does it drag once and report false, so until polls again.
        HomeAwait.until("a view scrolled back onto the screen", () -> {
            View found = find.call();
            int[] at = new int[2];
            if (found != null) {
                found.getLocationInWindow(at);
                if (at[1] >= 0 && at[1] + found.getHeight() <= window.getHeight()) {
                    return true;
                }
            }
            long down = android.os.SystemClock.uptimeMillis();
            // Twelve events: a down at i 0, moves for i 1 to 10, and an up at i 11. The finger
            // goes from 0.2 to 0.65 of the window height, e.g. 128 to 416 px on 640 px.
            for (int i = 0; i <= 11; i++) {
                int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 11 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
                // Moves are 20 ms apart up to +180 ms. Events 10 and 11 both come at +480 ms at
                // the same height, so the lift follows a 300 ms rest after the last move.
                android.view.MotionEvent touch = android.view.MotionEvent.obtain(down, down + 20 * Math.min(i, 9) + (i >= 10 ? 300 : 0), action,
                        window.getWidth() / 2f, window.getHeight() * (0.2f + 0.05f * Math.min(i, 9)), 0);
                window.dispatchTouchEvent(touch);
                touch.recycle();
                // The main looper idles 20 ms after each event, keeping its clock in step with the
                // event times.
                org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            // Two seconds of idling let any scroll settle before the next poll checks the view's
            // place.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            return false;
        });
    }
}
